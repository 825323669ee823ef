/*
 * Retrofit interface that turns a course request into a GET, sending role and school as headers
 * and the student code as a path segment.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.home

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CoursesService {
    /**
     * The leading slash makes this path absolute, so it replaces any path on the base URL. A null
     * header is left out of the request, but a null studentCode makes Retrofit throw when it
     * builds the URL.
     */
    @GET("/api/v1/students/{studentCode}/courses")
    suspend fun getUserCourses(
        @Header("RoleId") roleId: Int?,
        @Header("SchoolId") schoolId: String?,
        @Path("studentCode") studentCode: String?
    ): Response<Courses>

}

/*
 * Implements CoursesRepository by handing every argument unchanged to an injected CoursesService,
 * so all HTTP details live in that service's Retrofit annotations.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.home

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses

import javax.inject.Inject

import retrofit2.Response

class CoursesRepositoryImpl @Inject constructor(private val apiService: CoursesService) :
    CoursesRepository {
    override suspend fun getUserCourses(
        roleId: Int?,
        schoolId: String?,
        studentCode: String?
    ): Response<Courses> {
        // Nothing is unwrapped or caught here, so callers get the raw Retrofit Response and must
        // check isSuccessful and the body themselves.
        return apiService.getUserCourses(roleId, schoolId, studentCode)
    }


}

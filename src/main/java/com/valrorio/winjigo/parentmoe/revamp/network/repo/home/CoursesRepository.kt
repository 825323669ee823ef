/*
 * Declares the suspending course lookup that CoursesRepositoryImpl fulfils by delegating straight
 * to CoursesService.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.home

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses

import retrofit2.Response

interface CoursesRepository {
    suspend fun getUserCourses(
        roleId: Int?,
        schoolId: String?,
        studentCode: String?
    ): Response<Courses>
}

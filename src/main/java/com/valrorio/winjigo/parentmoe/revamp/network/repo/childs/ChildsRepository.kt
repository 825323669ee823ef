/*
 * Declares the student-list and add-student operations, mirroring ChildService one to one and
 * returning raw Retrofit Responses.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.childs

import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import java.util.ArrayList
import retrofit2.Response

interface ChildsRepository {

    suspend fun getStudents(
        roleId: Int?,
        schoolId: String?,
    ): Response<ArrayList<Child>>

    suspend fun addStudent(
        roleId: Int?,
        schoolId: String?,
        id: String?,
        language: String?,
        isScanned: String?
    ): Response<Child>

    /**
     * Takes no role or school, so the request carries no RoleId or SchoolId header.
     */
    suspend fun addFirstStudent(
        id: String?,
        language: String?,
        isScanned: String?
    ): Response<Child>
}

/*
 * Implements ChildsRepository as a pass-through. Each method calls the ChildService method of the
 * same name with the same arguments in the same order and returns its Response untouched.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.childs

import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

class ChildsRepositoryImpl @Inject constructor(private val childService: ChildService) :
    ChildsRepository {


    /**
     * Order matters here: id, language and isScanned fill the URL path segments in that sequence.
     */
    override suspend fun addStudent(
        roleId: Int?,
        schoolId: String?,
        id: String?,
        language: String?,
        isScanned: String?
    ): Response<Child> =
        childService.addStudent(roleId, schoolId, id, language, isScanned)

    override suspend fun addFirstStudent(
        id: String?,
        language: String?,
        isScanned: String?
    ): Response<Child> =
        childService.addFirstStudent(id, language, isScanned)


    /**
     * body() is null when the response is not successful, so callers should check isSuccessful
     * before reading the list.
     */
    override suspend fun getStudents(
        roleId: Int?,
        schoolId: String?,
    ): Response<ArrayList<Child>> {
        return childService.getStudents(roleId, schoolId)
    }
}

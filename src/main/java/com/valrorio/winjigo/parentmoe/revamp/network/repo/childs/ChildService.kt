/*
 * Declares the Retrofit endpoints for listing students and for adding one by id, language and scan
 * flag. Every path starts with a slash, so each resolves from the host root and ignores any path
 * in the base URL.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.childs

import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ChildService {

    /**
     * A null roleId or schoolId makes Retrofit omit that header.
     */
    @GET("/api/v1/students")
    suspend fun getStudents(
        @Header("RoleId") roleId: Int?, @Header("SchoolId") schoolId: String?

    ): Response<ArrayList<Child>>


    /**
     * Adding uses a GET whose three path values must be non-null, or Retrofit throws
     * IllegalArgumentException while building the request.
     */
    @GET("/api/v1/students/{id}/language/{language}/{IsScanned}")
    suspend fun addStudent(
        @Header("RoleId") roleId: Int?,
        @Header("SchoolId") schoolId: String?,
        @Path("id") id: String?,
        @Path("language") language: String?,
        @Path("IsScanned") isScanned: String?
    ): Response<Child>

    /**
     * Uses the same URL as addStudent but sends no RoleId or SchoolId header.
     */
    @GET("/api/v1/students/{id}/language/{language}/{IsScanned}")
    suspend fun addFirstStudent(
        @Path("id") id: String?,
        @Path("language") language: String?,
        @Path("IsScanned") isScanned: String?
    ): Response<Child>


}

/*
 * Turns the Retrofit instances from NetworkModule into typed API service objects with
 * Retrofit.create, for RepositoriesModules to wrap. Both Retrofit instances share the one
 * OkHttpClient, so every service gets the ApplicationId header, the Authorization header when one
 * is set, and the 60-second timeouts.
 */
package com.valrorio.winjigo.parentmoe.revamp.di

import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.auth.AuthService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ServicesModule {

    /**
     * Unscoped: each injection calls retrofit.create again and gets a new service object, while
     * the Retrofit passed in stays the shared singleton.
     */
    @Provides
    fun provideHomeService(retrofit: Retrofit): CoursesService = retrofit.create(CoursesService::class.java)

    /**
     * Unlike the other services here, AuthService has no repository provider in
     * RepositoriesModules.
     */
    @Provides
    fun provideAuthService(retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)

    @Provides
    fun provideChildService(retrofit: Retrofit): ChildService =  retrofit.create(ChildService::class.java)

    @Provides
    fun provideExternalLinksService(retrofit: Retrofit): ExternalLinksService = retrofit.create(ExternalLinksService::class.java)

    /**
     * The qualifier on the parameter selects the Retrofit from providesBaseRetrofitCertificate,
     * and the qualifier on the method must match what provideGeneralBrowserRepository asks for.
     */
    @Provides
    @Named("certificate")
    fun provideGeneralBrowserServiceCertificate(@Named("certificate")retrofit: Retrofit): GeneralBrowserService = retrofit.create(GeneralBrowserService::class.java)

    @Provides
    fun provideTimetableService(retrofit: Retrofit): TimetableService = retrofit.create(TimetableService::class.java)

    @Provides
    fun provideAttendanceService(retrofit: Retrofit): AttendanceService = retrofit.create(AttendanceService::class.java)

    @Provides
    fun provideBehaviorService(retrofit: Retrofit): BehaviorService = retrofit.create(BehaviorService::class.java)

    @Provides
    fun provideMaterialsService(retrofit: Retrofit): MaterialsService = retrofit.create(MaterialsService::class.java)


}

/*
 * Builds each repository by wrapping the Retrofit service that Hilt injects from ServicesModule,
 * so repositories depend only on their service and never on Retrofit itself. Every service comes
 * from the unqualified Retrofit except GeneralBrowserService, which arrives under the
 * "certificate" name. Callers ask for the repository interface and receive the Impl class, so
 * swapping an implementation means changing only its provider here.
 */
package com.valrorio.winjigo.parentmoe.revamp.di

import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsService
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableRepository
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object RepositoriesModules {


    /**
     * Despite the Home name this supplies CoursesRepository; Hilt matches by return type, so the
     * method name has no effect on injection.
     */
    @Provides
    fun provideHomeRepository(service: CoursesService): CoursesRepository = CoursesRepositoryImpl(service)

    @Provides
    fun provideChildRepository(service: ChildService): ChildsRepository = ChildsRepositoryImpl(service)

    @Provides
    fun provideExternalLinksRepository(service: ExternalLinksService): ExternalLinksRepository = ExternalLinksRepositoryImpl(service)

    @Provides
    fun provideGeneralBrowserRepository(@Named("certificate") service: GeneralBrowserService): GeneralBrowserRepository = GeneralBrowserRepositoryImpl(service)

    @Provides
    fun provideTimetableRepository(service: TimetableService): TimetableRepository = TimetableRepositoryImpl(service)

    @Provides
    fun provideAttendanceRepository(service: AttendanceService): AttendanceRepository = AttendanceRepositoryImpl(service)

    @Provides
    fun provideBehaviorRepository(service: BehaviorService): BehaviorRepository = BehaviorRepositoryImpl(service)

    /**
     * Like every other service here except the general browser one, MaterialsService comes from
     * the unqualified Retrofit built on DomainsConstants.apiBaseUrl.
     */
    @Provides
    fun provideMaterialsRepository(service: MaterialsService): MaterialsRepository = MaterialsRepositoryImpl(service)

}

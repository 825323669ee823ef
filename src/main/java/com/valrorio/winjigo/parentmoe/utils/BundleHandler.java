/*
 * Answers feature questions from state that other classes keep: the child's school config, the
 * parent details from Member, and the configurations from MyApplication. Nothing is cached, so
 * each call reloads the parent details. A missing object at any level makes the answer false.
 */
package com.valrorio.winjigo.parentmoe.utils;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails;

/**
 * Which optional screens apply, from the stored parent details, the configurations and the
 * child's school settings. Each answer reads the current stored state.
 */
public class BundleHandler {

    /**
     * StudentOrganizationSchoolConfig.attendanceActiveMode of a school that takes attendance once
     * a day (2 is per session).
     */
    private static final int ATTENDANCE_PER_DAY = 1;

    /**
     * Created lazily under the class lock by getInstance. The class has no other fields, so every
     * caller shares a stateless object.
     */
    private static BundleHandler instance;

    public static synchronized BundleHandler getInstance() {
        if (instance == null)
            instance = new BundleHandler();
        return instance;
    }

    /**
     * The child's school takes attendance per day, so the per-day attendance screen applies.
     */
    public boolean isAttendanceActiveModePerDay(Child child) {
        // A null child or school config gives false. An attendanceActiveMode of 1 gives true, and
        // 2 gives false.
        return child != null && child.schoolConfig != null
                && child.schoolConfig.attendanceActiveMode == ATTENDANCE_PER_DAY;
    }

    /**
     * Score cards are on and come from the school information system.
     */
    public boolean isSISScoreSheetenabled() {
        ParentDetails details = Member.getInstance().loadUserInfo();
        // Needs both flags. With score cards on but SIS off, isScoreSheetenabled is true and this
        // check is false.
        return details != null && details.isScoreCardEnabled && details.isSISOrganizationEnabled;
    }

    /**
     * Score cards are on (by period, unless isSISScoreSheetenabled).
     */
    public boolean isScoreSheetenabled() {
        ParentDetails details = Member.getInstance().loadUserInfo();
        return details != null && details.isScoreCardEnabled;
    }

    /**
     * The organization runs on the school information system and the app is in SIS integration
     * mode, so the SIS replaces the app's own records (for example behaviours).
     */
    public static boolean isSisTotallyEnabled() {
        // Static, unlike the other checks, so it is called on the class without getInstance.
        ParentDetails details = Member.getInstance().loadUserInfo();
        ConfigurationsResponse configurations = MyApplication.getInstance().getConfigurations();
        // Both objects must be loaded. Until the configurations are available, this is false even
        // for an SIS organization.
        return details != null && details.isSISOrganizationEnabled
                && configurations != null && configurations.isSISIntegrationModeEnabled;
    }
}

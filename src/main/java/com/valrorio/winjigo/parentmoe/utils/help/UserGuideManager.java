/*
 * Decides whether a screen's guide should run and builds its steps, keyed by the screen class's
 * simple name. isScreenSupported combines the fixed pair of guided screens with a stored flag per
 * screen, and setScreenAlreadyDisplayed sets that flag. getGuides builds the steps, looking up
 * each target view's id by name in the app's resources at call time. The flags live in
 * PreferencesManager under DISPLAYED_KEY_PREFIX followed by the screen name.
 */
package com.valrorio.winjigo.parentmoe.utils.help;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Which screens have a user guide, their steps, and whether the guide was already shown (kept in
 * PreferencesManager, so it shows again after sign-out). Screens are known by class name and their
 * views by id name, so this needs neither.
 */
public class UserGuideManager {

    /**
     * For example, the home screen's flag is stored under USER_GUIDE_DISPLAYED_HomeNavActivity.
     */
    private static final String DISPLAYED_KEY_PREFIX = "USER_GUIDE_DISPLAYED_";
    private static final String HOME_SCREEN = "HomeNavActivity";
    private static final String COURSE_DETAILS_SCREEN = "CourseDetailsActivity";

    /**
     * Bundle key of the home screen: the updates tab (announcements) is on.
     */
    public static final String KEY_IS_ANNOUNCEMENTS_ENABLED = "KEY_IS_ANNOUNCEMENTS_ENABLED";

    private static UserGuideManager manager;

    public static synchronized UserGuideManager getCurrentManager() {
        if (manager == null)
            manager = new UserGuideManager();
        return manager;
    }

    /**
     * The screen has a guide that was not shown yet.
     */
    public boolean isScreenSupported(Class<?> screen) {
        // Uses the simple name, so two classes with the same simple name in different packages
        // share one guide and one flag.
        String name = screen.getSimpleName();
        return (HOME_SCREEN.equals(name) || COURSE_DETAILS_SCREEN.equals(name))
                && !PreferencesManager.getInstance().getBoolean(DISPLAYED_KEY_PREFIX + name);
    }

    /**
     * The screen's steps in order (a new list each time, empty for a screen without a guide).
     *
     * @param bundle flags of the screen that leave steps out; null for none
     */
    public List<Guide> getGuides(Class<?> screen, Map<String, Boolean> bundle) {
        List<Guide> guides = new ArrayList<>();
        switch (screen.getSimpleName()) {
            case HOME_SCREEN:
                guides.add(guide("dashboardFragment", R.string.guide_dashboard_title, R.string.guide_dashboard_description));
                guides.add(guide("chatThreadsFragment", R.string.guide_messages_title, R.string.guide_messages_description));
                // Only an explicit false drops the updates step. A null bundle, a missing key or a
                // null value keeps it.
                if (bundle == null || !Boolean.FALSE.equals(bundle.get(KEY_IS_ANNOUNCEMENTS_ENABLED)))
                    guides.add(guide("updatesFragment", R.string.guide_updates_title, R.string.guide_updates_description));
                break;
            case COURSE_DETAILS_SCREEN:
                guides.add(guide("course_actions", R.string.guide_course_actions_title, R.string.guide_course_actions_description));
                guides.add(guide("email", R.string.guide_email_teacher_title, R.string.guide_email_teacher_description));
                guides.add(guide("chatWithTeacher", R.string.guide_chat_teacher_title, R.string.guide_chat_teacher_description));
                break;
        }
        return guides;
    }

    /**
     * Pass the class's simple name, for example "HomeNavActivity", since isScreenSupported builds
     * its key from that same form.
     */
    public void setScreenAlreadyDisplayed(String screenName) {
        PreferencesManager.getInstance().put(DISPLAYED_KEY_PREFIX + screenName, true);
    }

    private static Guide guide(String targetIdName, int titleRes, int descriptionRes) {
        Context context = MyApplication.getContext();
        // getIdentifier returns 0 when no id resource has this name, and the step then has no
        // target view.
        return new Guide(context.getResources().getIdentifier(targetIdName, "id", context.getPackageName()), titleRes, descriptionRes);
    }
}

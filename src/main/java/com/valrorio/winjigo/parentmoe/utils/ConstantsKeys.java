/*
 * Shared names for Intent extras, for the values that pick which screen or fragment a generic host
 * shows, for material type strings, plus a few int codes and an enum. Interface fields are
 * implicitly public static final, so every class refers to them as ConstantsKeys.NAME without an
 * instance. The string, not the field name, is what travels in an Intent, so changing a value
 * changes the extra name for every writer and reader using that constant.
 */
package com.valrorio.winjigo.parentmoe.utils;

public interface ConstantsKeys {
    String IS_FIRST_LOAD_KEY = "is_First_Load";
    String COURSE_TITLE_KEY = "COURSE_TITLE_KEY";
    String COURSE_ID_KEY = "COURSE_ID_KEY";

    String STUDENT_ID_KEY = "STUDENT_ID_KEY";

    String COURSE_GROUP_NAME = "COURSE_GROUP_NAME";
    /**
     * Extra whose value is one of the *_FRAGMENT constants; NotificationRouter sends it to
     * GenericActivity with PLAN_FRAGMENT, BADGES_FRAGMENT, SPACE_WALL_FRAGMENT or
     * SPACE_EVENTS_FRAGMENT.
     */
    String GENERIC_ACTIVITY = "GENERIC_ACTIVITY";
    String GENERIC_TITLE = "GENERIC_TITLE";

    String ACTIVITIES_FRAGMENT = "ACTIVITIES_FRAGMENT";

    String SCORE_SHEET_FRAGMENT = "SCORE_SHEET_FRAGMENT";
    String PLAN_FRAGMENT = "PLAN_FRAGMENT";
    String GRAD_BOOK_FRAGMENT = "GRAD_BOOK_FRAGMENT";
    String BEHAVIOUR_FRAGMENT = "BEHAVIOUR_FRAGMNET";
    String IS_CERTIFICATES_ENABLED = "IS_CERTIFICATES_ENABLED";
    String ATTENDANCE_FRAGMENT = "ATTENDANCE_FRAGMENT";

    String BADGES_FRAGMENT = "BADGES_FRAGMENT";

    String CHILD_KEY = "CHILD_KEY";
    String BADGE_KEY = "BADGE_KEY";
    String UPCOMING_ACTIVITIES = "UPCOMING_ACTIVITIES";
    String OPEN_ACTIVITIES = "OPEN_ACTIVITIES";
    String ACTIVITIES = "ACTIVITIES";
    /**
     * Holds the same string as the lowercase activities constant further down, so the two are
     * interchangeable as keys.
     */
    String ACTIVITIES_KEY = "activities";
    String CERTIFICATES = "CERTIFICATES";
    String ACTIVITIES_PROGRESS = "ACTIVITIES_PROGRESS";
    String CHAT_MEMBER = "CHAT_MEMBER";
    int SEND_EMAIL = 1010;
    String GRADING_PERIOD_LIST_KEY = "GRADING_PERIOD_LIST_KEY";
    String Is_CERTIFICATE_ENABLE = "Is_CERTIFICATE_ENABLE";

    String ACTIVITIES_LIST_TYPE = "ACTIVITIES_LIST_ITEM";


    String TYPE_KEY = "TYPE_KEY";
    String TITLE_KEY = "TITLE_KEY";
    int TYPE_REFLECTION = 1;
    int TYPE_INFO = 2;

    String SPACE_KEY = "SPACE_KEY";

    String SPACE_WALL_FRAGMENT = "SPACE_WALL_FRAGMENT";

    String SPACE_IS_MEMBER = "SPACE_IS_MEMBER";

    String POST_ID_KEY = "POST_ID_KEY";

    String POST = "POST";
    String MULTI_LEVEL_MATERIAL = "MULTI_LEVEL_MATERIAL";

    String SPACE_FOLDER = "SPACE_FOLDER";

    String SPACE_ID_KEY = "SPACE_ID_KEY";
    /**
     * The MATERIAL_TYPE_* values are lowercase strings; equals and string switches in Java are
     * case-sensitive, so a type arriving as "Quiz" matches none of them.
     */
    String TYPE = "type";
    String MATERIAL_TYPE_ACTIVITY = "activity";

    String MATERIAL_TYPE_QUIZ = "quiz";
    String MATERIAL_TYPE_YOUTUBE = "youtube";
    String MATERIAL_TYPE_LINK = "link";
    String MATERIAL_TYPE_SCORM = "scorm";
    String MATERIAL_TYPE_CMI = "au";
    String MATERIAL_TYPE_VIDEO = "video";
    String MATERIAL_TYPE_FILE = "file";
    String MATERIAL_TYPE_NAFHAM = "nafham";
    String MATERIAL_TYPE_IN_CLASS_ACTIVITY = "inclassactivity";
    String MATERIAL_TYPE_LTITOOL = "ltitool";
    String MATERIAL_TYPE_HTML_5 = "html5";
    String MATERIAL_TYPE_POLL = "poll";
    String MATERIAL_TYPE_SURVEY = "survey";
    String MATERIAL_TYPE_EDUSHARE = "edushare";
    String MATERIAL_TYPE_DISCUSSION = "discussion";
    String MATERIAL_TYPE_LOR = "lor";
    String MATERIAL_TYPE_IEN = "ien";


    /**
     * Lowercase constants whose values equal their own names.
     */
    String activitiesOnTime = "activitiesOnTime";
    String activitiesMissed = "activitiesMissed";
    String activitiesLate = "activitiesLate";
    String activities = "activities";
    String certificates = "certificates";
    String progress = "progress";
    String upcoming = "upcoming";
    String open = "open";
    String courseTitle = "courseTitle";
    String SPACE_ALBUM_ID_KEY = "SPACE_ALBUM_ID_KEY";
    String SPACE_ALBUM_TITLE_KEY = "SPACE_ALBUM_TITLE_KEY";
    String REF_TYPE_ID_KEY = "REF_TYPE_ID_KEY";
    String SPACE_EVENTS_FRAGMENT = "SPACE_EVENTS_FRAGMENT";

    String SPACE_PERMISSIONS = "SPACE_PERMISSIONS";
    String KEY_TITLE = "KEY_TITLE";
    String KEY_SIZE = "KEY_SIZE";

    String KEY_IS_REACTIVE = "KEY_IS_REACTIVE";

    /**
     * NotificationRouter stores a Session object under this key when opening MaterialsActivity.
     */
    String SESSION_KEY = "session";
    String SESSION_FRAGMENT = "SESSION_FRAGMENT";
    String MATERIAL_KEY = "material";
    String SUBJECT_ID_KEY = "subject_ID_KEY";
    int DAYS_OF_WEEK_COUNT = 7;
    String USERS_COUNT_KEY = "USERS_COUNT_KEY";
    /**
     * Names a cookie, not an Intent extra.
     */
    String CERTIFICATE_COOKIE_KEY = ".AspNetCore.Identity.Application";
    String KEY_URL = "KEY_URL";
    String STUDENT = "student";

    /**
     * Ordinals follow declaration order (BACKWARD 0, AROUND 1, FORWARD 2), so reordering the
     * constants changes ordinal() for any code that relies on it.
     */
    enum DATE_SHIFTING_DIRECTION {
        BACKWARD,
        AROUND,
        FORWARD,
    }
}

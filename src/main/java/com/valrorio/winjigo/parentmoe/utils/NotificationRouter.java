/*
 * Turns a tapped notification into a screen launch: navigate reads the item's redirection type
 * and, when the ids that route needs are present, calls one of the static navigateTo* helpers,
 * which build an explicit Intent with ConstantsKeys extras and start it from the given Context. A
 * null or unrecognised type, or a missing id, starts nothing. Course, student and round ids arrive
 * as strings and are parsed to int, while space, post, folder, session and event ids pass through
 * as strings. None of the Intents add FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity
 * context.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.Context;
import android.content.Intent;

import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem;
import com.valrorio.winjigo.parentmoe.domain.models.spaces.ResourcesFolder;
import com.valrorio.winjigo.parentmoe.domain.models.unitsessionsandactivities.Session;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CalendarEventsActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MaterialsActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MyChatActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.PostCommentsActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SpaceMaterialsActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SurveysListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationRouter {
    /**
     * String switch cases match by equals, exactly and case-sensitively; note the mix of styles
     * such as "spaceWall" against "space-materials".
     */
    public static void navigate(NotificationItem notificationItem, Context context) {
        if (notificationItem.getNotificationRedirectionType() == null) {
            return;
        }
        switch (notificationItem.getNotificationRedirectionType()) {
            case "courseDetails":

                if (notificationItem.roundId() != null && notificationItem.studentId() != null) {
                    // The round id is sent as the course id; a non-numeric id makes parseInt throw
                    // NumberFormatException out to the caller.
                    navigateToCourseDetails(context, Integer.parseInt(notificationItem.roundId()), Integer.parseInt(notificationItem.studentId()));
                }

                break;
            case "spaceWall":
                if (notificationItem.spaceId() != null) {
                    navigateToSpaceWall(context, notificationItem.spaceId());
                }
                break;
            case "spacePostComments":
                if (notificationItem.spaceId() != null && notificationItem.postId() != null) {
                    navigateToSpacePostComments(context, notificationItem.spaceId(), notificationItem.postId());
                }
                break;
            case "space-materials":
                if (notificationItem.spaceId() != null && notificationItem.folderId() != null && notificationItem.folderName() != null) {
                    navigateToSpaceMaterials(context, notificationItem.spaceId(), notificationItem.folderId(), notificationItem.folderName());
                }
                break;
            case "space-events":
                if (notificationItem.spaceId() != null) {
                    navigateToSpaceEvents(context, notificationItem.spaceId());
                }
                break;
            case "plan":
                if (notificationItem.roundId() != null && notificationItem.studentId() != null) {
                    navigateToPlan(context, Integer.parseInt(notificationItem.roundId()), Integer.parseInt(notificationItem.studentId()));
                }
                break;
            case "materials":

                if (notificationItem.roundId() != null&&notificationItem.sessionId()!=null) {
                    int roundId =  Integer.parseInt(notificationItem.roundId());
                    // Without a student id, -1 is passed as the student id.
                    if (notificationItem.studentId() == null) {

                        navigateToMaterials(context, roundId,notificationItem.sessionId(), -1);
                    } else {
                        int studentId = Integer.parseInt(notificationItem.studentId());
                        navigateToMaterials(context, roundId, notificationItem.sessionId(),studentId);
                    }

                }

                break;
            case "survey":
                // Survey notifications are dropped while SIS integration mode is on in the app
                // configuration.
                if(!MyApplication.getInstance().getConfigurations().isSISIntegrationModeEnabled){
                    navigateToSurveys(context);
                }
                break;
            case "calendar":
                if (notificationItem.eventId() != null&&notificationItem.startDate()!=null){
                    try {
                        // hh is the 12-hour field (01–12) and needs the aa AM/PM marker to tell
                        // morning from evening; the text is read as GMT.
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
                        format.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Date date = format.parse(notificationItem.startDate());
                        // Converting to the device zone can move the day: a late-evening GMT start
                        // lands on the next calendar day east of GMT.
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.setTimeInMillis(date.getTime());
                        // Calendar.MONTH counts from 0 for January, so +1 gives 1–12.
                        int month = calendar.get(Calendar.MONTH)+1;

                        navigateToCalendar(context, notificationItem.eventId(), month, calendar.get(Calendar.DAY_OF_MONTH),
                                calendar.get(Calendar.YEAR));
                    }catch (Exception e){
                        // an unparseable start date leaves the notification without navigation
                    }

                }

                break;

            case "badges":
                if (notificationItem.roundId()!=null&&notificationItem.studentId()!=null){
                    navigateToBadges(context, Integer.parseInt(notificationItem.roundId()), Integer.parseInt(notificationItem.studentId()));
                }
                break;

        }

    }

   public static void navigateToHomeCourses(Context context) {

    }
    public  static void navigateMessagingTab(Context context){
        // Opens the chat screen with no extras.
        Intent intent=new Intent(context, MyChatActivity.class);
        context.startActivity(intent);

   }


    //Login
    public static void navigateToLogin(Context context) {
   }


    //Survey

    public static void navigateToSurveys(Context context) {

        Intent intent = new Intent(context, SurveysListActivity.class);

        context.startActivity(intent);

   }

    //Course

    public static void navigateToCourseDetails(Context context, int courseId, int studentId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);

        // From navigate this is the notification's round id.
        intent.putExtra(ConstantsKeys.COURSE_ID_KEY, courseId);
        intent.putExtra(ConstantsKeys.STUDENT_ID_KEY, studentId);
        context.startActivity(intent);
    }

    //Plan
    public static void navigateToPlan(Context context, int courseId, int studentId) {
        Intent intent = new Intent(context, GenericActivity.class);

        intent.putExtra(ConstantsKeys.COURSE_ID_KEY, courseId);
        intent.putExtra(ConstantsKeys.STUDENT_ID_KEY, studentId);

        // The notifications tab title is passed as the group name shown by the generic screen.
        intent.putExtra(ConstantsKeys.COURSE_GROUP_NAME, context.getString(R.string.tab_title_notifications));
        intent.putExtra(ConstantsKeys.GENERIC_ACTIVITY, ConstantsKeys.PLAN_FRAGMENT);
        context.startActivity(intent);
    }

    //Badge

    public static void navigateToBadges(Context context,int courseId,int studentId) {
        Intent intent = new Intent(context, GenericActivity.class);

        intent.putExtra(ConstantsKeys.COURSE_ID_KEY, courseId);
        intent.putExtra(ConstantsKeys.STUDENT_ID_KEY, studentId);


        intent.putExtra(ConstantsKeys.GENERIC_ACTIVITY, ConstantsKeys.BADGES_FRAGMENT);
        context.startActivity(intent);
   }

    //Space Wall

    public static void navigateToSpaceWall(Context context, String spaceId) {
        Intent intent = new Intent(context, GenericActivity.class);
        intent.putExtra(ConstantsKeys.SPACE_ID_KEY, spaceId);
        // Every screen opened from here is told the user is a member of the space.
        intent.putExtra(ConstantsKeys.SPACE_IS_MEMBER, true);
        intent.putExtra(ConstantsKeys.GENERIC_ACTIVITY, ConstantsKeys.SPACE_WALL_FRAGMENT);

        context.startActivity(intent);
   }

    //Post Comment
    public static void navigateToSpacePostComments(Context context, String spaceId, String postId) {
        Intent intent = new Intent(context, PostCommentsActivity.class);
        intent.putExtra(ConstantsKeys.SPACE_ID_KEY, spaceId);
        intent.putExtra(ConstantsKeys.POST_ID_KEY, postId);
        intent.putExtra(ConstantsKeys.SPACE_IS_MEMBER, true);

        context.startActivity(intent);
   }

    //Space materials
    public static void navigateToSpaceMaterials(Context context, String spaceId, String folderId, String folderTitle) {
        Intent intent = new Intent(context, SpaceMaterialsActivity.class);
        // Only the id and name are filled in; putExtra accepts the object because it is Parcelable
        // or Serializable.
        ResourcesFolder folder = new ResourcesFolder();
        folder.folderId = folderId;
        folder.folderName = folderTitle;
        intent.putExtra(ConstantsKeys.SPACE_ID_KEY, spaceId);
        intent.putExtra(ConstantsKeys.SPACE_FOLDER, folder);

        context.startActivity(intent);
   }

    //Space Events

    public static void navigateToSpaceEvents(Context context, String spaceId) {
        Intent intent = new Intent(context, GenericActivity.class);
        intent.putExtra(ConstantsKeys.SPACE_ID_KEY, spaceId);

        // Uses GENERIC_TITLE for the heading, not COURSE_GROUP_NAME as the plan route does.
        intent.putExtra(ConstantsKeys.GENERIC_TITLE, context.getString(R.string.space_details_events_tab_title));
        intent.putExtra(ConstantsKeys.GENERIC_ACTIVITY, ConstantsKeys.SPACE_EVENTS_FRAGMENT);
        context.startActivity(intent);
   }

    //Calendar
    public static void navigateToCalendar(Context context, String eventId, int month, int day, int year) {
        Intent intent = new Intent(context, CalendarEventsActivity.class);
        // These extra names are literals rather than ConstantsKeys, and MONTH is 1-based; the
        // receiving screen must use the same names and convention.
        intent.putExtra("EVENT_ID", eventId);
        intent.putExtra("DAY", day);
        intent.putExtra("MONTH", month);
        intent.putExtra("YEAR", year);
        context.startActivity(intent);
    }

    //Materials
    public static void navigateToMaterials(Context context, int courseId, String sessionId, int studentId) {
        Intent intent = new Intent(context, MaterialsActivity.class);

        intent.putExtra(ConstantsKeys.COURSE_ID_KEY, courseId);
        // May be -1 when the notification carried no student id.
        intent.putExtra(ConstantsKeys.STUDENT_ID_KEY, studentId);
        // A Session carrying only the id is sent to MaterialsActivity.
        Session session=new Session();
        session.id=sessionId;

        intent.putExtra(ConstantsKeys.SESSION_KEY,session);

        context.startActivity(intent);
    }
}

/*
 * Holds the signed-in parent's session and app flags in one lazily created instance, storing each
 * value under a fixed key through the shared preferences wrapper. Objects such as parent details,
 * the token response and configuration are written as Gson JSON and parsed again on every load, so
 * a loaded object is a fresh copy and edits to it are not kept until saved again. The static
 * parentDetails and currentTermInfo fields hold an in-memory view that the save methods and
 * removeUserData update alongside the stored JSON. removeUserData clears all preferences except
 * the first-use flag and a details record holding only the preferred language, then deletes
 * notifications and local material, assessment and answer data.
 */
package com.valrorio.winjigo.parentmoe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.details.BasicProfileInfo;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails;
import com.valrorio.winjigo.parentmoe.domain.models.details.Settings;
import com.valrorio.winjigo.parentmoe.domain.models.token.TokenResponse;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.OrganizationTerm;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.UserInfo;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;
import com.valrorio.winjigo.parentmoe.utils.RealmUtils;

import io.paperdb.Paper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

public class Member {

    private static Member member = null;
    /**
     * Last details set by the save methods or removeUserData; removeUserData and isSameUser read
     * this field directly, while loadUserInfo parses the stored JSON instead.
     */
    public static ParentDetails parentDetails;

    /**
     * Set by saveCurrentTermInfo and saveUserInfo(UserInfo) and held only in memory; no preference
     * key stores it.
     */
    public static OrganizationTerm currentTermInfo;

    PreferencesManager myPrefs = PreferencesManager.getInstance();

    private Member() {
    }

    public static Member getInstance() {
        if (member == null) {
            member = new Member();
        }
        return member;
    }

    /**
     * Builds the header value from the stored token response, so an access token abc gives "Bearer
     * abc"; null when loadAuthData finds nothing to parse.
     */
    public String getAuthorization() {
        TokenResponse authData = loadAuthData();
        if (authData == null)
            return null;
        return "Bearer " + authData.accessToken;
    }

    public String loadGUID() {
        return myPrefs.getString("deviceUuid");
    }

    public void saveGUID(String guid) {
        myPrefs.put("deviceUuid", guid);
    }

    public String loadPNToken() {
        return myPrefs.getString("gcmToken");
    }

    public void savePNToken(String pnToken) {
        myPrefs.put("gcmToken", pnToken);
    }

    public void setUserOnWinj(boolean isOnWinj) {
        myPrefs.put("isUserOnWinji", isOnWinj);
    }

    /**
     * Keeps the latest three (only 3) visited courses.
     */
    public void setLatestThreeCoursesVisited(String courseID) {
        // LinkedHashSet keeps insertion order, so a revisited ID is removed and added again to
        // become the newest. So [A,B,C] + D gives [B,C,D], and [A,B,C] + A gives [B,C,A].
        LinkedHashSet<String> latestCoursesList = getInstance().loadLatestVisitedCourses();

        if (latestCoursesList != null && !latestCoursesList.isEmpty()) {
            latestCoursesList.remove(courseID);
            latestCoursesList.add(courseID);
        } else {
            // Create NEW ONE
            latestCoursesList = new LinkedHashSet<>();
            latestCoursesList.add(courseID);
        }

        // Each call adds at most one ID, so the size can only go from 3 to 4 here, and removing
        // the single oldest entry brings it back to 3.
        if (latestCoursesList.size() > 3) { // Check if we are storing four course ids

            String firstCourseID = firstCourseID(latestCoursesList); // Get first one
            if (firstCourseID != null)
                latestCoursesList.remove(firstCourseID); // remove first one
        }

        // Stored as a JSON array such as ["B","C","D"], which loadLatestVisitedCourses parses back
        // into a LinkedHashSet in the same oldest-to-newest order.
        String coursesJson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create().toJson(latestCoursesList);

        myPrefs.put("latest_courses_visited", coursesJson);
    }

    private String firstCourseID(LinkedHashSet<String> hashSet) {
        return !hashSet.isEmpty() ? hashSet.iterator().next() : null; // If it is not empty, it will return first element
    }


    public LinkedHashSet<String> loadLatestVisitedCourses() {
        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a LinkedHashSet
        // of strings rather than a plain list.
        Type collectionType = new TypeToken<LinkedHashSet<String>>() {
        }.getType();
        return gson.fromJson(myPrefs.getString("latest_courses_visited"), collectionType);
    }

    public boolean isUserOnWinj() {
        return myPrefs.getBoolean("isUserOnWinji");
    }

    public boolean isNotFirstUseApp() {
        return myPrefs.getBoolean("isNotFirstUseApp");
    }

    public void setIsNotFirstUseApp(boolean isNotFirstUseApp) {
        myPrefs.put("isNotFirstUseApp", isNotFirstUseApp);
    }

    public boolean isNotFirstLogin() {
        return myPrefs.getBoolean("isNotFirstLogin");
    }

    public void setIsNotFirstLogin(boolean isNotFirstLogin) {
        myPrefs.put("isNotFirstLogin", isNotFirstLogin);
    }

    public void saveCurrentTermInfo(OrganizationTerm currentTermInfo) {
        Member.currentTermInfo = currentTermInfo;
    }

    public void saveUserInfo(ParentDetails parentInfo) {

        // A device language other than en, ar or es replaces the preferred language with en, so a
        // French device always stores en whatever the server sent.
        if (!(Locale.getDefault().getLanguage().equals("en") ||
                Locale.getDefault().getLanguage().equals("ar") ||
                Locale.getDefault().getLanguage().equals("es"))) {

            parentInfo.settings.prefferedLanguage = "en";
        }

        ParentDetails previousDetails = loadUserInfo();

        // Notifications are cleared when no details were stored before or the language changed;
        // the check ignores case, so stored AR and new ar count as the same.
        if (previousDetails == null || !parentInfo.settings.prefferedLanguage.equalsIgnoreCase(previousDetails.settings.prefferedLanguage)) { //Remove Cache Notifications
            removeCachedNotifications();
        }


        ParentDetails details = loadUserInfo();

        // A role selection already stored with a userId other than -1 wins over the incoming one;
        // otherwise the first entry of userRolesSchools supplies the role, school and user IDs.
        if (details != null && details.userId != -1) {

            parentInfo.roleId = details.roleId;
            parentInfo.schoolId = details.schoolId;
            parentInfo.userId = details.userId;
        } else if (parentInfo.userRolesSchools != null && !parentInfo.userRolesSchools.isEmpty()) {
            parentInfo.roleId = parentInfo.userRolesSchools.get(0).roleId;
            parentInfo.schoolId = parentInfo.userRolesSchools.get(0).schoolId;
            parentInfo.userId = parentInfo.userRolesSchools.get(0).userId;
        }

        // The static field and the stored JSON are updated together so later reads of either
        // agree.
        parentDetails = parentInfo;
        myPrefs.put("parentDetails", new Gson().toJson(parentDetails));
    }



    public void removeCachedNotifications() {
    }

    /**
     * Stores the given details as they are, with no language check or carry-over of IDs; a later
     * saveUserInfo(ParentDetails) keeps these IDs as long as userId is not -1.
     */
    public void saveNewRole(ParentDetails parentInfo) {

        parentDetails = parentInfo;

        myPrefs.put("parentDetails", new Gson().toJson(parentDetails));
    }

    /**
     * Merges token user info into the stored details. The names, the email and the feature flags
     * are replaced; the picture URL, the role selection and all other stored fields are kept.
     */
    public void saveUserInfo(UserInfo userInfo) {

        ParentDetails userDetails = loadUserInfo();

        // With nothing stored, starts from empty details with an empty role list so the fields
        // below have an object to fill.
        if (userDetails == null) {
            userDetails = new ParentDetails();
            userDetails.userRolesSchools = new ArrayList<>();
        }


        // The claims carry no picture, so the stored picture URL is kept.
        if (userDetails.basicProfileInfo == null)
            userDetails.basicProfileInfo = new BasicProfileInfo();
        userDetails.basicProfileInfo.email = userInfo.email;
        userDetails.basicProfileInfo.firstName = userInfo.givenName;
        userDetails.basicProfileInfo.lastName = userInfo.familyName;
        // Joined with one space, so given name Ann and family name Lee give "Ann Lee"; a null part
        // is written as the text null.
        userDetails.basicProfileInfo.fullName = userInfo.givenName + " " + userInfo.familyName;

        userDetails.isBehaviourEnabled = userInfo.isBehaviourEnabled;
        userDetails.isScoreCardEnabled = userInfo.isScoreCardEnabled;
        userDetails.isTimeTableEnabled = userInfo.isTimeTableEnabled;
        userDetails.isActivitiesEnabled = userInfo.isActivitiesEnabled;
        userDetails.isAnnouncmentsEnabled = userInfo.isAnnouncmentsEnabled;
        userDetails.isSpacesEnabled = userInfo.isSpacesEnabled;
        userDetails.isSurveyEnabled = userInfo.isSurveyEnabled;

        userDetails.organizationId = userInfo.organizationId;

        parentDetails = userDetails;
        currentTermInfo = userInfo.currentTerm;

        myPrefs.put("parentDetails", new Gson().toJson(userDetails));
    }


    /**
     * Parses the stored JSON on each call and returns a new object, separate from the static
     * parentDetails field.
     */
    public ParentDetails loadUserInfo() {

        Gson gson = new Gson();
        return gson.fromJson(myPrefs.getString("parentDetails"), ParentDetails.class);
    }

    public void removeUserData() {
        // The language is read before the reset so the app keeps its display language after
        // sign-out.
        String preferredLanguage = parentDetails.settings.prefferedLanguage;
        parentDetails = new ParentDetails();
        parentDetails.settings = new Settings();
        parentDetails.settings.prefferedLanguage = preferredLanguage;

        // Read before clear so the first-use flag survives and onboarding does not show again.
        boolean isNotFirstUseApp = myPrefs.getBoolean("isNotFirstUseApp");

        // Wipes every key, including the token, device GUID, push token, visited courses and all
        // flags.
        myPrefs.clear();

        myPrefs.put("isNotFirstUseApp", isNotFirstUseApp);

        // Storing details with only the language means a later saveUserInfo(ParentDetails) finds
        // earlier details and compares languages instead of treating the app as new.
        myPrefs.put("parentDetails", new Gson().toJson(parentDetails));

        Paper.book().delete("notifications");

        RealmUtils.deleteAllMaterialFiles();
        RealmUtils.deleteAllAssessmentFiles();
        RealmUtils.deleteAllAnswers();
    }

    public void setQBUserLoggedIn(boolean isLoggedIn) {
        myPrefs.put("QBUserLogin", isLoggedIn);
    }

    public boolean isQBUserLoggedIn() {
        return myPrefs.getBoolean("QBUserLogin");
    }

    public void saveAuthData(TokenResponse authData) {

        myPrefs.put("authData", new Gson().toJson(authData));
    }

    public TokenResponse loadAuthData() {

        Gson gson = new Gson();
        return gson.fromJson(myPrefs.getString("authData"), TokenResponse.class);
    }

    public void saveConfigData(ConfigurationsResponse configResponse) {

        myPrefs.put("configData", new Gson().toJson(configResponse));
    }

    public ConfigurationsResponse loadConfigData() {

        Gson gson = new Gson();
        return gson.fromJson(myPrefs.getString("configData"), ConfigurationsResponse.class);
    }

    public void setSubscribedToPN(boolean value) {
        myPrefs.put("pushNotificationRegistration", value);
    }

    public boolean isSubscribedToPN() {
        return myPrefs.getBoolean("pushNotificationRegistration");
    }

    /**
     * Checks whether the key exists at all, which tells a never-set value apart from a stored
     * false that isSubscribedToPN would also report.
     */
    public boolean isSubscribedBefore() {
        return myPrefs.has("pushNotificationRegistration");
    }

    public void setLogin(boolean isLogin) {
        myPrefs.put("isLogin", isLogin);
    }

    public boolean isLogin() {
        return myPrefs.getBoolean("isLogin");
    }

    public void setOldFilesRemoved(boolean isRemoved) {
        myPrefs.put("filesRemoved", isRemoved);
    }

    public boolean isOldFilesRemoved() {
        return myPrefs.getBoolean("filesRemoved");
    }

    public void setQBNameUpdated(boolean isUpdated) {
        myPrefs.put("isQBNameUpdated", isUpdated);
    }

    public boolean isQBNameUpdated() {
        return myPrefs.getBoolean("isQBNameUpdated");
    }

    public boolean isSameUser(String email) {
        return !(email == null || email.isEmpty()) && parentDetails.basicProfileInfo.email.equalsIgnoreCase(email);
    }

    public void setCanChangePass(boolean canChangePass) {
        myPrefs.put("canChangePass", canChangePass);
    }

    public boolean canChangePass() {
        return myPrefs.getBoolean("canChangePass");
    }

    /**
     * Like isSubscribedBefore, separates a stored false from a key that was never written.
     */
    public boolean isCanChangePassExist() {
        return myPrefs.has("canChangePass");
    }
}

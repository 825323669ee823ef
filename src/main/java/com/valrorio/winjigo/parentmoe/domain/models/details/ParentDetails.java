/*
 * Gson model of a parent account: profile info, settings, school roles and a set of feature
 * switches from the server. Fields with @Expose and @SerializedName map to the exact JSON keys
 * shown, including their spelling. roleId, schoolId and userId carry no JSON annotations and hold
 * -1 or null until other code assigns them.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.UserRolesSchool;

import java.util.List;

public class ParentDetails {

    /**
     * Starts as an empty Settings object, so it stays non-null when the response has no "Settings"
     * key.
     */
    @SerializedName("Settings")
    @Expose
    public Settings settings = new Settings();
    @SerializedName("BasicProfileInfo")
    @Expose
    public BasicProfileInfo basicProfileInfo;
    /**
     * Stays null, not empty, when the response has no "UserRolesSchools" key.
     */
    @SerializedName("UserRolesSchools")
    @Expose
    public List<UserRolesSchool> userRolesSchools = null;
    /**
     * Primitive switches like this one read false when their key is missing, so a feature then
     * counts as off.
     */
    @SerializedName("IsSpacesEnabled")
    @Expose
    public boolean isSpacesEnabled;
    @SerializedName("IsSurveyEnabled")
    @Expose
    public boolean isSurveyEnabled;
    @SerializedName("IsActivitiesEnabled")
    @Expose
    public boolean isActivitiesEnabled;
    @SerializedName("IsGradebookEnabled")
    @Expose
    public boolean isGradebookEnabled;
    /**
     * The key must match the server's spelling character for character; a different spelling would
     * leave this flag false.
     */
    @SerializedName("IsAnnouncmentsEnabled")
    @Expose
    public boolean isAnnouncmentsEnabled;
    @SerializedName("IsSeatingChartEnabled")
    @Expose
    public boolean isSeatingChartEnabled;
    @SerializedName("OrganizationId")
    @Expose
    public String organizationId;
    /**
     * Boxed Boolean so a missing status stays null, unlike the primitive flags, which fall back to
     * false.
     */
    @SerializedName("PrivacyPolicyStatus")
    @Expose
    public Boolean privacyPolicyStatus;
    @SerializedName("PrivacyPolicyStatusDate")
    @Expose
    public String privacyPolicyStatusDate;
    @SerializedName("IsTimeTableEnabled")
    @Expose
    public boolean isTimeTableEnabled;
    @SerializedName("IsBehaviourEnabled")
    @Expose
    public boolean isBehaviourEnabled;
    @SerializedName("IsScoreCardEnabled")
    @Expose
    public boolean isScoreCardEnabled;
    @SerializedName("IsCalloutEnabled")
    @Expose
    public boolean isCalloutEnabled;
    @SerializedName("IsEnableChatBetweenTeacherAndParent")
    @Expose
    public boolean isEnableChatBetweenTeacherAndParent;
    @SerializedName("IsEnableChatBetweenTeacherAndLearner")
    @Expose
    public boolean isEnableChatBetweenTeacherAndLearner;
    @SerializedName("IsEnableAdvancedChatMode")
    @Expose
    public boolean isEnableAdvancedChatMode;
    @SerializedName("IsSISOrganizationEnabled")
    @Expose
    public boolean isSISOrganizationEnabled;


    /**
     * -1 means no role has been assigned yet.
     */
    public Integer roleId = -1;
    public String schoolId;


    public int userId = -1;
}

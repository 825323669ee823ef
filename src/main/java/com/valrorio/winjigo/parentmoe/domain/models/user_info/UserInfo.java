/*
 * Gson model that mixes identity claims with snake_case keys (email, given_name, family_name) and
 * PascalCase feature switches, plus the current term.
 */
package com.valrorio.winjigo.parentmoe.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user's identity claims and feature switches.
 */
public class UserInfo {

    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("given_name")
    @Expose
    public String givenName;
    @SerializedName("family_name")
    @Expose
    public String familyName;
    /**
     * Each switch is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("IsBehaviourEnabled")
    @Expose
    public boolean isBehaviourEnabled;
    @SerializedName("IsScoreCardEnabled")
    @Expose
    public boolean isScoreCardEnabled;
    @SerializedName("IsTimeTableEnabled")
    @Expose
    public boolean isTimeTableEnabled;
    @SerializedName("IsActivitiesEnabled")
    @Expose
    public boolean isActivitiesEnabled;
    /**
     * The field must match the server's key spelling exactly, or Gson leaves the flag false.
     */
    @SerializedName("IsAnnouncmentsEnabled")
    @Expose
    public boolean isAnnouncmentsEnabled;
    @SerializedName("IsSpacesEnabled")
    @Expose
    public boolean isSpacesEnabled;
    @SerializedName("IsSurveyEnabled")
    @Expose
    public boolean isSurveyEnabled;
    @SerializedName("OrganizationId")
    @Expose
    public String organizationId;
    /**
     * Nested OrganizationTerm; null when the key is absent.
     */
    @SerializedName("CurrentTerm")
    @Expose
    public OrganizationTerm currentTerm;
}

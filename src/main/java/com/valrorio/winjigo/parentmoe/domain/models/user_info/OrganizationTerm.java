/*
 * Gson model of a term's start and end; the dates stay strings, so comparing or parsing them is
 * left to callers.
 */
package com.valrorio.winjigo.parentmoe.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A term of the organization; the dates are "yyyy-MM-dd..." strings.
 */
public class OrganizationTerm {

    @SerializedName("StartDate")
    @Expose
    public String startDate;
    @SerializedName("EndDate")
    @Expose
    public String endDate;
}

/*
 * Both counts are doubles read from JSON numbers; dividing them is left to callers, and a total of
 * 0 gives NaN (0 / 0) or Infinity.
 */
package com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student's progress in a round. Floating point, so that submitted / total gives a fraction
 * (2 of 3 is 66.67%), not an integer quotient.
 */
public class UserCourseProgress {

    @SerializedName("NumberOfSubmittedActivities")
    @Expose
    public double numberOfSubmittedActivities;
    @SerializedName("TotalNumberOfActivities")
    @Expose
    public double totalNumberOfActivities;
}

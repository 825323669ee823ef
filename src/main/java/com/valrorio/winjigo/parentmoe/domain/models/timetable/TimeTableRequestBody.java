/*
 * Gson request body for one week's timetable; its keys are lower camelCase, unlike most models
 * here, and the dates are sent as preformatted strings.
 */
package com.valrorio.winjigo.parentmoe.domain.models.timetable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the timetable request; the dates read "MM/dd/yyyy, hh:mm:ss a".
 */
public class TimeTableRequestBody {

    @SerializedName("weekStartDate")
    @Expose
    public String weekStartDate;
    @SerializedName("weekEndDate")
    @Expose
    public String weekEndDate;
    @SerializedName("studentId")
    @Expose
    public int studentId;
}

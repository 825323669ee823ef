/*
 * Gson model of a child's course round: ids, titles, grades, dates and images, mapped from
 * PascalCase JSON keys.
 */
package com.valrorio.winjigo.parentmoe.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A course round of a child, with the JSON names of the revamp ActiveCourse.
 */
public class ActiveCourse {

    @SerializedName("CourseId")
    @Expose
    public int courseId;
    @SerializedName("CourseGroupName")
    @Expose
    public String courseGroupName;
    /**
     * "original" (any case) marks the group's main round, which is shown by the group name alone.
     */
    @SerializedName("CourseName")
    @Expose
    public String courseName;
    /**
     * A string, unlike the numeric courseId.
     */
    @SerializedName("SubjectId")
    @Expose
    public String subjectId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("CoverPhotoUrl")
    @Expose
    public String coverPhotoUrl;
    @SerializedName("CourseRating")
    @Expose
    public float courseRating;
    @SerializedName("TotalNumberOfActivities")
    @Expose
    public int totalNumberOfActivities;
    /**
     * Grades stay strings as the server formats them, so nothing is summed or compared here.
     */
    @SerializedName("TotalGrade")
    @Expose
    public String totalGrade;
    @SerializedName("TotalStudentGrade")
    @Expose
    public String totalStudentGrade;
    @SerializedName("IsPassed")
    @Expose
    public boolean isPassed;
    /**
     * Start and end dates are raw strings; parsing is left to the caller.
     */
    @SerializedName("StartDate")
    @Expose
    public String startDate;
    @SerializedName("EndDate")
    @Expose
    public String endDate;
    /**
     * Numeric code taken as sent; its meaning is decided by the code that reads it.
     */
    @SerializedName("CourseType")
    @Expose
    public int courseType;
    /**
     * courseImage and coverPhotoUrl come from separate keys, and both are kept as sent.
     */
    @SerializedName("CourseImage")
    @Expose
    public String courseImage;
}

/*
 * Gson model of a finished round. Unlike ActiveCourse, most of its keys are lower camelCase, so
 * the two classes cannot read the same JSON.
 */
package com.valrorio.winjigo.parentmoe.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A finished course round, with the camelCase JSON names of the revamp CompletedCourse.
 */
public class CompletedCourse {

    @SerializedName("courseId")
    @Expose
    public int courseId;
    @SerializedName("courseGroupName")
    @Expose
    public String courseGroupName;
    @SerializedName("courseName")
    @Expose
    public String courseName;
    /**
     * The one PascalCase key here; Gson matches keys by exact case, so renaming it would leave the
     * field null.
     */
    @SerializedName("SubjectId")
    @Expose
    public String subjectId;
    @SerializedName("totalNumberOfActivities")
    @Expose
    public int totalNumberOfActivities;
    /**
     * Grades and dates stay raw strings, as in ActiveCourse.
     */
    @SerializedName("totalGrade")
    @Expose
    public String totalGrade;
    @SerializedName("totalStudentGrade")
    @Expose
    public String totalStudentGrade;
    @SerializedName("isPassed")
    @Expose
    public boolean isPassed;
    @SerializedName("startDate")
    @Expose
    public String startDate;
    @SerializedName("endDate")
    @Expose
    public String endDate;
}

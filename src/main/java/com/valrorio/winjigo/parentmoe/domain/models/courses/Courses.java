/*
 * Gson model that groups a child's courses into completed, active and upcoming lists; a list stays
 * null when its key is missing.
 */
package com.valrorio.winjigo.parentmoe.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A child's courses by state. The JSON key "Courses" holds the active ones. Every list holds
 * ActiveCourse items, as in the revamp Courses, so any list can be shown with the others.
 */
public class Courses {

    /**
     * Keys match case-sensitively, so "completedCourses" and "upcomingCourses" must stay lower
     * camelCase while the active list uses "Courses".
     */
    @SerializedName("completedCourses")
    @Expose
    public List<ActiveCourse> completedCourses;
    @SerializedName("Courses")
    @Expose
    public List<ActiveCourse> activeCourses;
    @SerializedName("upcomingCourses")
    @Expose
    public List<ActiveCourse> upcomingCourses;
}

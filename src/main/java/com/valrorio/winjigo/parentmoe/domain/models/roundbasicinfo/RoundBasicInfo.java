/*
 * Gson model of a course round's basic details: course identity, cover photo, rating, teacher
 * contacts, learner count, progress and feature flags. Every field is public, and most also have a
 * getter and setter pair, so both routes reach the same value. userCourseProgress,
 * isEnableTakeAttendance and isEnableViewAttendance have no accessors and can only be read through
 * their fields.
 */
package com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundBasicInfo {

    @SerializedName("CourseGroupName")
    @Expose
    public String courseGroupName;
    @SerializedName("CourseId")
    @Expose
    public String courseId;
    @SerializedName("CourseName")
    @Expose
    public String courseName;
    @SerializedName("CoverPhotoId")
    @Expose
    public String coverPhotoId;
    @SerializedName("CoverPhotoUrl")
    @Expose
    public String coverPhotoUrl;
    /**
     * Stays 0 when the key is missing or null, because a primitive float cannot hold null.
     */
    @SerializedName("CourseRating")
    @Expose
    public float courseRating;
    /**
     * Also 0 when the key is missing, so a zero count and a missing count look the same.
     */
    @SerializedName("NumberOfRaters")
    @Expose
    public int numberOfRaters;
    @SerializedName("Subject")
    @Expose
    public String subject;
    /**
     * Parsing goes by the annotation's "SubjectId" key, not the field's spelling, so renaming the
     * field doesn't change parsing but changing the annotation does.
     */
    @SerializedName("SubjectId")
    @Expose
    public String subjectID;
    @SerializedName("Grade")
    @Expose
    public String grade;
    @SerializedName("TeacherEmail")
    @Expose
    public String teacherEmail;
    @SerializedName("TeacherName")
    @Expose
    public String teacherName;
    @SerializedName("TeacherProfilePictureUrl")
    @Expose
    public String teacherProfilePictureUrl;
    @SerializedName("TeacherSkypeId")
    @Expose
    public String teacherSkypeId;
    @SerializedName("Title")
    @Expose
    public String title;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("LearnersCount")
    @Expose
    public int learnersCount;
    /**
     * Null when the response has no "UserCourseProgress" object, so code reading it must check for
     * null.
     */
    @SerializedName("UserCourseProgress")
    @Expose
    public UserCourseProgress userCourseProgress;
    /**
     * The accessor isOriginalRound() shares this field's name. Java allows this because methods
     * and fields live in separate namespaces.
     */
    @SerializedName("IsOriginalRound")
    @Expose
    public boolean isOriginalRound;
    @SerializedName("IsBadgesEnabled")
    @Expose
    public boolean isBadgesEnabled;
    @SerializedName("IsCertificatesEnabled")
    @Expose
    public boolean isCertificatesEnabled;
    @SerializedName("IsArchived")
    @Expose
    public boolean isArchived;
    @SerializedName("IsGradeBookEnabled")
    @Expose
    public boolean isGradeBookEnabled;
    /**
     * The attendance flags default to false when absent, and have no getters or setters.
     */
    @SerializedName("IsEnableTakeAttendance")
    @Expose
    public boolean isEnableTakeAttendance;
    @SerializedName("IsEnableViewAttendance")
    @Expose
    public boolean isEnableViewAttendance;



    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOriginalRound() {
        return isOriginalRound;
    }

    public void setOriginalRound(boolean originalRound) {
        // No "this." is needed because the parameter name differs from the field name.
        isOriginalRound = originalRound;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    /**
     * Declared to return Object though the field is a String, so a caller must cast it or call
     * toString to use it as text.
     */
    public Object getTeacherProfilePictureUrl() {
        return teacherProfilePictureUrl;
    }

    public void setTeacherProfilePictureUrl(String teacherProfilePictureUrl) {
        this.teacherProfilePictureUrl = teacherProfilePictureUrl;
    }

    public int getLearnersCount() {
        return learnersCount;
    }

    public void setLearnersCount(int learnersCount) {
        this.learnersCount = learnersCount;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public int getNumberOfRaters() {
        return numberOfRaters;
    }

    public void setNumberOfRaters(int numberOfRaters) {
        this.numberOfRaters = numberOfRaters;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public String getCoverPhotoId() {
        return coverPhotoId;
    }

    public void setCoverPhotoId(String coverPhotoId) {
        this.coverPhotoId = coverPhotoId;
    }

    public String getTeacherSkypeId() {
        return teacherSkypeId;
    }

    public void setTeacherSkypeId(String teacherSkypeId) {
        this.teacherSkypeId = teacherSkypeId;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isBadgesEnabled() {
        return isBadgesEnabled;
    }

    public void setBadgesEnabled(boolean badgesEnabled) {
        // Like the other flag setters, this writes the public field directly, so a setter call and
        // a field write have the same effect.
        isBadgesEnabled = badgesEnabled;
    }

    public boolean isCertificatesEnabled() {
        return isCertificatesEnabled;
    }

    public void setCertificatesEnabled(boolean certificatesEnabled) {
        isCertificatesEnabled = certificatesEnabled;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public boolean isGradeBookEnabled() {
        return isGradeBookEnabled;
    }

    public void setGradeBookEnabled(boolean gradeBookEnabled) {
        isGradeBookEnabled = gradeBookEnabled;
    }
}

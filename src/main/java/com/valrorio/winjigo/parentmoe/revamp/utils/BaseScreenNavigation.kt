package com.valrorio.winjigo.parentmoe.revamp.utils

import android.content.Context
import android.content.Intent
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse

fun Context.startCourseDetailsScreen(course: ActiveCourse, selectedChild: Child?) {
    val intent = Intent(this, CourseDetailsActivity::class.java)
    intent.putExtra("COURSE_ID_KEY", course.courseId)
    intent.putExtra("subject_ID_KEY", course.subjectId)
    // A course without a name, or named "original" in any case, shows only its group name;
    // otherwise the title is "group - course".
    if (course.courseName == null || course.courseName.equals("original", true)) {
        intent.putExtra("courseTitle", course.courseGroupName)
    } else {
        intent.putExtra("courseTitle", course.courseGroupName + " - " + course.courseName)
    }

    // With no selected child, the child, code and student id extras are all put as null.
    intent.putExtra("CHILD_KEY", selectedChild)
    intent.putExtra("studentCode", selectedChild?.code)
    intent.putExtra("STUDENT_ID_KEY", selectedChild?.studentId)
    startActivity(intent)
}

/*
 * Shows a course's actions as RecyclerView rows, where each list entry is a layout resource id
 * that is inflated into the row's FrameLayout. A tap reads the layout id at the holder's current
 * position and starts GenericActivity with a GENERIC_ACTIVITY extra naming a screen, plus the
 * student and course ids stored by the constructor. The plan screen also gets the course name, the
 * activities screen gets the certificate flag, and the behaviour screen gets the student id only.
 * A layout id that matches no case starts nothing.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity;

import java.util.ArrayList;

public class CourseDetailsActionsAdpater extends RecyclerView.Adapter<CourseDetailsActionsAdpater.ViewHolder> {

    private Context mContext;
    /**
     * Each entry serves twice: as the layout to inflate and as the key for the click switch. Row
     * order follows list order.
     */
    private ArrayList<Integer> layoutActionsIDSArrayList;
    /**
     * Sent to every screen except behaviour.
     */
    private int courseId;
    /**
     * Sent only with the activities screen.
     */
    private boolean isCertificateEnable;
    /**
     * courseName holds the constructor's courseName argument and is sent only with the plan
     * screen.
     */
    String courseName, subjectID;
    /**
     * Sent to all six screens.
     */
    int studentID;

    public CourseDetailsActionsAdpater(Context mContext, ArrayList<Integer> actions,
                                       int courseId , int studentID , boolean isCertificateEnable , String courseName , String subjectID) {
        this.mContext = mContext;
        layoutActionsIDSArrayList = actions;
        this.courseId = courseId;
        this.isCertificateEnable = isCertificateEnable;
        this.courseName =courseName;
        this.studentID=studentID;
        this.subjectID=subjectID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_details_action_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The action view is inflated on every bind. A null parent means the root's layout_
        // attributes are not turned into LayoutParams, so addView gives it the FrameLayout's
        // defaults.
        View view = LayoutInflater.from(mContext).inflate(layoutActionsIDSArrayList.get(position), null);
        // a recycled holder still carries the previously bound action view
        holder.frameLayout.removeAllViews();
        holder.frameLayout.addView(view);
    }

    @Override
    public int getItemCount() {
        return layoutActionsIDSArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.frameLayout) FrameLayout frameLayout;

        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);

            // The listener is set once per holder and looks up the action at click time, so it
            // follows whatever that holder is currently bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch is keyed on the layout id, not the position, so reordering the
                    // actions list keeps each action on its own screen.
                    switch (layoutActionsIDSArrayList.get(getAdapterPosition())) {
                        case R.layout.plan_course_details_action:
                            Intent planIntent = new Intent(mContext, GenericActivity.class);
                            planIntent.putExtra("GENERIC_ACTIVITY", "PLAN_FRAGMENT");
                            planIntent.putExtra("COURSE_GROUP_NAME", courseName);
                            planIntent.putExtra("COURSE_ID_KEY", courseId);
                            planIntent.putExtra("STUDENT_ID_KEY", studentID);
                            mContext.startActivity(planIntent);
                            break;
                        case R.layout.activities_course_details_action: //activities
                                Intent activityIntent = new Intent(mContext, GenericActivity.class);
                                activityIntent.putExtra("GENERIC_ACTIVITY", "ACTIVITIES_FRAGMENT");
                                activityIntent.putExtra("COURSE_ID_KEY", courseId);
                                activityIntent.putExtra("STUDENT_ID_KEY", studentID);
                                activityIntent.putExtra("IS_CERTIFICATES_ENABLED",isCertificateEnable);
                                mContext.startActivity(activityIntent);
                            break;
                        case R.layout.attendance_course_details_action: //attendance
                                Intent attendanceIntent = new Intent(mContext, GenericActivity.class);
                                attendanceIntent.putExtra("GENERIC_ACTIVITY", "ATTENDANCE_FRAGMENT");
                                attendanceIntent.putExtra("COURSE_ID_KEY", courseId);
                                attendanceIntent.putExtra("STUDENT_ID_KEY", studentID);
                                mContext.startActivity(attendanceIntent);
                            break;
                        case R.layout.awards_course_details_action: //awards
                                Intent badgesIntent = new Intent(mContext, GenericActivity.class);
                                badgesIntent.putExtra("GENERIC_ACTIVITY", "BADGES_FRAGMENT");
                                badgesIntent.putExtra("STUDENT_ID_KEY",studentID);
                                badgesIntent.putExtra("COURSE_ID_KEY", courseId);
                                mContext.startActivity(badgesIntent);
                            break;
                        // Unlike the other cases, no course id is added here.
                        case R.layout.behaviour_course_details_action: // behaviour
                            Intent behaviourIntent = new Intent(mContext, GenericActivity.class);
                            behaviourIntent.putExtra("GENERIC_ACTIVITY", "BEHAVIOUR_FRAGMNET");
                            behaviourIntent.putExtra("STUDENT_ID_KEY",studentID);
                            mContext.startActivity(behaviourIntent);
                            break;
                        case R.layout.grade_book_course_details_action:
                            Intent gradebookIntent = new Intent(mContext, GenericActivity.class);
                            gradebookIntent.putExtra("GENERIC_ACTIVITY", "GRAD_BOOK_FRAGMENT");
                            gradebookIntent.putExtra("COURSE_ID_KEY", courseId);
                            gradebookIntent.putExtra("STUDENT_ID_KEY",studentID);
                            mContext.startActivity(gradebookIntent);
                            break;
                        // Unknown layout ids make the tap a no-op.
                        default:
                            break;
                    }
                }
            });
        }




    }
}

/*
 * Binds a list of active courses to rows in one of two layouts, chosen once for every item by
 * isListView. Each row shows a title, a subtitle and a cover image loaded with Glide. A tap hands
 * the course to the listener. The caller's list is kept by reference, so the caller must notify
 * the adapter after changing it.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.courses.ActiveCourse;

import java.util.List;

/**
 * A child's courses as list rows or grid cards; a tap reports the course.
 */
public class ActiveCoursesAdapter extends RecyclerView.Adapter<ActiveCoursesAdapter.ViewHolder> {

    private final Context context;
    private final List<ActiveCourse> courses;
    /**
     * Fixed at construction. Both layouts must contain the course_cover, course_title and
     * course_subtitle views that ViewHolder looks up.
     */
    private final boolean isListView;
    private final ListItemClickCallback listener;

    /**
     * @param isHome true for the compact home list; the courses screen passes false.
     */
    public ActiveCoursesAdapter(Context context, List<ActiveCourse> courses, boolean isListView, boolean isHome,
                                ListItemClickCallback listener) {
        this.context = context;
        this.courses = courses;
        this.isListView = isListView;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists; the flag alone picks the layout for all rows.
        int layout = isListView ? R.layout.item_active_course_list : R.layout.item_active_course_grid;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActiveCourse course = courses.get(position);
        // Uses the group name when present and falls back to the course name when it is null.
        holder.title.setText(course.courseGroupName != null ? course.courseGroupName : course.courseName);
        holder.subtitle.setText(course.title);
        // The course_bg drawable stands in while the cover loads.
        Glide.with(context).load(course.coverPhotoUrl).placeholder(R.drawable.course_bg).into(holder.cover);
        // The listener receives the course object bound to this row, not its position.
        holder.itemView.setOnClickListener(v -> listener.onListItemClickListener(course));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return courses == null ? 0 : courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView subtitle;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.course_cover);
            title = itemView.findViewById(R.id.course_title);
            subtitle = itemView.findViewById(R.id.course_subtitle);
        }
    }
}

/*
 * Shows a behaviour list where position 0 is a header and every later position p shows reasons[p -
 * 1]. The header takes the "Up" and "Down" counts from the summary list, shows each count with a
 * rounded percentage, and animates a progress bar to the positive percentage. Each reason row
 * shows a title and level coloured green or red by direction, the creator, the date, an icon
 * loaded by Glide, and a note capped at four lines that a tap expands or collapses. A "show more"
 * label appears only while the note is collapsed and cut short.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourReason;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.TotalBehaviourSummary;
import com.valrorio.winjigo.parentmoe.utils.AppConstants;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class BehaviourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BehaviourReason> reasons;
    /**
     * Only entries whose type equals "Up" or "Down" exactly are read; when a type repeats, the
     * later entry's count wins.
     */
    private List<TotalBehaviourSummary> totalBehaviourSummaries;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public BehaviourAdapter(Context context, List<BehaviourReason> reasons, List<TotalBehaviourSummary> totalBehaviourSummaries) {
        this.context = context;
        this.reasons = reasons;
        this.totalBehaviourSummaries = totalBehaviourSummaries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header gets the reason row layout.
        if (viewType != VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_behavior, parent, false);
            return new ItemBehaviorHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_behavior_general, parent, false);
            return new HeaderBehaviorHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerViewHolder, int position) {
        // Header and reason positions differ by one, which matches getItemCount adding one row.
        if (position != 0) {
            final BehaviourReason reason = reasons.get(position - 1);
            final ItemBehaviorHolder holder = (ItemBehaviorHolder) recyclerViewHolder;
            // The grey span covers only the label, up to the first newline. When the note is null
            // or empty, the next assignment replaces the whole text with an empty string.
            String fullString = context.getString(R.string.label_add_notes) + "\n" + reason.note;
            SpannableString note = new SpannableString(fullString
            );
            note.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_500)),
                    0, fullString.indexOf("\n"), 0);
            holder.note = (reason.note != null && !reason.note.isEmpty()) ? note : new SpannableString("");
            // A recycled holder may still be expanded from its last row.
            holder.description.setMaxLines(4);
            holder.description.setText(holder.note);
            holder.itemView.setOnClickListener(view -> holder.switchExpandCollapse());
            // Posting defers the check until the TextView has laid out the new text, since
            // getLayout is null or stale before that.
            holder.description.post(holder::layoutListener);
            holder.teacher.setText(reason.createdBy);
            holder.date.setText(Utils.getBehaviourDate(reason.creationDate));
            holder.title.setText(reason.reasonText);
            bindBehaviorLevel(reason.behaviorLevel, context, holder.behaviorLevel);
            bindLevelColor(reason.isUp, holder.behaviorLevel);
            holder.title.setTextColor(ContextCompat.getColor(context, reason.isUp ? R.color.green_behavior : R.color.red_behavior));
            // The icon URL is the issuer URL followed by the reason's icon path; while loading and
            // on failure, a positive or negative drawable is shown according to isUp.
            Glide.with(context)
                    .load(AppConstants.AUTH_ISSUER_URL + reason.IconURL)
                    .placeholder(reason.isUp ? R.drawable.positive_ic_large : R.drawable.negative_ic_large)
                    .error(reason.isUp ? R.drawable.positive_ic_large : R.drawable.negative_ic_large)
                    .dontAnimate()
                    .into(holder.icon);
        } else {
            HeaderBehaviorHolder headerBehaviorHolder = (HeaderBehaviorHolder) recyclerViewHolder;
            // Both stay 0 when no summary of that type is present.
            int positiveCount = 0, negativeCount = 0;
            double positivePercentage, negativePercentage;
            for (int i = 0; i < totalBehaviourSummaries.size(); i++) {
                TotalBehaviourSummary totalBehaviourSummary = totalBehaviourSummaries.get(i);
                if (totalBehaviourSummary.getBehaviourType().equals("Up")) {
                    positiveCount = totalBehaviourSummary.getBehaviourReasonsCount();
                } else if (totalBehaviourSummary.getBehaviourType().equals("Down")) {
                    negativeCount = totalBehaviourSummary.getBehaviourReasonsCount();
                }
            }

            // Made a double so the divisions below are floating point. With both counts 0 the
            // result is NaN, and Math.round(NaN) gives 0, so both percentages read 0.
            double totalCount = positiveCount + negativeCount;
            // Example: 2 up and 1 down give 66.67 and 33.33, which round to 67 and 33.
            positivePercentage = Math.round((positiveCount / totalCount) * 100);
            negativePercentage = Math.round((negativeCount / totalCount) * 100);

            // Rounding can push the sum past 100: 3 up and 5 down give 37.5 → 38 and 62.5 → 63,
            // which is 101. The smaller side is recomputed from the larger, here 100 − 63 = 37. On
            // a tie the positive side is the one recomputed.
            if ((negativePercentage + positivePercentage > 100)) {
                if (positiveCount > negativeCount) {
                    negativePercentage = 100 - positivePercentage;
                } else {
                    positivePercentage = 100 - negativePercentage;
                }
            }

            headerBehaviorHolder.positiveCount.setText(Utils.formatNumber(positiveCount));
            headerBehaviorHolder.negativeCount.setText(Utils.formatNumber(negativeCount));

            headerBehaviorHolder.positivePercentage.setText(Utils.formatNumber((int) positivePercentage) + "% " + context.getResources().getString(R.string.label_positive));
            headerBehaviorHolder.negativePercentage.setText(Utils.formatNumber((int) negativePercentage) + "% " + context.getResources().getString(R.string.label_negative));

            // The bar restarts from 0 on every header bind.
            headerBehaviorHolder.setProgressAnimate((int) positivePercentage);
        }
    }

    private void bindLevelColor(boolean isUp, TextView textView) {
        if (isUp) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green_behavior));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red_behavior));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty reason list still shows the header.
        return reasons.size() + 1;
    }


    private void bindBehaviorLevel(int behaviorLevel, Context context, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        // Uses the device locale's digits and grouping.
        String numberAsString = NumberFormat.getNumberInstance(Locale.getDefault()).format(behaviorLevel);
        textView.setText(context.getString(R.string.behavior_level) + " " + numberAsString);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    class HeaderBehaviorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar bar;
        @BindView(R.id.behavior_positive_count)
        TextView positiveCount;
        @BindView(R.id.behavior_positive_percentage)
        TextView positivePercentage;
        @BindView(R.id.behavior_negative_count)
        TextView negativeCount;
        @BindView(R.id.behavior_negative_percentage)
        TextView negativePercentage;

        HeaderBehaviorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Drives the bar's progress property from 0 to the target over 500 ms, slowing toward the
         * end.
         */
        public void setProgressAnimate(int progressTo) {
            ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", 0, progressTo);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }

    }

    class ItemBehaviorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.behavior_icon)
        ImageView icon;
        @BindView(R.id.behavior_date)
        TextView date;
        @BindView(R.id.behavior_description)
        TextView description;
        @BindView(R.id.teacher)
        TextView teacher;
        @BindView(R.id.behavior_title)
        TextView title;
        @BindView(R.id.textViewShowMore)
        TextView textViewShowMore;
        @BindView(R.id.wholeConstraint)
        ConstraintLayout wholeConstraint;
        @BindView(R.id.behavior_level)
        TextView behaviorLevel;
        /**
         * Kept so that collapsing can restore the note text.
         */
        SpannableString note;

        private void layoutListener() {
            Layout layout = description.getLayout();
            // "Show more" appears only while collapsed to four lines and the fourth line, index 3,
            // has ellipsized characters.
            if (description.getMaxLines() == 4 && layout != null && layout.getLineCount() > 3 && layout.getEllipsisCount(3) > 0) {
                textViewShowMore.setVisibility(View.VISIBLE);
            } else {
                textViewShowMore.setVisibility(View.GONE);
            }
        }

        /**
         * A limit of exactly 4 is treated as collapsed; any other value is treated as expanded.
         */
        private void switchExpandCollapse() {
            if (description.getMaxLines() == 4) {
                description.setMaxLines(Integer.MAX_VALUE);
            } else {
                description.setMaxLines(4);
                // Collapsing sets the stored note again, or an empty string if none was stored.
                description.setText(note == null ? "" : note);
            }

            // Expanded rows always hide the label, because the limit is no longer 4.
            layoutListener();
        }

        ItemBehaviorHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

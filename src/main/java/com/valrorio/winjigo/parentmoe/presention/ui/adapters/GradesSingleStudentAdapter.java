package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeCalculationMode;
import com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent;
import com.valrorio.winjigo.parentmoe.utils.UIUtils;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.ArrayList;

/**
 * Sectioned list with one section per grade category. The header shows the category name and
 * weight, and each row shows one gradable item.
 */
public class GradesSingleStudentAdapter extends SectionedRecyclerViewAdapter<GradesSingleStudentAdapter.ViewHolder> {


    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;

    private boolean isChanged = false;


    private ArrayList<com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent.UserGradeCategories> gradeCategories = new ArrayList<>();


    /**
     * Keeps the caller's list rather than a copy, so later changes to it show after a notify call.
     */
    public GradesSingleStudentAdapter(ArrayList<com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent.UserGradeCategories> grades) {
        this.gradeCategories = grades;

    }




    /**
     * Returns how many sections there will be.
     *
     * @return Number of sections.
     */
    @Override
    public int getSectionCount() {
        return gradeCategories.size();
    }

    /**
     * Returns how many items are in a section.
     *
     * @param section The section to get the item count for.
     * @return The number of items in the section.
     */
    @Override
    public int getItemCount(int section) {
        // A category with no gradable items still reports one row, which onBindViewHolder turns
        // into a placeholder.
        if (gradeCategories.get(section).UserGradableItems.size() > 0) {
            return gradeCategories.get(section).UserGradableItems.size();
        } else {
            return 1;
        }
    }

    /**
     * Gets the view type for a header in a section.
     *
     * @param sectionIndex The index of the section to get the header view type for.
     * @return The view type of the header.
     */
    @Override
    public int getHeaderViewType(int sectionIndex) {
        // onCreateViewHolder maps this value to the header layout.
        return TYPE_HEADER;
    }

    /**
     * Gets the view type for an item in a section.
     *
     * @param section        The index of the section to get the item view type for.
     * @param relativeOffset The relative offset, inside the targeted section.
     * @param absoluteOffset The absolute overall offset, inside all sections and items.
     * @return The view type of the item.
     */
    @Override
    public int getItemViewType(int section, int relativeOffset, int absoluteOffset) {
        // Every item uses one view type; onCreateViewHolder's default branch also falls back to
        // it.
        return TYPE_NORMAL;


    }

    /**
     * Invoked to bind the header view to the header item at the specified index.
     *
     * @param holder       The ViewHolder for the header.
     * @param sectionIndex The index of the section.
     * @param isExpanded   If the header is currently expanded.
     */
    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int sectionIndex, boolean isExpanded) {
        if (gradeCategories.get(sectionIndex) != null) {
            holder.tvCategoryName.setText(gradeCategories.get(sectionIndex).Name);
            holder.tvCategoryPercentage.setText(gradeCategories.get(sectionIndex).Weight + "%");

        }
    }

    /**
     * Invoked to bind the footer view to the footer item at the specified index.
     *
     * @param holder       The ViewHolder for the footer.
     * @param sectionIndex The index of the section.
     */
    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int sectionIndex) {

    }

    /**
     * Invoked to bind the item view to the gradable item at the specified position.
     *
     * @param holder           The ViewHolder for the item.
     * @param sectionIndex     The index of the section.
     * @param relativeOffset   The relative offset, inside the targeted section.
     * @param absoluteOffset   The absolute overall offset, inside all sections and items.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int sectionIndex, int relativeOffset, int absoluteOffset) {
        // Holders are recycled, so old grade text is cleared before any early return below.
        holder.tvTotalGrade.setText("");
        holder.textViewStudentGrade.setText("");

        if (gradeCategories == null || gradeCategories.isEmpty()) {
            return;
        }
        ArrayList<com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent.UserGradableItems> gradableItems = this.gradeCategories.get(sectionIndex).UserGradableItems;
        if (gradableItems == null || gradableItems.isEmpty()) {
            // Placeholder row for an empty category: the grade row is hidden and the empty
            // container is shown.
            holder.llSingleStudentGrade.setVisibility(View.GONE);
            holder.gradableItemsContainer.setVisibility(View.VISIBLE);

            return;

        }
        holder.mItem = gradableItems.get(relativeOffset);

        // Visibility is restored before the null check, so a holder that last showed a placeholder
        // is switched back.
        holder.llSingleStudentGrade.setVisibility(View.VISIBLE);
        holder.gradableItemsContainer.setVisibility(View.GONE);


        if (holder.mItem == null) {
            return;
        }

        // Mapped items show their grade disabled.
        if (holder.mItem.IsMapped) {
            holder.textViewStudentGrade.setEnabled(false);
        } else {
            holder.textViewStudentGrade.setEnabled(true);
        }


        holder.tvGradableItemName.setText(holder.mItem.ItemName);
        GradeCalculationMode calculationMode = this.gradeCategories.get(sectionIndex).CalculationMode;


        // The " / total" suffix is shown only in PointBased mode.
        holder.tvTotalGrade.setVisibility(calculationMode == GradeCalculationMode.PointBased?View.VISIBLE:View.GONE);



        if (calculationMode == GradeCalculationMode.Scale) {


            // In Scale mode the text color comes from the item's ScaleColor index.
            holder.textViewStudentGrade.setTextColor(UIUtils.getColorIntFromColorIndex(holder.mItem.ScaleColor));

            if (holder.mItem.GradeScale == null) {
                holder.textViewStudentGrade.setHint("-");
                holder.textViewStudentGrade.setText("");


            } else if (holder.mItem.GradeScale.equals("[[Undefined]]")) {
                // The "[[Undefined]]" marker is shown as a localized string, not as the raw text.
                holder.textViewStudentGrade.setText(holder.mView.getContext().getString(R.string.undefined_grade_scale));

            }else {
                holder.textViewStudentGrade.setText(holder.mItem.GradeScale);

            }


        } else {


            // With no score, only a hint is shown. For example, PointBased with total 20 shows "-
            // / 20", and Percent shows "- %".
            if (holder.mItem.UserScore == null) {
                if (holder.mItem.ItemTotalScore == null)
                    holder.textViewStudentGrade.setHint(calculationMode == GradeCalculationMode.Percent ? "- %" : "-");
                else
                    holder.textViewStudentGrade.setHint(calculationMode == GradeCalculationMode.Percent ? "- %" : "- / " + holder.mItem.ItemTotalScore);
                holder.textViewStudentGrade.setText("");

            } else {
                String gradeText = Utils.formatFloatToString(Float.valueOf(holder.mItem.UserScore));


                if (calculationMode == GradeCalculationMode.Percent) {


                    // Percent mode shows the item's percentage in place of the raw score.
                    gradeText = Utils.formatFloatToString(holder.mItem.getGradeInPercentage()) + " %";

                } else {
                    // In other modes the total goes in its own view, e.g. " / 20".
                    holder.tvTotalGrade.setText(" / " + holder.mItem.ItemTotalScore);


                }

                holder.textViewStudentGrade.setText(gradeText);
                // The Scale branch sets its own color; scored rows reset it to gray_darker.
                holder.textViewStudentGrade.setTextColor(UIUtils.getColorIntFromColorRes(R.color.gray_darker));

            }
        }
        // The tag holds the item's offset inside its section, not the absolute adapter position.
        holder.textViewStudentGrade.setTag(relativeOffset);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts bind into the same ViewHolder, so ButterKnife needs every @BindView id to
        // exist in whichever layout is inflated.
        switch (viewType) {
            default:
            case TYPE_NORMAL: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gradable_item, parent, false);

                return new ViewHolder(view);
            }

            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_category_layout, parent, false);
                return new ViewHolder(view);
            }
        }
    }

    /**
     * Serves header and item rows alike; mItem is set only on item rows.
     */
    class ViewHolder extends SectionedViewHolder  {
        final View mView;
        @BindView(R.id.textViewGradableItemName)
        TextView tvGradableItemName;
        @BindView(R.id.textViewTotalGrade)
        TextView tvTotalGrade;
        @BindView(R.id.linearLayoutSingleStudentGrade)
        LinearLayout llSingleStudentGrade;
        @BindView(R.id.textViewStudentGrade)
        TextView textViewStudentGrade;
        @BindView(R.id.textViewCategoryPercentage)
        TextView tvCategoryPercentage;
        @BindView(R.id.textViewCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.gradableItemsContainer)
        LinearLayout gradableItemsContainer;
        com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent.UserGradableItems mItem;

        ViewHolder(final View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

}

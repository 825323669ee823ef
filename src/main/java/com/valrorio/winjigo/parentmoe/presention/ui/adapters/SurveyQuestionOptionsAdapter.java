/*
 * Shows survey options as cards and keeps the chosen option ids in one set, seeded from the
 * options already marked selected. When editing is allowed, a tap toggles the tapped option. In
 * multi-selection its id is added or removed; in single selection it is removed if present, or
 * otherwise the whole set is replaced by it. After each tap the callback receives the set and
 * every row is rebound, so each card repaints from set membership. getSelectedOptionsIdsSet hands
 * out that same set rather than a copy.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ItemClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.surveys.answering.SurveyQuestionOption;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SurveyQuestionOptionsAdapter
        extends RecyclerView.Adapter<SurveyQuestionOptionsAdapter.OptionViewHolder> {

    private Context context;
    private List<SurveyQuestionOption> options;
    private boolean isMultiSelection;
    private boolean isEditDisabled;
    /**
     * Holds ids rather than positions, so selection is matched by getId at bind time. A HashSet
     * keeps each id only once.
     */
    private Set<Long> selectedOptionsIdsSet;
    private ItemClickCallback<Set<Long>> callback;

    public SurveyQuestionOptionsAdapter(Context context,
                                        List<SurveyQuestionOption> options,
                                        boolean isMultiSelection,
                                        boolean isEditDisabled,
                                        ItemClickCallback<Set<Long>> callback) {
        this.context = context;
        this.options = options;
        this.isMultiSelection = isMultiSelection;

        this.isEditDisabled = isEditDisabled; /*to either view the selected options
         (when it is not editable) */
        this.selectedOptionsIdsSet = new HashSet<>();

        this.callback = callback;

        // load selected items
        for (SurveyQuestionOption surveyQuestionOption : options) {
            // Options that share an id collapse into one entry; for example, selected ids 3, 7 and
            // 3 give {3, 7}.
            if (surveyQuestionOption.getSelected())
                selectedOptionsIdsSet.add(surveyQuestionOption.getId());
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survey_question_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, final int position) {
        SurveyQuestionOption currOption = options.get(position);
        holder.optionTV.setText(currOption.getTitle());

        // Both branches set the background and the text color, so a recycled card never keeps the
        // other state.
        if (selectedOptionsIdsSet.contains(currOption.getId())) {
            holder.optionCV.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.survey_option_selected));
            holder.optionTV.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.optionCV.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.survey_option_unselected));
            holder.optionTV.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return (options == null) ? 0 : (options.size());
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.surveyOptionCardView)
        CardView optionCV;

        @BindView(R.id.survey_question_option_tv)
        TextView optionTV;


        OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With editing disabled no listener is attached, so the cards only show the stored
            // selection.
            if (!isEditDisabled) {
                itemView.setOnClickListener(this::onClick);
            }

        }

        @Override
        public void onClick(View v) {
            // A tap before the last refresh is laid out has no position yet, and is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (isMultiSelection) {
                // tryRemoveOption returns true when the id was present, so a tap on a selected
                // option only deselects it.
                if (!tryRemoveOption(options.get(getAdapterPosition()).getId()))
                    selectedOptionsIdsSet.add(options.get(getAdapterPosition()).getId());
            } else {
                // Single mode example: with {3}, tapping 7 clears the set and gives {7}. Tapping 7
                // again gives {}, so an empty selection is possible.
                if (!tryRemoveOption(options.get(getAdapterPosition()).getId())) {
                    selectedOptionsIdsSet.clear();
                    selectedOptionsIdsSet.add(options.get(getAdapterPosition()).getId());
                }
            }

            if (callback != null)
                callback.onItemClicked(selectedOptionsIdsSet);

            // Rebinds every row, since in single mode one tap can change two cards.
            notifyDataSetChanged();
        }
    }

    private boolean tryRemoveOption(long optionId) {
        return selectedOptionsIdsSet.remove(optionId);
    }

    public Set<Long> getSelectedOptionsIdsSet() {
        return selectedOptionsIdsSet;
    }
}

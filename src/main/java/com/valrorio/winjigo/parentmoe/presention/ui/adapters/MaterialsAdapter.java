/*
 * Binds a list of Material records to rows of item_material, choosing each row's icon,
 * action-button label and visibility, and progress display from the record's materialType string.
 * Download progress reaches the rows by two routes: updateProgress fills progressMap, which is
 * read during binding when saveToExternalStorage is true, while onDownloadProgressChild writes
 * each Material's downloadProgress, which the file and video branches read when it is false and
 * isDownload is set. The button and the row body both report clicks to the shared
 * ListItemDownloadClickCallback. Activity and ltitool rows show a due date, and other rows show a
 * description, parsed as HTML when it is long.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.materials.Material;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsAdapter extends BaseDownloadAdapter<MaterialsAdapter.ViewHolder> {
    private static final String TAG = "MaterialsAdapter";
    private final Context context;
    private final List<Material> mValues;
    private final ListItemDownloadClickCallback mListener;
    /**
     * Descriptions longer than this many characters are flagged expandable and parsed as HTML. For
     * example, a 251-character description sets expandable to true, while one of 250 characters is
     * shown as plain text.
     */
    private static final int MAX_CHARS = 250;
    /**
     * When true, progress comes from progressMap and the button label starts as "download". When
     * false, the file and video rows pick their label from whether the file already exists and
     * take progress from each item's downloadProgress.
     */
    private boolean saveToExternalStorage = true;
    /**
     * Maps an adapter position to a percentage. It is written only by updateProgress and read only
     * by handleDownloadingProgress, so an entry belongs to a position, not to a particular
     * Material.
     */
    private Map<Integer, Integer> progressMap = new HashMap<>();

    /**
     * The listener goes both to the base class and into mListener for the click handlers here. The
     * list reference is held as given, so getItemCount and binding see later changes to it only
     * after the caller notifies the adapter.
     */
    public MaterialsAdapter(Context context, List<Material> items, boolean saveToExternalStorage, ListItemDownloadClickCallback listener) {
        super(listener);

        this.context = context;
        mValues = items;
        this.saveToExternalStorage = saveToExternalStorage;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final DownloadViewHolder downloadViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) downloadViewHolder;
        holder.mItem = mValues.get(position);
        holder.tvTitle.setText(holder.mItem.title);
        // The description and CMI type labels are hidden first because recycled rows may still
        // show them from an earlier item. Later branches make them visible again only where they
        // apply.
        holder.tvDesc.setVisibility(View.GONE);
        holder.cmiActivityType.setVisibility(View.GONE);

        // This label is a default. Most type cases overwrite it, but a "file" or "video" row with
        // saveToExternalStorage true keeps "download" and the button visibility chosen by
        // handleDownloadingProgress.
        if (saveToExternalStorage) {
            handleDownloadingProgress(holder, position);
            holder.btnDownload.setText(context.getText(R.string.label_download));
        } else {
            holder.btnDownload.setText(context.getText(R.string.label_open));
        }
        // Switching on a String requires materialType to be non-null, because a null value throws
        // NullPointerException here.
        switch (holder.mItem.materialType) {
            case "activity":

                // The icon depends on assessmentType: "TakeOnce" and "Practice" have their own
                // icons, and null or any other value falls back to ic_activity. The button is then
                // labelled and hidden, so activity rows open only through a row click.
                if (holder.mItem.assessmentType != null) {

                    if (holder.mItem.assessmentType.equals("TakeOnce")) {
                        holder.ivImage.setImageResource(R.drawable.label_type_take_once);
                    } else if (holder.mItem.assessmentType.equals("Practice")) {
                        holder.ivImage.setImageResource(R.drawable.ic_practice);

                    } else {
                        holder.ivImage.setImageResource(R.drawable.ic_activity);
                    }
                } else {
                    holder.ivImage.setImageResource(R.drawable.ic_activity);

                }
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.GONE);
                break;

            case "folder":
                holder.ivImage.setImageResource(R.drawable.folder);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "nafham":
                holder.ivImage.setImageResource(R.drawable.ic_nafham);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "au":
                handleCMI_Material(holder);
                break;
            case "scorm":
                holder.ivImage.setImageResource(R.drawable.ic_scorm);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "file":

                holder.ivImage.setImageResource(R.drawable.ic_file);

                // With internal storage, the label is "open" if Utils.isFileExist finds the target
                // of downloadUrl, and "download" otherwise.
                if (!saveToExternalStorage) {
                    holder.btnDownload.setVisibility(View.VISIBLE);
                    if (Utils.isFileExist(holder.mItem.downloadUrl)) {
                        holder.btnDownload.setText(context.getText(R.string.label_open));
                    } else {
                        holder.btnDownload.setText(context.getText(R.string.label_download));
                    }
                    // The progress bar is shown only while downloadProgress is strictly between 0
                    // and 100. At 45, the row shows "45 %" and hides the download view. At 0 or
                    // 100, the bar and text are hidden and the download view comes back.
                    if (isDownload) {
                        if (holder.mItem.downloadProgress > 0 && holder.mItem.downloadProgress < 100) {
                            holder.downloadProgressBarRelativeLayout.setVisibility(View.VISIBLE);
                            holder.tvProgress.setText(holder.mItem.downloadProgress + " %");
                            holder.tvProgress.setVisibility(View.VISIBLE);
                            // The animated setProgress overload exists only from API 24 (N), so
                            // older devices use the plain call.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                holder.progressBar.setProgress(holder.mItem.downloadProgress, true);
                            } else {
                                holder.progressBar.setProgress(holder.mItem.downloadProgress);
                            }
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.getViewDownload().setVisibility(View.GONE);
                        } else {
                            holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);

                            //To hide this percent view
                            holder.tvProgress.setText(null);
                            holder.tvProgress.setVisibility(View.GONE);

                            holder.progressBar.setVisibility(View.GONE);
                            holder.getViewDownload().setVisibility(View.VISIBLE);

                        }
                    }

                }
                break;

            case "video":
                holder.ivImage.setImageResource(R.drawable.ic_video);
                if (!saveToExternalStorage) {
                    holder.btnDownload.setVisibility(View.VISIBLE);
                    // Unlike "file", a null or empty downloadUrl skips the existence check and
                    // labels the button "open".
                    if (holder.mItem.downloadUrl != null && !holder.mItem.downloadUrl.isEmpty()) {
                        if (Utils.isFileExist(holder.mItem.downloadUrl)) {
                            holder.btnDownload.setText(context.getText(R.string.label_open));
                        } else {
                            holder.btnDownload.setText(context.getText(R.string.label_download));
                        }
                    } else {
                        holder.btnDownload.setText(context.getText(R.string.label_open));
                    }
                    if (isDownload) {
                        if (holder.mItem.downloadProgress > 0 && holder.mItem.downloadProgress < 100) {
                            holder.downloadProgressBarRelativeLayout.setVisibility(View.VISIBLE);
                            holder.tvProgress.setText(holder.mItem.downloadProgress + " %");
                            holder.tvProgress.setVisibility(View.VISIBLE);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                holder.progressBar.setProgress(holder.mItem.downloadProgress, true);
                            } else {
                                holder.progressBar.setProgress(holder.mItem.downloadProgress);
                            }
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.getViewDownload().setVisibility(View.GONE);
                        } else {
                            holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);

                            //To hide this percent view
                            holder.tvProgress.setText(null);
                            holder.tvProgress.setVisibility(View.GONE);

                            holder.progressBar.setVisibility(View.GONE);
                            holder.getViewDownload().setVisibility(View.VISIBLE);
                        }
                    }

                }
                break;

            case "inclassactivity":
                holder.ivImage.setImageResource(R.drawable.ic_in_class);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);

                break;
            case "survey":
                holder.ivImage.setImageResource(R.drawable.ic_survey);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "quiz":
                holder.ivImage.setImageResource(R.drawable.ic_quiz);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "discussion":
                holder.ivImage.setImageResource(R.drawable.ic_discussion);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "html5":
                holder.ivImage.setImageResource(R.drawable.ic_html);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "ltitool":
                holder.ivImage.setImageResource(R.drawable.ic_lti);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "link":
                holder.ivImage.setImageResource(R.drawable.ic_link);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            // The "ien", "lor" and "edushare" cases do not touch
            // downloadProgressBarRelativeLayout. The progress layout keeps whatever
            // handleDownloadingProgress or the recycled row left in it.
            case "ien":
                holder.ivImage.setImageResource(R.drawable.ic_ein);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case "lor":
                holder.ivImage.setImageResource(R.drawable.ic_lor);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case "edushare":
                holder.ivImage.setImageResource(R.drawable.ic_edushare);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case "poll":
                holder.ivImage.setImageResource(R.drawable.ic_polls);
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            case "youtube":
                holder.ivImage.setImageResource(R.drawable.ic_youtube);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                break;
            // Any materialType not listed above gets the generic icon and no button.
            default:
                holder.ivImage.setImageResource(R.drawable.ic_other);

                holder.btnDownload.setVisibility(View.GONE);
                break;
        }

        // The listener captures the position passed to this bind and looks the Material up in
        // mValues again when the click happens.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemDownloadClickListener(mValues.get(position), position);
                }
            }
        });

        // A row click clears the inherited isDownload flag before asking the listener for a
        // preview. This affects the progress branches for file and video on later binds.
        holder.itemView.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    isDownload = false;
                    mListener.onListItemClickListenerPreview(mValues.get(position));
                }
            }
        });


        // Activity and ltitool rows show a due-date line, using a placeholder string when dueDate
        // is null or empty. For the description, ltiTitle takes priority, then a "File" submission
        // type shows the handout label. Otherwise tvDesc stays hidden from the reset above.
        if (holder.mItem.materialType.equals("activity") || holder.mItem.materialType.equals("ltitool")) {
            String dueDate = "";
            if (holder.mItem.dueDate == null || holder.mItem.dueDate.isEmpty()) {
                dueDate += context.getString(R.string.label_empty_due_date);
            } else {
                dueDate += Utils.formatDate(holder.mItem.dueDate);
            }

            holder.tvDate.setText(dueDate);
            holder.tvDate.setVisibility(View.VISIBLE);

            if (holder.mItem.ltiTitle != null && !holder.mItem.ltiTitle.isEmpty()) {
                holder.tvDesc.setText(holder.mItem.ltiTitle);
                holder.tvDesc.setVisibility(View.VISIBLE);
            } else if (holder.mItem.submissionType != null && holder.mItem.submissionType.equals("File")) {
                holder.tvDesc.setText(R.string.label_type_handout);
                holder.tvDesc.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvDate.setVisibility(View.GONE);
            if (holder.mItem.description != null && !holder.mItem.description.isEmpty()) {


                holder.tvDesc.setVisibility(View.VISIBLE);
                // The expandable flag is written back onto the Material, where other code can read
                // it. Whether expand is set or not, the full description goes through
                // Html.fromHtml, with FROM_HTML_MODE_LEGACY passed on API 24 and above.
                if (holder.mItem.description.length() > MAX_CHARS) {

                    holder.mItem.expandable = true;

                    if (holder.mItem.expand) {
                        String description = holder.mItem.description;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.tvDesc.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            holder.tvDesc.setText(Html.fromHtml(description));
                        }


                    } else {
                        String description = holder.mItem.description;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.tvDesc.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            holder.tvDesc.setText(Html.fromHtml(description));
                        }
                    }

                } else {
                    // Descriptions of MAX_CHARS or fewer are set as plain text without HTML
                    // parsing.
                    holder.mItem.expandable = false;
                    holder.tvDesc.setText(holder.mItem.description);

                }


            } else {
                // A null or empty description leaves tvDesc hidden.
                holder.mItem.expandable = false;

            }


        }


    }

    /**
     * Reads this position's entry in progressMap. With no entry, the bar is reset to 0 and hidden
     * and the button is shown. A value from 1 to 99 hides the button and shows the bar with text
     * such as "60%". Exactly 100 shows the button and resets the bar. Any other value, such as 0,
     * leaves the views as they were.
     */
    private void handleDownloadingProgress(final ViewHolder holder, int position) {

        Integer progress = progressMap.get(position);
        if (progress != null) {
            if (progress > 0 && progress < 100) {
                holder.btnDownload.setVisibility(View.GONE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    holder.progressBar.setProgress(progress, true);
                } else {
                    holder.progressBar.setProgress(progress);
                }

                holder.tvProgress.setText(progress + "%");

            } else if (progress == 100) {
                holder.btnDownload.setVisibility(View.VISIBLE);
                holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
                holder.progressBar.setProgress(0);

            }
        } else {
            holder.progressBar.setProgress(0);
            holder.downloadProgressBarRelativeLayout.setVisibility(View.GONE);
            holder.btnDownload.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles "au" materials: it sets the CMI icon, hides the button, and shows assessmentType as
     * a label only when it is non-empty. The progress layout is not changed here.
     */
    private void handleCMI_Material(ViewHolder holder) {
        holder.ivImage.setImageResource(R.drawable.ic_cmi_assessment);
        holder.btnDownload.setVisibility(View.GONE);
        if (holder.mItem.assessmentType == null || holder.mItem.assessmentType.isEmpty()) {
            holder.cmiActivityType.setVisibility(View.GONE);
        } else {
            holder.cmiActivityType.setVisibility(View.VISIBLE);
            holder.cmiActivityType.setText(holder.mItem.assessmentType);

        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The fields are bound by ButterKnife from item_material. progressBar, tvProgress and
     * downloadProgressBarRelativeLayout are not declared here and come from DownloadViewHolder.
     */
    class ViewHolder extends DownloadViewHolder {
        final View mView;
        @BindView(R.id.textViewDownload)
        TextView btnDownload;
        @BindView(R.id.textViewCmiType)
        TextView cmiActivityType;
        @BindView(R.id.imageView1)
        ImageView ivImage;
        @BindView(R.id.textViewDesc)
        TextView tvDesc;
        @BindView(R.id.textViewDate)
        TextView tvDate;
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        Material mItem;

        ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * The download button serves as this row's download view, which the file and video
         * branches hide while progress is displayed.
         */
        @Override
        View getViewDownload() {
            return btnDownload;
        }

    }

    /**
     * Stores progress on the Material without notifying the adapter, so the row shows it at its
     * next bind. Only the file and video branches with saveToExternalStorage false read this
     * value.
     */
    @Override
    void onDownloadProgressChild(int position, int progress) {
        mValues.get(position).downloadProgress = progress;
    }


    /**
     * Records the percentage and then rebinds the row, so handleDownloadingProgress reads the new
     * value. For example, updateProgress(3, 60) makes row 3 show its bar at 60%.
     */
    public void updateProgress(int position, int progress) {
        progressMap.put(position, progress);
        notifyItemChanged(position);
    }

    private void showUnsupportedMaterialMessage() {
    }
}

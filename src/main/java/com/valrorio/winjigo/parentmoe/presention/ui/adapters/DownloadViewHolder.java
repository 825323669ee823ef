/*
 * Looks up the progress views by id once per row, so later binds reuse them; subclasses supply the
 * download trigger.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.R;

/**
 * A row that can download its file: the view that starts the download, and the progress views.
 */
public abstract class DownloadViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so this package can update them directly; any of them is null when the row
     * layout lacks its id.
     */
    TextView tvProgress;
    ProgressBar progressBar;
    View downloadProgressBarRelativeLayout;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        tvProgress = itemView.findViewById(R.id.tvProgress);
        progressBar = itemView.findViewById(R.id.progressBar);
        downloadProgressBarRelativeLayout = itemView.findViewById(R.id.downloadProgressBarRelativeLayout);
    }

    abstract View getViewDownload();
}

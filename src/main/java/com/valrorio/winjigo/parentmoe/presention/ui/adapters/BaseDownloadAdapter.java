/*
 * Base for RecyclerView adapters whose rows carry a download control, a progress bar and a
 * percentage label. As a DownloadViewList it receives download events, and each one that has a
 * position ends in notifyItemChanged, so the row redraws from its current data. Subclasses call
 * downloadProgress from their bind step with the row's BaseDownloadObject, and implement
 * onDownloadProgressChild to record progress before the redraw. Errors have no position and only
 * show a long toast.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.download.BaseDownloadObject;
import com.valrorio.winjigo.parentmoe.presention.ui.views.DownloadViewList;
import com.valrorio.winjigo.parentmoe.utils.messaging.Toaster;

public abstract class BaseDownloadAdapter<T> extends RecyclerView.Adapter<DownloadViewHolder>
        implements DownloadViewList {

    /**
     * While false, downloadProgress still wires the click but leaves the progress views as they
     * are. Here only onDownloadComplete writes it, setting it back to true.
     */
    protected boolean isDownload = true;
    private final ListItemDownloadClickCallback mListener;

    public BaseDownloadAdapter(ListItemDownloadClickCallback listener) {
        mListener = listener;
    }

    /**
     * Progress strictly between 0 and 100 shows the label and bar and hides the control; 45 gives
     * "45 %". Any other value, including 0 and 100, clears the label, hides the bar and shows the
     * control.
     */
    public void downloadProgress(DownloadViewHolder holder, BaseDownloadObject baseDownloadObject) {

        holder.getViewDownload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position is read when the click happens, not when the row was bound.
                    mListener.onItemDownloadClickListener(baseDownloadObject, holder.getAdapterPosition());
                }
            }
        });


        if (isDownload) {
            if (baseDownloadObject.downloadProgress > 0
                    && baseDownloadObject.downloadProgress < 100) {
                holder.tvProgress.setText(baseDownloadObject.downloadProgress + " " + "%");
                holder.tvProgress.setVisibility(View.VISIBLE);
                // The animated overload of setProgress exists from API 24 (N) only.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    holder.progressBar.setProgress(baseDownloadObject.downloadProgress, true);
                else holder.progressBar.setProgress(baseDownloadObject.downloadProgress);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.getViewDownload().setVisibility(View.GONE);
            } else {
                holder.tvProgress.setText(null);
                holder.tvProgress.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.getViewDownload().setVisibility(View.VISIBLE);
            }
        }
    }

    abstract void onDownloadProgressChild(int position, int progress);

    @Override
    public void onDownloadStart(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onDownloadCancel(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onDownloadProgress(int position, int progress) {
        // The child must record the progress before the rebind, or the row would redraw with the
        // old value.
        onDownloadProgressChild(position, progress);
        notifyItemChanged(position);
    }

    @Override
    public void onDownloadComplete(int position, String filePath) {
        isDownload = true;
        notifyItemChanged(position);
    }

    @Override
    public void onError(com.downloader.Error error) {
        Toaster.longToast(error.toString());

    }

}

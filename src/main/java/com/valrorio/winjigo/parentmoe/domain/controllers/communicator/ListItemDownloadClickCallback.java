/*
 * Adds two more row actions to the plain row-click callback, so that one listener serves open,
 * download and preview.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * A list whose rows can also be downloaded (with the row's position, which download progress is
 * reported against) or previewed.
 */
public interface ListItemDownloadClickCallback extends ListItemClickCallback {
    void onItemDownloadClickListener(Object item, int position);

    void onListItemClickListenerPreview(Object item);
}

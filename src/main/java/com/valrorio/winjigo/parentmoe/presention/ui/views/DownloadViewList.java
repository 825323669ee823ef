/*
 * Callbacks a download presenter sends while a file is fetched; onError carries only the
 * downloader's Error and no list position.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

/**
 * Progress of file downloads started from a list; each event names the list position that asked
 * for the file.
 */
public interface DownloadViewList {

    void onDownloadStart(int pos);

    void onDownloadCancel(int pos);

    /**
     * @param progress percent, 0 to 100
     */
    void onDownloadProgress(int pos, int progress);

    /**
     * @param path the downloaded file
     */
    void onDownloadComplete(int pos, String path);

    void onError(com.downloader.Error error);
}

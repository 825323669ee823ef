/*
 * Stand-in for PRDownloader's com.downloader.Error (com.mindorks.android:prdownloader, not served):
 * why a download failed. The app only shows it through toString().
 */
package com.downloader;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

/*
 * Opens a material for viewing, picking a route from MaterialType: PDFs go to a system chooser for
 * an outside viewer, YouTube links try the YouTube app first, and files and everything else open
 * in FileViewerActivity with the link under the "FILE_URL" extra. Two URIs may be given; PDF and
 * FILE prefer fileUrl, DEFAULT prefers url, and YOUTUBE only looks at url. When the URIs a branch
 * reads are null, nothing is started. The helpers are static and need an AppCompatActivity to
 * start activities and to host the PDF error dialog.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrorio.winjigo.parentmoe.presention.ui.activities.FileViewerActivity;

public class FilePreviewer {

    public enum MaterialType {
        PDF,
        FILE,
        YOUTUBE,
        DEFAULT
    }

    /**
     * materialType must not be null: a switch on a null enum throws NullPointerException.
     */
    public static void previewAndDisplayFile(AppCompatActivity activity, Uri url, MaterialType materialType, Uri fileUrl) {
        switch (materialType) {
            case PDF:
                if (fileUrl != null) {
                    previewPDF(activity, fileUrl);
                } else if (url != null) {
                    previewPDF(activity, url);
                }
                break;
            case YOUTUBE:
                if (url != null) {
                    openYouTubeInWebView(activity, url);
                }
                break;
            case FILE:
                if (fileUrl != null) {
                    openInGoogleDocs(activity, fileUrl);
                } else if (url != null) {
                    openInGoogleDocs(activity, url);
                }
                break;
            // Also catches DEFAULT; here url wins over fileUrl, the reverse order of the PDF and
            // FILE branches.
            default:
                if (url != null) {
                    System.out.println("URL ACTION " + url);
                    openInWebView(activity, url);
                } else if (fileUrl != null) {
                    System.out.println("URL Download " + fileUrl);

                    openInWebView(activity, fileUrl);
                }
                break;
        }
    }

    private static void previewPDF(AppCompatActivity activity, Uri pdfUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        // setFlags replaces all flags; NO_HISTORY keeps the viewer out of the back stack once the
        // user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        Intent chooser = Intent.createChooser(intent, "Open PDF");

        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // Shows a dialog instead of letting the ActivityNotFoundException crash the screen.
            new AlertDialog.Builder(activity)
                    .setTitle("No Application Found")
                    .setMessage("Please install a PDF viewer to view this document.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    private static void openYouTubeInWebView(AppCompatActivity activity, Uri videoUri) {
        // The video id is the "v" parameter of a watch link, else the last path segment
        // (youtu.be/ID, /embed/ID).
        String videoId = videoUri.getQueryParameter("v") != null
                ? videoUri.getQueryParameter("v") : videoUri.getLastPathSegment();
        // With videoId "abc" the Intent data becomes "vnd.youtube:abc", a scheme the YouTube app
        // registers for.
        Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        // resolveActivity returns null when no installed app handles the scheme, so the original
        // web link goes to the in-app viewer instead.
        if (youTubeIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(youTubeIntent);
        } else {
           openInWebView(activity, videoUri);
        }
    }

    private static void openInGoogleDocs(AppCompatActivity activity, Uri fileUri) {
        Intent intent = new Intent(activity, FileViewerActivity.class);
        // This flag is the only difference from openInWebView; the extra names are literals and
        // must match what FileViewerActivity reads.
        intent.putExtra("IS_GOOGLE_DOC", true);
        intent.putExtra("FILE_URL", fileUri.toString());
        activity.startActivity(intent);
    }

    private static void openInWebView(AppCompatActivity activity, Uri url) {
        System.out.println("urllll  "+url);
        Intent intent = new Intent(activity, FileViewerActivity.class);
        System.out.println("urllll33  "+url.toString());
        intent.putExtra("FILE_URL", url.toString());
        activity.startActivity(intent);
    }
}

/*
 * Downloads a file from a URL into the shared Downloads area through MediaStore and returns the
 * content Uri of the new entry, or null on failure. It first inserts a MediaStore record, with a
 * relative path on Android 10 and later or an absolute file path on older releases, then opens an
 * output stream on that record and copies the network stream into it in 1 KB chunks while
 * reporting percentages to an optional listener. An IOException during the copy deletes the
 * record. The work is blocking network I/O, so it must run off the main thread, where Android
 * rejects network access.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MediaFileDownloader {

    private static final String TAG = "MediaStoreFileDownloader";

    /**
     * Called synchronously from inside the copy loop, on the thread doing the download, once per
     * chunk read.
     */
    public interface ProgressListener {
        void onProgressUpdate(int progress);
    }

    /**
     * Returns the MediaStore content Uri of the saved file, or null when the record cannot be
     * created, the output stream cannot be opened or the download fails.
     */
    public static Uri downloadFileToMediaStore(Context context, String fileUrl, String fileName, String mimeType, ProgressListener progressListener) {
        long totalSize = 0;
        long downloadedSize = 0;

        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        Uri contentUri;

        // RELATIVE_PATH and MediaStore.Downloads exist from API 29 (Q); older releases need an
        // absolute path in the DATA column and the generic external Files collection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/YourAppName");

            Uri collectionUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            System.out.println("collectionUri223 = " + collectionUri);

            contentUri = resolver.insert(collectionUri, contentValues);

        } else {
            // The folder and any parents are created before its path is written into DATA.
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "YourAppName");
            if (!path.exists()) {
                path.mkdirs();
            }
            // Only on this older path: "report" with "application/pdf" becomes "report.pdf", while
            // "report.v2" keeps its name because it already contains a dot.
            if (!fileName.contains(".") && mimeType != null) {
                fileName = fileName + getFileExtensionFromMimeType(mimeType);
            }
            File destinationFile = new File(path, fileName);
            contentValues.put(MediaStore.MediaColumns.DATA, destinationFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            Uri collectionUri = MediaStore.Files.getContentUri("external");
            System.out.println("collectionUri223 = " + collectionUri);

            contentUri = resolver.insert(collectionUri, contentValues);
        }

        // No record exists at this point, so there is nothing to delete.
        if (contentUri == null) {
            Log.e(TAG, "Failed to create new MediaStore record");
            return null;
        }

        // try-with-resources closes both streams, in reverse order, on every exit including the
        // early return below; the bytes are read from this input stream.
        try (OutputStream outputStream = resolver.openOutputStream(contentUri);
             InputStream inputStream = new BufferedInputStream(new URL(fileUrl).openStream())) {

            if (outputStream == null) {
                Log.e(TAG, "Failed to open output stream.");
                return null;
            }

            // A second connection is opened only for its Content-Length header;
            // getContentLengthLong returns -1 when the server sends no length.
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            totalSize = connection.getContentLengthLong();

            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);

                downloadedSize += bytesRead;

                // The product is a long, so large files do not overflow int: 512 bytes of 2048
                // gives 51200 / 2048 = 25 percent.
                int progress = (int) ((downloadedSize * 100) / totalSize);
                System.out.println("Progress: " + progress);
                // An unknown length (-1) gives no progress to report.
                if (progressListener != null && totalSize > 0) {
                    progressListener.onProgressUpdate(progress);
                }
            }

            Log.d(TAG, "File downloaded and saved to MediaStore: " + contentUri.toString());
            return contentUri;

        } catch (IOException e) {
            Log.e(TAG, "Failed to download file: " + e.getMessage());
            // Removes the partly written record so no truncated file stays in Downloads.
            resolver.delete(contentUri, null, null);
            return null;
        }
    }

    /**
     * Exact, case-sensitive match on the whole MIME type, so a value with parameters such as
     * "text/plain; charset=utf-8" falls to the default; the empty string leaves the name
     * unchanged.
     */
    private static String getFileExtensionFromMimeType(String mimeType) {
        switch (mimeType) {
            case "application/pdf":
                return ".pdf";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document": // DOCX
                return ".docx";
            case "application/msword": // DOC
                return ".doc";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet": // XLSX
                return ".xlsx";
            case "application/vnd.ms-excel": // XLS
                return ".xls";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation": // PPTX
                return ".pptx";
            case "application/vnd.ms-powerpoint": // PPT
                return ".ppt";
            case "text/plain":
                return ".txt";
            case "text/csv":
            case "text/comma-separated-values":
                return ".csv";
            case "application/json":
                return ".json";
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            case "video/mp4":
                return ".mp4";
            case "application/zip":
                return ".zip";
            case "application/x-rar-compressed":
                return ".rar";
            default:
                return "";
        }
    }
}

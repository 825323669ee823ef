/*
 * Immutable value object for a download request: every field is final, set once by the constructor
 * and read through getters.
 */
package com.valrorio.winjigo.parentmoe.domain.models.download;

/**
 * A file ready to be downloaded: its name, size in MB, remote URL, the local directory to save it
 * in, and the list position that asked for it.
 */
public class AttachedFile {

    private final String fileName;
    /**
     * Size in megabytes as a float, so fractions such as 0.5 are kept.
     */
    private final float fileSizeMB;
    private final String fileURL;
    private final String downloadDir;
    /**
     * Carried unchanged through the request; this class never reads or alters it.
     */
    private final int pos;

    public AttachedFile(String fileName, float fileSizeMB, String fileURL, String downloadDir, int pos) {
        this.fileName = fileName;
        this.fileSizeMB = fileSizeMB;
        this.fileURL = fileURL;
        this.downloadDir = downloadDir;
        this.pos = pos;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSizeMB() {
        return fileSizeMB;
    }

    public String getFileURL() {
        return fileURL;
    }

    /**
     * The directory the file is downloaded into.
     */
    public String getDownloadDir() {
        return downloadDir;
    }

    public int getPos() {
        return pos;
    }
}

/*
 * Holds one row of the photos list. Every field is final and is set only by the constructor, and
 * the class extends BaseDownloadObject.
 */
package com.valrorio.winjigo.parentmoe.domain.dto.models;

import com.valrorio.winjigo.parentmoe.domain.models.download.BaseDownloadObject;

import java.util.List;

/**
 * A row of the photos list: an album (type 0, several paths) or a single photo (type 1, its path
 * first).
 */
public class PhotoDto extends BaseDownloadObject {

    private final int type;
    private final String title;
    private final List<String> paths;
    /**
     * In bytes.
     */
    private final long size;

    public PhotoDto(int type, String title, List<String> paths, long size) {
        this.type = type;
        this.title = title;
        this.paths = paths;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPaths() {
        // Returns the list that was passed to the constructor, not a copy, so changes a caller
        // makes to it are seen by this object too.
        return paths;
    }

    public long getSize() {
        return size;
    }
}

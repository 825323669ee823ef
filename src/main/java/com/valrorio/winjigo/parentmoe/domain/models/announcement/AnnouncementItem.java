/*
 * Gson model of an announcement whose private PascalCase fields match the JSON keys. The only
 * logic is getFilteredFilesBySIS, which builds a fresh list of the attachments that still carry
 * file data.
 */
package com.valrorio.winjigo.parentmoe.domain.models.announcement;

import java.util.ArrayList;
import java.util.List;

/**
 * An announcement to the parent (Gson fills the fields by name).
 */
public class AnnouncementItem {

    private int Id;
    private String Title;
    private String CreatedByUser;
    private String CreationDate;
    /**
     * Read state as parsed; setIsSeenBefore lets callers change it after parsing.
     */
    private boolean IsSeenBefore;
    private List<AnnouncementFile> Files;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreatedByUser() {
        return CreatedByUser;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public boolean getIsSeenBefore() {
        return IsSeenBefore;
    }

    public void setIsSeenBefore(boolean isSeenBefore) {
        IsSeenBefore = isSeenBefore;
    }

    /**
     * The attachments that still have a file; never null.
     */
    public List<AnnouncementFile> getFilteredFilesBySIS() {
        // A new list is built on each call, so callers may change it without touching Files; when
        // Files is null the result is empty.
        List<AnnouncementFile> files = new ArrayList<>();
        if (Files != null) {
            for (AnnouncementFile file : Files) {
                // Drops null entries and removed attachments, e.g. Files [a, null, b with File
                // null] yields [a].
                if (file != null && file.File != null)
                    files.add(file);
            }
        }
        return files;
    }
}

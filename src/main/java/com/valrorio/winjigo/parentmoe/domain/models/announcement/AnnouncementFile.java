/*
 * Gson model of one announcement attachment, with the file URL nested one level down in FileData.
 */
package com.valrorio.winjigo.parentmoe.domain.models.announcement;

/**
 * A file attached to an announcement (Gson fills the fields by name). File is null when the
 * attachment was removed.
 */
public class AnnouncementFile {

    public FileData File;

    public static class FileData {
        /**
         * Gson fills this private field by reflection, so it has no setter.
         */
        private String FileUrl;

        public String getFileUrl() {
            return FileUrl;
        }
    }
}

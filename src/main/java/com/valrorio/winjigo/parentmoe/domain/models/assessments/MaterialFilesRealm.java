/*
 * Realm-stored record that pairs a remote file URL with its local path, so a file downloaded once
 * can be found again.
 */
package com.valrorio.winjigo.parentmoe.domain.models.assessments;

import io.realm.RealmObject;

/**
 * A downloaded file: the URL it came from and where it is stored on the device.
 */
public class MaterialFilesRealm extends RealmObject {

    private String fileUrl;
    private String filePath;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public MaterialFilesRealm() {
    }

    public MaterialFilesRealm(String fileUrl, String filePath) {
        this.fileUrl = fileUrl;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}

/*
 * Looks up and deletes MaterialFilesRealm records in the default Realm by their fileUrl field.
 * Each delete runs in its own transaction.
 */
package com.valrorio.winjigo.parentmoe.utils;

import com.valrorio.winjigo.parentmoe.domain.models.assessments.MaterialFilesRealm;

import io.realm.Realm;

/**
 * The records of downloaded files, kept in Realm.
 */
public class RealmUtils {

    public static MaterialFilesRealm getMaterialFileByUrl(String fileUrl) {
        // Returns null when no record has exactly this URL. When several do, one of them is
        // returned.
        return Realm.getDefaultInstance().where(MaterialFilesRealm.class).equalTo("fileUrl", fileUrl).findFirst();
    }

    public static void deleteMaterialFile(String fileUrl) {
        // Removes every record with this URL, not just the first. With no match, the transaction
        // changes nothing.
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(MaterialFilesRealm.class).equalTo("fileUrl", fileUrl).findAll().deleteAllFromRealm());
    }

    public static void deleteAllMaterialFiles() {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(MaterialFilesRealm.class));
    }

    /**
     * Assessment files are the records downloaded from the assessments server.
     */
    public static void deleteAllAssessmentFiles() {
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(MaterialFilesRealm.class).beginsWith("fileUrl", AppConstants.ASSESSMENTS_BASE_URL)
                        .findAll().deleteAllFromRealm());
    }

    /**
     * The answers are whatever else the store holds once the files are gone.
     */
    public static void deleteAllAnswers() {
        // Deletes every object of every class in the default Realm, including the material file
        // records.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }
}

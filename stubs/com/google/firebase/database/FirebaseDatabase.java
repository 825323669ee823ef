/*
 * Stand-in for firebase-database's com.google.firebase.database.FirebaseDatabase (firebase-database
 * is not served and Google's servers can't be reached from here): one in-memory database for each
 * FirebaseApp and database URL. The URL comes from the app's options and must be an http(s) address.
 */
package com.google.firebase.database;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    /**
     * Leaf values by path ("a/b/c").
     */
    final Map<String, Object> values = new TreeMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null
                || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            // This stub throws IllegalStateException, while Firebase throws DatabaseException for
            // a missing or unusable database URL.
            throw new IllegalStateException("FirebaseApp " + app.getName() + " has no usable database URL: " + url);
        }
        String key = app.getName() + " " + url;
        FirebaseDatabase database = instances.get(key);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(key, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}

/*
 * Wraps one private SharedPreferences file, opened from the application context on the first
 * getInstance call. Reads return defaults for absent keys. Writes and clear use apply, so the
 * change is visible in memory at once and written to disk in the background.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrorio.winjigo.parentmoe.MyApplication;

/**
 * The app's key-value store, one SharedPreferences file shared with the revamp's injected one.
 */
public class PreferencesManager {

    /**
     * Renaming this points the app at a new, empty file, and values already saved stay in the old
     * one.
     */
    public static final String PREFS_NAME = "com.valrorio.winjigo.parent_ejs.pref";

    private static PreferencesManager instance;
    private final SharedPreferences prefs;

    private PreferencesManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key) {
        // Returns false for absent keys, so use has() to tell a stored false from no value.
        return prefs.getBoolean(key, false);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean has(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}

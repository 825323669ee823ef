/*
 * Stand-in for firebase-database's com.google.firebase.database.DataSnapshot (not served here):
 * what a path held when it was read; children come as nested Maps.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }
}

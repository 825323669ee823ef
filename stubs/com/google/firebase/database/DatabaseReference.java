/*
 * Stand-in for firebase-database's com.google.firebase.database.DatabaseReference (not served
 * here): a path in the in-memory FirebaseDatabase. Writes replace everything under the path
 * (a Map is stored as children, null deletes).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null || pathString.isEmpty() || pathString.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid path: " + pathString);
        }
        String clean = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? clean : path + "/" + clean);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Iterator<String> keys = database.values.keySet().iterator();
            while (keys.hasNext()) {
                String k = keys.next();
                if (path.isEmpty() || k.equals(path) || k.startsWith(path + "/")) {
                    keys.remove();
                }
            }
            write(value);
        }
        // The task completes at once, whereas Firebase's task completes only when the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    private void write(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                child(String.valueOf(e.getKey())).write(e.getValue());
            }
        } else if (value != null) {
            // The object itself is stored, where Firebase would convert a bean into its fields as
            // children.
            database.values.put(path, value);
        }
    }
}

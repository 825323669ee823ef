/*
 * Stand-in for Realm Java (io.realm): its native library does not load on the JVM.
 * An in-memory object store with the members that the app calls.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm DEFAULT = new Realm();
    final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public synchronized void executeTransaction(Transaction transaction) {
        // The body runs with no rollback: unlike Realm, changes made before an exception are kept.
        transaction.execute(this);
    }

    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void delete(Class<? extends RealmObject> clazz) {
        tables.remove(clazz);
    }

    public synchronized void deleteAll() {
        tables.clear();
    }
}

/*
 * Stand-in for Realm Java (io.realm): the matches of a query.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        // No write transaction is needed here, while Realm throws IllegalStateException outside
        // one.
        synchronized (realm) {
            List<RealmObject> table = realm.tables.get(clazz);
            return table != null && table.removeAll(this);
        }
    }
}

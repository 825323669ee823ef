/*
 * Stand-in for Realm Java (io.realm): a query over one class of the in-memory store,
 * matching fields by reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(o -> Objects.equals(read(o, fieldName), value));
        return this;
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        conditions.add(o -> read(o, fieldName) instanceof String && ((String) read(o, fieldName)).startsWith(value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // A snapshot list: unlike Realm's live RealmResults, it does not change when the store
        // does.
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        synchronized (realm) {
            for (RealmObject o : realm.tables.getOrDefault(clazz, new ArrayList<>())) {
                if (conditions.stream().allMatch(c -> c.test(o))) results.add((E) o);
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private static Object read(Object o, String fieldName) {
        try {
            // getDeclaredField looks only in the object's own class, so a field declared in a
            // superclass fails with IllegalArgumentException here.
            Field field = o.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName, e);
        }
    }
}

/*
 * Stand-in for Realm Java (io.realm): the base class of stored objects.
 */
package io.realm;

/**
 * Empty here; Realm's RealmObject has instance methods such as isValid() and deleteFromRealm().
 */
public abstract class RealmObject {
}

/*
 * Stand-in for Realm Java (io.realm): the schema of a store; the in-memory store has no fixed one.
 */
package io.realm;

/**
 * Empty here: Realm's RealmSchema has get, create and remove for object schemas, so a migration
 * can change nothing through this stub.
 */
public class RealmSchema {
}

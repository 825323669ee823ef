/*
 * Realm migration hook that gets the schema but applies no changes for any old or new version.
 */
package com.valrorio.winjigo.parentmoe.domain.models.realm_migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
    }
}

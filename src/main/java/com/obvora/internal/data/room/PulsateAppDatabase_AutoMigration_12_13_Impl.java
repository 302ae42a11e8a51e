/*
 * Upgrades the schema from version 12 to 13 by creating the feature flags table, keyed by an
 * autoincrementing uid, with one required updateBadgesRealTime column.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_12_13_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_feature_flags` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateBadgesRealTime` INTEGER NOT NULL)");
  }
}

/*
 * Upgrades the schema from version 13 to 14 by adding a required shouldVacuumDB column to both the
 * settings and the feature flags tables.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_13_14_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // SQLite only lets a NOT NULL column be added if it has a non-null default, and that default
    // also fills the rows already present.
    database.execSQL("ALTER TABLE `pulsate_settings` ADD COLUMN `shouldVacuumDB` INTEGER NOT NULL DEFAULT true");
    database.execSQL("ALTER TABLE `pulsate_feature_flags` ADD COLUMN `shouldVacuumDB` INTEGER NOT NULL DEFAULT true");
  }
}

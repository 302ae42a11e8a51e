/*
 * Upgrades the schema from version 11 to 12 by adding a nullable logDate column to the location
 * history table.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_11_12_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // Rows already present get NULL, so no backfill is needed.
    database.execSQL("ALTER TABLE `pulsate_location_history` ADD COLUMN `logDate` TEXT DEFAULT NULL");
  }
}

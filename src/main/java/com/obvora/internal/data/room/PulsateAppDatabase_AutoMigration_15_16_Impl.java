/*
 * Upgrades the schema from version 15 to 16. It adds accuracy and time columns to the last
 * location table and a provider column to the location history table, and it creates a geofence
 * client state table.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_15_16_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // The -1 defaults fill the rows already stored, which had no accuracy or time.
    database.execSQL("ALTER TABLE `pulsate_last_location` ADD COLUMN `accuracy` REAL NOT NULL DEFAULT -1");
    database.execSQL("ALTER TABLE `pulsate_last_location` ADD COLUMN `time` INTEGER NOT NULL DEFAULT -1");
    database.execSQL("ALTER TABLE `pulsate_location_history` ADD COLUMN `provider` TEXT NOT NULL DEFAULT 'UNKNOWN'");
    database.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_geofence_client_state` (`uid` INTEGER NOT NULL, `locationLat` TEXT NOT NULL, `locationLng` TEXT NOT NULL, `locationAccuracy` REAL NOT NULL, `locationTime` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`uid`))");
  }
}

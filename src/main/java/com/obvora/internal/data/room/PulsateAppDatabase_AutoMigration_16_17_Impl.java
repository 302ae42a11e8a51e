/*
 * Upgrades the schema from version 16 to 17 by dropping the polygon geofence table and creating
 * tables for internal request limits and daily job timestamps. It then runs the
 * PulsateAutoMigrationSpec17 callback.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_16_17_Impl extends Migration {
  private final AutoMigrationSpec callback = new PulsateAutoMigrationSpec17();

  public PulsateAppDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // This DROP TABLE has no IF EXISTS, so execSQL throws if the table is missing.
    database.execSQL("DROP TABLE `pulsate_polygon_geofence`");
    // The defaults give a limit of 60 requests per minute and a ban length of 300000 ms, which is
    // 5 minutes.
    database.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_internal_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestPerMinLimit` INTEGER NOT NULL DEFAULT 60, `banDurationMillis` INTEGER NOT NULL DEFAULT 300000, `lastBanAt` INTEGER NOT NULL DEFAULT 0)");
    database.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_daily_job` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastDailyStatSync` INTEGER NOT NULL DEFAULT 0, `lastDailyLocationReset` INTEGER NOT NULL DEFAULT 0, `lastDailyNewRelicSync` INTEGER NOT NULL DEFAULT 0)");
    callback.onPostMigrate(database);
  }
}

/*
 * Moves schema version 9 to 10 without rebuilding anything. It adds a nullable text column to the
 * log table, which reads as NULL for every existing row, and creates a new table for timestamped
 * log entries with their type.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_9_10_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `pulsate_logs` ADD COLUMN `logDate` TEXT DEFAULT NULL");
    database.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_new_relic` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `timeMilis` INTEGER NOT NULL, `date` TEXT NOT NULL, `newRelicLog` TEXT NOT NULL, `newRelicLogType` TEXT NOT NULL)");
  }
}

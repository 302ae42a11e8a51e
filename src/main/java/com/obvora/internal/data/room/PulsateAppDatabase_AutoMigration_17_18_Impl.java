/*
 * Upgrades the schema from version 17 to 18 by dropping the inbox and messages tables and adding a
 * log severity column to the pulsate_new_relic table. It then runs the PulsateAutoMigrationSpec18
 * callback.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_17_18_Impl extends Migration {
  private final AutoMigrationSpec callback = new PulsateAutoMigrationSpec18();

  public PulsateAppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE `pulsate_inbox`");
    database.execSQL("DROP TABLE `pulsate_messages`");
    // Rows already present get 'INFO' as their severity.
    database.execSQL("ALTER TABLE `pulsate_new_relic` ADD COLUMN `newRelicLogSeverity` TEXT NOT NULL DEFAULT 'INFO'");
    callback.onPostMigrate(database);
  }
}

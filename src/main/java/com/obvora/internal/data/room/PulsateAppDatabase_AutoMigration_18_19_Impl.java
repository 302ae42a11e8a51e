/*
 * Upgrades the schema from version 18 to 19 by dropping the screen record, logs and job logs
 * tables, then runs the PulsateAutoMigrationSpec19 callback.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_18_19_Impl extends Migration {
  private final AutoMigrationSpec callback = new PulsateAutoMigrationSpec19();

  public PulsateAppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE `pulsate_screen_record`");
    database.execSQL("DROP TABLE `pulsate_logs`");
    // This removes the job log table that the 10 to 11 step created.
    database.execSQL("DROP TABLE `pulsate_job_logs`");
    callback.onPostMigrate(database);
  }
}

/*
 * Upgrades the schema from version 14 to 15 by rebuilding the settings table: it builds a copy
 * under a temporary name, copies the rows, drops the old table and renames the copy. It then runs
 * the PulsateAutoMigrationSpec15 callback on the finished schema.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_14_15_Impl extends Migration {
  private final AutoMigrationSpec callback = new PulsateAutoMigrationSpec15();

  public PulsateAppDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `appId` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `sessionStart` INTEGER NOT NULL, `lastSessionStartMillis` INTEGER NOT NULL, `inAppDuration` INTEGER NOT NULL, `isNewThreadBtnEnabled` INTEGER NOT NULL, `useInitialsForUserAvatar` INTEGER NOT NULL, `isInboxRightBtnEnabled` INTEGER NOT NULL, `shouldVacuumDB` INTEGER NOT NULL DEFAULT true, `isMicrofencingEnabled` INTEGER NOT NULL, `serverUrl` TEXT NOT NULL, `isFirstLocationPermissionAsk` INTEGER NOT NULL, `isTestMode` INTEGER NOT NULL)");
    // Columns are named on both sides, so a different column order in the old table does not
    // matter. The copy must come before the drop, or the rows are lost.
    database.execSQL("INSERT INTO `_new_pulsate_settings` (`uid`,`guid`,`appId`,`apiKey`,`sessionStart`,`lastSessionStartMillis`,`inAppDuration`,`isNewThreadBtnEnabled`,`useInitialsForUserAvatar`,`isInboxRightBtnEnabled`,`shouldVacuumDB`,`isMicrofencingEnabled`,`serverUrl`,`isFirstLocationPermissionAsk`,`isTestMode`) SELECT `uid`,`guid`,`appId`,`apiKey`,`sessionStart`,`lastSessionStartMillis`,`inAppDuration`,`isNewThreadBtnEnabled`,`useInitialsForUserAvatar`,`isInboxRightBtnEnabled`,`shouldVacuumDB`,`isMicrofencingEnabled`,`serverUrl`,`isFirstLocationPermissionAsk`,`isTestMode` FROM `pulsate_settings`");
    database.execSQL("DROP TABLE `pulsate_settings`");
    // The rename can only come after the drop, because the target name is taken until then.
    database.execSQL("ALTER TABLE `_new_pulsate_settings` RENAME TO `pulsate_settings`");
    // onPostMigrate is called last so that the callback sees the renamed table.
    callback.onPostMigrate(database);
  }
}

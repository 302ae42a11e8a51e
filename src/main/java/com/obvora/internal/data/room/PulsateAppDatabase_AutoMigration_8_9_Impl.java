/*
 * Moves the database from schema version 8 to 9 by rebuilding eight tables one after another, each
 * with the same four steps. First it creates a replacement table with a `_new_` prefix, then
 * copies every row into it through matching column lists, then drops the old table and renames the
 * replacement to the old name. SQLite's ALTER TABLE cannot change an existing column's type or
 * constraints, so a rebuild like this replaces a table's declaration while keeping its data.
 * Within each table the steps must run in this order, because the rename only succeeds once the
 * old name is free.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PulsateAppDatabase_AutoMigration_8_9_Impl extends Migration {
  public PulsateAppDatabase_AutoMigration_8_9_Impl() {
    // This runs only for the step from version 8 to 9. A database at 8 that must reach 10 runs
    // this and then the 9-to-10 migration.
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // The polygon JSON column is NOT NULL here, so the copy fails with a constraint error if any
    // old row holds NULL in it. uid values are copied as they are, which keeps existing row ids.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_polygon_geofence` (`polygonJSON` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_polygon_geofence` (`polygonJSON`,`uid`) SELECT `polygonJSON`,`uid` FROM `pulsate_polygon_geofence`");
    database.execSQL("DROP TABLE `pulsate_polygon_geofence`");
    database.execSQL("ALTER TABLE `_new_pulsate_polygon_geofence` RENAME TO `pulsate_polygon_geofence`");
    // Here uid lacks NOT NULL. Because it is an INTEGER PRIMARY KEY, a NULL copied into it makes
    // SQLite assign a new id instead: one more than the largest id ever used in the table, under
    // AUTOINCREMENT.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_logs` (`tag` TEXT NOT NULL, `message` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_logs` (`tag`,`message`,`uid`,`time`) SELECT `tag`,`message`,`uid`,`time` FROM `pulsate_logs`");
    database.execSQL("DROP TABLE `pulsate_logs`");
    database.execSQL("ALTER TABLE `_new_pulsate_logs` RENAME TO `pulsate_logs`");
    // The copy is positional. The SELECT names the same sixteen columns in the same order as the
    // INSERT list, so reordering one list without the other would put values into the wrong
    // columns.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `fcmToken` TEXT NOT NULL, `appId` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `sessionStart` INTEGER NOT NULL, `lastSessionStartMillis` INTEGER NOT NULL, `inAppDuration` INTEGER NOT NULL, `isNewThreadBtnEnabled` INTEGER NOT NULL, `useInitialsForUserAvatar` INTEGER NOT NULL, `isInboxRightBtnEnabled` INTEGER NOT NULL, `isForegroundServiceEnabled` INTEGER NOT NULL, `isMicrofencingEnabled` INTEGER NOT NULL, `serverUrl` TEXT NOT NULL, `isFirstLocationPermissionAsk` INTEGER NOT NULL, `isTestMode` INTEGER NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_settings` (`uid`,`guid`,`fcmToken`,`appId`,`apiKey`,`sessionStart`,`lastSessionStartMillis`,`inAppDuration`,`isNewThreadBtnEnabled`,`useInitialsForUserAvatar`,`isInboxRightBtnEnabled`,`isForegroundServiceEnabled`,`isMicrofencingEnabled`,`serverUrl`,`isFirstLocationPermissionAsk`,`isTestMode`) SELECT `uid`,`guid`,`fcmToken`,`appId`,`apiKey`,`sessionStart`,`lastSessionStartMillis`,`inAppDuration`,`isNewThreadBtnEnabled`,`useInitialsForUserAvatar`,`isInboxRightBtnEnabled`,`isForegroundServiceEnabled`,`isMicrofencingEnabled`,`serverUrl`,`isFirstLocationPermissionAsk`,`isTestMode` FROM `pulsate_settings`");
    database.execSQL("DROP TABLE `pulsate_settings`");
    database.execSQL("ALTER TABLE `_new_pulsate_settings` RENAME TO `pulsate_settings`");
    // Only uid and alias are carried over. Any other column the old table had is not listed and
    // does not reach the new one.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_current_user` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_current_user` (`uid`,`alias`) SELECT `uid`,`alias` FROM `pulsate_current_user`");
    database.execSQL("DROP TABLE `pulsate_current_user`");
    database.execSQL("ALTER TABLE `_new_pulsate_current_user` RENAME TO `pulsate_current_user`");
    // occurredAtList is a single TEXT column, so each row's value is copied unchanged as one
    // string.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_user_action` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `occurredAtList` TEXT NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_user_action` (`uid`,`guid`,`action`,`type`,`occurredAtList`) SELECT `uid`,`guid`,`action`,`type`,`occurredAtList` FROM `pulsate_user_action`");
    database.execSQL("DROP TABLE `pulsate_user_action`");
    database.execSQL("ALTER TABLE `_new_pulsate_user_action` RENAME TO `pulsate_user_action`");
    // This table is keyed by the text alias rather than a numeric uid. Two old rows sharing an
    // alias would make the copy fail with a primary-key violation and abort the migration.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_user_data` (`alias` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` TEXT NOT NULL, `age` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `isAuthorized` INTEGER NOT NULL, `isLocationEnabled` INTEGER NOT NULL, `isGeofenceEnabled` INTEGER NOT NULL, `isBeaconEnabled` INTEGER NOT NULL, `sendLocationWithBeacons` INTEGER NOT NULL, `isInAppEnabled` INTEGER NOT NULL, `isPushEnabled` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
    database.execSQL("INSERT INTO `_new_pulsate_user_data` (`alias`,`firstName`,`lastName`,`email`,`phoneNumber`,`avatar`,`gender`,`age`,`privacy`,`isAuthorized`,`isLocationEnabled`,`isGeofenceEnabled`,`isBeaconEnabled`,`sendLocationWithBeacons`,`isInAppEnabled`,`isPushEnabled`) SELECT `alias`,`firstName`,`lastName`,`email`,`phoneNumber`,`avatar`,`gender`,`age`,`privacy`,`isAuthorized`,`isLocationEnabled`,`isGeofenceEnabled`,`isBeaconEnabled`,`sendLocationWithBeacons`,`isInAppEnabled`,`isPushEnabled` FROM `pulsate_user_data`");
    database.execSQL("DROP TABLE `pulsate_user_data`");
    database.execSQL("ALTER TABLE `_new_pulsate_user_data` RENAME TO `pulsate_user_data`");
    // This table is also keyed by text, on `key`. Every column is NOT NULL, so a NULL anywhere in
    // an old row stops the copy.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_user_update` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `valueType` TEXT NOT NULL, `occuredAt` INTEGER NOT NULL, PRIMARY KEY(`key`))");
    database.execSQL("INSERT INTO `_new_pulsate_user_update` (`key`,`type`,`value`,`valueType`,`occuredAt`) SELECT `key`,`type`,`value`,`valueType`,`occuredAt` FROM `pulsate_user_update`");
    database.execSQL("DROP TABLE `pulsate_user_update`");
    database.execSQL("ALTER TABLE `_new_pulsate_user_update` RENAME TO `pulsate_user_update`");
    // timeSpent is declared REAL, so fractional values survive the copy. uid behaves as in the log
    // table and gets a fresh id when NULL.
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_pulsate_screen_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `timeSpent` REAL NOT NULL)");
    database.execSQL("INSERT INTO `_new_pulsate_screen_record` (`uid`,`name`,`startAt`,`endAt`,`timeSpent`) SELECT `uid`,`name`,`startAt`,`endAt`,`timeSpent` FROM `pulsate_screen_record`");
    database.execSQL("DROP TABLE `pulsate_screen_record`");
    database.execSQL("ALTER TABLE `_new_pulsate_screen_record` RENAME TO `pulsate_screen_record`");
  }
}

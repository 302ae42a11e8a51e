/*
 * Holds the hand-written schema steps that carry an on-disk database from version 1 to 8; Room
 * chains them in order and then continues with the auto migrations. Each step runs raw SQL, and
 * the resulting tables must match the entity definitions exactly, or Room's post-migration check
 * fails when the database opens.
 */
package com.obvora.internal.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class PulsateAppDatabaseMigrations {
    companion object {

        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the logs table with an integer primary key; tag, message and time may be
                // null.
                database.execSQL("CREATE TABLE 'pulsate_logs' ('uid' INTEGER NOT NULL, 'tag' TEXT, 'message' TEXT, 'time' INTEGER, PRIMARY KEY('uid'))")
            }
        }

        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing settings rows receive the default value for serverUrl, while
                // lastSessionStartMillis starts as null.
                database.execSQL("ALTER TABLE 'pulsate_settings' ADD COLUMN 'serverUrl' TEXT DEFAULT 'https://app.mobile-platform.example'")
                database.execSQL("ALTER TABLE 'pulsate_settings' ADD COLUMN 'lastSessionStartMillis' INTEGER")

                // Dropping before creating discards any rows already in these tables, so log,
                // beacon, geofence and last-location data written before version 3 is lost. The IF
                // EXISTS form lets the step run whether or not a table was there.
                database.execSQL("DROP TABLE IF EXISTS 'pulsate_geofence_logs'")
                database.execSQL("CREATE TABLE 'pulsate_geofence_logs' ('logUuid' TEXT PRIMARY KEY NOT NULL,'geofenceGuid' TEXT NOT NULL,'geofenceName' TEXT NOT NULL,'geofenceEvent' INTEGER NOT NULL,'geofenceEventTime' INTEGER NOT NULL,'geofenceTriggeringLat' REAL NOT NULL,'geofenceTriggeringLng' REAL NOT NULL,'geofenceEventStatus' TEXT NOT NULL,'geofenceEventStatusMessage' TEXT NOT NULL,'geofenceEventDetails' TEXT NOT NULL)")

                database.execSQL("DROP TABLE IF EXISTS 'pulsate_beacon_logs'")
                database.execSQL("CREATE TABLE 'pulsate_beacon_logs' ('logUuid' TEXT PRIMARY KEY NOT NULL,'beaconUuid' TEXT NOT NULL,'beaconMajor' TEXT NOT NULL,'beaconMinor' TEXT NOT NULL,'beaconEvent' TEXT NOT NULL,'beaconEventTime' INTEGER NOT NULL,'beaconEventStatus' TEXT NOT NULL,'beaconEventStatusMessage' TEXT NOT NULL,'beaconEventDetails' TEXT NOT NULL)")

                database.execSQL("DROP TABLE IF EXISTS 'pulsate_active_beacon'")
                database.execSQL("CREATE TABLE 'pulsate_active_beacon' ('uid' TEXT PRIMARY KEY NOT NULL,'id1' TEXT NOT NULL,'id2' TEXT NOT NULL,'id3' TEXT NOT NULL,'time_millis' INTEGER NOT NULL,'event' TEXT NOT NULL)")

                database.execSQL("DROP TABLE IF EXISTS 'pulsate_beacon'")
                database.execSQL("CREATE TABLE 'pulsate_beacon' ('uid' TEXT PRIMARY KEY NOT NULL,'uuid' TEXT NOT NULL,'major' TEXT NOT NULL,'minor' TEXT NOT NULL)")

                database.execSQL("DROP TABLE IF EXISTS 'pulsate_active_geofence'")
                database.execSQL("CREATE TABLE 'pulsate_active_geofence' ('uid' TEXT PRIMARY KEY NOT NULL,'guid' TEXT NOT NULL,'transition' INTEGER NOT NULL,'time_millis' INTEGER NOT NULL)")

                database.execSQL("DROP TABLE IF EXISTS 'pulsate_last_location'")
                database.execSQL("CREATE TABLE 'pulsate_last_location' ('uid' TEXT PRIMARY KEY NOT NULL,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL)")
            }
        }

        @JvmField
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The nullable uid with AUTOINCREMENT lets SQLite assign ascending ids when a row
                // is inserted without one.
                database.execSQL("CREATE TABLE 'pulsate_screen_record' ('uid' INTEGER PRIMARY KEY AUTOINCREMENT, 'name' TEXT, 'startAt' INTEGER, 'endAt' INTEGER, 'timeSpent' REAL)")

                // SQLite only accepts an added NOT NULL column that has a non-null default; the 1
                // stores true for rows that already exist.
                database.execSQL("ALTER TABLE 'pulsate_settings' ADD COLUMN 'isFirstLocationPermissionAsk' INTEGER DEFAULT 1 NOT NULL")

                // Existing users get an empty phone number rather than null, though the column
                // itself stays nullable.
                database.execSQL("ALTER TABLE 'pulsate_user_data' ADD COLUMN 'phoneNumber' TEXT DEFAULT ''")
            }
        }

        @JvmField
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every history column is required, so each inserted row must carry coordinates,
                // accuracy and a millisecond timestamp.
                database.execSQL("CREATE TABLE 'pulsate_location_history' ('uid' INTEGER PRIMARY KEY AUTOINCREMENT, 'latitude' REAL NOT NULL, 'longitude' REAL NOT NULL, 'accuracy' REAL NOT NULL, 'timeMillis' INTEGER NOT NULL)")
            }
        }

        @JvmField
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing actions receive an empty type string.
                database.execSQL("ALTER TABLE 'pulsate_user_action' ADD COLUMN 'type' TEXT DEFAULT ''")
            }
        }

        @JvmField
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The default of 0 leaves test mode off for existing settings rows.
                database.execSQL("ALTER TABLE 'pulsate_settings' ADD COLUMN 'isTestMode' INTEGER DEFAULT 0 NOT NULL")
            }
        }

        @JvmField
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Follows the same pattern as isTestMode, so existing rows start with the
                // foreground service flag off.
                database.execSQL("ALTER TABLE 'pulsate_settings' ADD COLUMN 'isForegroundServiceEnabled' INTEGER DEFAULT 0 NOT NULL")
            }
        }
    }
}

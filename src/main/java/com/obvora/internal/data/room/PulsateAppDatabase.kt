/*
 * Defines the Room database that holds local state (beacons, geofences, locations, inbox, logs,
 * settings, user data, screen records and daily jobs) and hands out one shared instance. Callers
 * go through getInstance, which builds the database once and caches it, and then reach each table
 * group through its DAO accessor. Upgrades from version 1 to 8 come from hand-written migrations
 * added to the builder, and upgrades from 8 to 17 come from Room's generated auto migrations, so a
 * file at any version from 1 upward can be brought to 17.
 */
package com.obvora.internal.data.room

import android.app.Application

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.obvora.internal.data.room.jobs.PulsateDailyJobDao
import com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao
import com.obvora.internal.data.room.logs.PulsateJobLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsDao
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.data.room.logs.models.PulsateJobLogDBO
import com.obvora.internal.data.room.logs.models.PulsateLogDBO
import com.obvora.internal.data.room.settings.PulsateSettingsDao
import com.obvora.internal.data.room.settings.models.PulsateBlacklistDBO
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.PulsateUserDao
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserActionDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao
import com.obvora.internal.features.feed.feed.data.room.models.PulsateInboxDBO
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao
import com.obvora.internal.features.location.beacon.room.models.PulsateActiveBeaconDBO
import com.obvora.internal.features.location.beacon.room.models.PulsateBeaconDBO
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao
import com.obvora.internal.features.location.geofence.room.models.PulsateActiveGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceClientStateDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import com.obvora.internal.features.location.room.PulsateLocationDao
import com.obvora.internal.features.location.room.models.PulsateLastLocationDBO
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO

/**
 * Every entity listed here becomes a table and must match the schema Room expects for version 17.
 * Room throws when the database is first opened if an entity changes without raising the version,
 * or if the version rises without a migration path from each older version. The two auto
 * migrations with a spec class get extra instructions that Room cannot infer by itself.
 */
@Database(
    entities = [
        PulsateActiveBeaconDBO::class,
        PulsateBeaconDBO::class,
        PulsateActiveGeofenceDBO::class,
        PulsateGeofenceDBO::class,
        PulsateGeofenceClientStateDBO::class,
        PulsateLastLocationDBO::class,
        PulsateLocationHistoryDBO::class,

        PulsateInboxDBO::class,
        PulsateMessagesDBO::class,

        PulsateLogDBO::class,
        PulsateGeofenceLogDBO::class,
        PulsateBeaconLogDBO::class,
        PulsateJobLogDBO::class,
        PulsateBlacklistDBO::class,
        PulsateSettingsDBO::class,
        PulsateInternalSettingsDBO::class,
        PulsateFeatureFlagsDBO::class,

        PulsateCurrentUserDBO::class,
        PulsateUserActionDBO::class,
        PulsateUserDataDBO::class,
        PulsateUserUpdateDBO::class,

        PulsateScreenRecordDBO::class,
        PulsateNewRelicDBO::class,
        PulsateDailyJobDBO::class
    ],
    version = 17,
    autoMigrations = [
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15, spec = PulsateAutoMigrationSpec15::class),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17, spec = PulsateAutoMigrationSpec17::class),
    ]
)
/**
 * Registers the converters for every entity and DAO in this database, so Date and list fields can
 * be stored as single column values.
 */
@TypeConverters(PulsateAppDatabaseConverters::class)
abstract class PulsateAppDatabase : RoomDatabase() {

    abstract fun pulsateBeaconDao(): PulsateBeaconDao

    abstract fun pulsateGeofenceDao(): PulsateGeofenceDao

    abstract fun pulsateLocationDao(): PulsateLocationDao

    abstract fun pulsateSettingsDao(): PulsateSettingsDao

    abstract fun pulsateUserDao(): PulsateUserDao

    abstract fun pulsateLogsDao(): PulsateLogsDao

    abstract fun pulsateGeofenceLogsDao(): PulsateGeofenceLogsDao

    abstract fun pulsateBeaconLogsDao(): PulsateBeaconLogsDao

    abstract fun pulsateJobLogsDao(): PulsateJobLogsDao

    abstract fun pulsateScreenRecordDao(): PulsateScreenRecordDao

    abstract fun pulsateNewRelicDao(): PulsateNewRelicDao

    abstract fun pulsateFeedDao(): PulsateFeedDao

    abstract fun pulsateDailyJobDao(): PulsateDailyJobDao

    companion object {

        /**
         * Volatile makes a value written under the lock visible to other threads; the field is
         * only read and written inside getInstance's synchronized block.
         */
        @Volatile
        private var INSTANCE: PulsateAppDatabase? = null

        /**
         * Every call takes the lock, even after creation. The first caller's application builds
         * the database, and later callers get the same object whatever application they pass. For
         * example, two threads calling at once produce one build, and the second thread sees the
         * cached INSTANCE.
         */
        @JvmStatic
        fun getInstance(application: Application): PulsateAppDatabase {
            return synchronized(this) {
                val next = INSTANCE ?: createPulsateDatabase(application)
                INSTANCE = next
                next
            }
        }

        /**
         * Chooses storage by the debug logger's unit-test flag: an in-memory database in test
         * mode, otherwise the on-disk file.
         */
        private fun createPulsateDatabase(application: Application): PulsateAppDatabase {
            val inMemory = PulsateDebugLogger.UNIT_TEST_MODE
            val builder =
                if (inMemory) {
                    // An in-memory database starts empty at the current version each time it is
                    // built, so the migrations added here have nothing to upgrade. Main-thread
                    // queries are allowed only in this test branch.
                    Room.inMemoryDatabaseBuilder(application, PulsateAppDatabase::class.java)
                        .allowMainThreadQueries()
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_1_2)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_2_3)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_3_4)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_4_5)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_5_6)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_6_7)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_7_8)
                } else {
                    // The file name ties the app to its existing data, so renaming it would open a
                    // new, empty database instead of migrating the old one. Migrations 1→8 must be
                    // added here because the annotation's auto migrations begin at 8.
                    Room.databaseBuilder(application, PulsateAppDatabase::class.java, "pulsate-db")
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_1_2)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_2_3)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_3_4)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_4_5)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_5_6)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_6_7)
                        .addMigrations(PulsateAppDatabaseMigrations.MIGRATION_7_8)
                }
            // Building does not open the file; Room opens it, and runs any pending migrations, on
            // the first DAO access.
            return builder.build()
        }
    }
}

/*
 * Implements a Room database at schema version 17 with 24 data tables. createOpenHelper attaches a
 * RoomOpenHelper delegate, and the open helper calls its hooks: createAllTables on a new file,
 * dropAllTables followed by createAllTables on a destructive upgrade, onValidateSchema after
 * migrations, and onOpen on every open, which also starts change tracking. The create, drop,
 * validate, invalidation-tracker and clear lists name the same 24 tables in the same order, so a
 * schema change has to touch each of them. The 13 DAO getters share the object's monitor, and each
 * lazily builds one DAO into its own volatile field.
 */
package com.obvora.internal.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obvora.internal.data.room.jobs.PulsateDailyJobDao;
import com.obvora.internal.data.room.jobs.PulsateDailyJobDao_Impl;
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao_Impl;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao_Impl;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao_Impl;
import com.obvora.internal.data.room.logs.PulsateLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsDao_Impl;
import com.obvora.internal.data.room.settings.PulsateSettingsDao;
import com.obvora.internal.data.room.settings.PulsateSettingsDao_Impl;
import com.obvora.internal.data.room.user.PulsateUserDao;
import com.obvora.internal.data.room.user.PulsateUserDao_Impl;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao_Impl;
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao;
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao_Impl;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao_Impl;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao_Impl;
import com.obvora.internal.features.location.room.PulsateLocationDao;
import com.obvora.internal.features.location.room.PulsateLocationDao_Impl;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation for the Pulsate tables. It builds the open helper, creates, drops,
 * validates and clears the 24 tables, lists the migrations, and hands out one shared instance of
 * each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateAppDatabase_Impl extends PulsateAppDatabase {
  // Null until pulsateBeaconDao() first runs. It is volatile so that a thread reading it as
  // non-null on the getter's unlocked fast path also sees a fully constructed object. No code here
  // sets it back to null, so the first instance serves for the life of this database object.
  private volatile PulsateBeaconDao _pulsateBeaconDao;

  // Filled once by pulsateGeofenceDao() under the shared lock and read without locking afterwards,
  // which is why it is volatile.
  private volatile PulsateGeofenceDao _pulsateGeofenceDao;

  // Cache for pulsateLocationDao(). It follows the same publish-once rule as the other DAO fields.
  private volatile PulsateLocationDao _pulsateLocationDao;

  // Cache for pulsateSettingsDao(). It is never reset, and clearAllTables does not touch it
  // either.
  private volatile PulsateSettingsDao _pulsateSettingsDao;

  // Cache for pulsateUserDao(). It is volatile for the unlocked read in its getter.
  private volatile PulsateUserDao _pulsateUserDao;

  // Cache for pulsateLogsDao(). It is written only inside the synchronized block of its getter.
  private volatile PulsateLogsDao _pulsateLogsDao;

  // Cache for pulsateGeofenceLogsDao(). It is volatile for the same reason as the beacon DAO
  // field.
  private volatile PulsateGeofenceLogsDao _pulsateGeofenceLogsDao;

  // Cache for pulsateBeaconLogsDao(). It is set once and then only read.
  private volatile PulsateBeaconLogsDao _pulsateBeaconLogsDao;

  // Cache for pulsateJobLogsDao(). It is written only while holding the database's monitor.
  private volatile PulsateJobLogsDao _pulsateJobLogsDao;

  // Cache for pulsateScreenRecordDao(). It follows the same publish-once rule as the fields above.
  private volatile PulsateScreenRecordDao _pulsateScreenRecordDao;

  // Cache for pulsateNewRelicDao(). It is read without locking once it is non-null.
  private volatile PulsateNewRelicDao _pulsateNewRelicDao;

  // Cache for pulsateFeedDao(). It is volatile so that the lock-free read sees a complete object.
  private volatile PulsateFeedDao _pulsateFeedDao;

  // Cache for pulsateDailyJobDao(). It is the last of the 13 lazily built DAO instances.
  private volatile PulsateDailyJobDao _pulsateDailyJobDao;

  // The RoomDatabase base calls this while initialising the database object. It returns the helper
  // through which every connection is opened, with the schema create, upgrade, validate and open
  // logic below attached as the helper's callback.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 given to the delegate is the target schema version: a file at a lower version goes
    // through the upgrade path, and a new file is created straight at 17. The two hash strings
    // passed after the delegate are what RoomOpenHelper compares with the row stored in
    // room_master_table when it checks the file's identity.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs on a file that has no schema yet, and again right after dropAllTables on the
      // destructive path. IF NOT EXISTS only guards against a table that is already present. It
      // does not merge layouts, so an existing table with an older layout is left as it is and is
      // then caught by onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed only by the TEXT uid the writer supplies, so rows with the same id1, id2 and id3
        // can exist side by side under different uids. Every column is NOT NULL, including
        // time_millis.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_active_beacon` (`id1` TEXT NOT NULL, `id2` TEXT NOT NULL, `id3` TEXT NOT NULL, `event` TEXT NOT NULL, `uid` TEXT NOT NULL, `time_millis` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The three identity parts are stored as TEXT, not numbers. As in the table above,
        // uniqueness rests only on uid, so repeated uuid, major and minor values are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_beacon` (`uuid` TEXT NOT NULL, `major` TEXT NOT NULL, `minor` TEXT NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // transition is an INTEGER column and the key is again a TEXT uid the writer must supply.
        // Nothing autoincrements here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_active_geofence` (`guid` TEXT NOT NULL, `transition` INTEGER NOT NULL, `time_millis` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // Keyed by guid. lat and lng are TEXT while radius is INTEGER, so any distance work has to
        // parse the coordinates first, unlike the REAL coordinates in the location tables further
        // down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_geofence` (`guid` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `name` TEXT NOT NULL, `radius` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        // uid is an INTEGER key with no AUTOINCREMENT and no default, so the writer chooses its
        // value. The coordinates are TEXT, while accuracy is REAL and locationTime is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_geofence_client_state` (`uid` INTEGER NOT NULL, `locationLat` TEXT NOT NULL, `locationLng` TEXT NOT NULL, `locationAccuracy` REAL NOT NULL, `locationTime` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // accuracy and time default to -1, so an insert that omits them stores -1 instead of
        // failing the NOT NULL check. The same "-1" default text is expected by the validator for
        // this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_last_location` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL DEFAULT -1, `time` INTEGER NOT NULL DEFAULT -1, `uid` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // uid is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so inserting NULL makes
        // SQLite assign the next id. provider falls back to 'UNKNOWN' when it is omitted, and
        // logDate may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_location_history` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `provider` TEXT NOT NULL DEFAULT 'UNKNOWN', `timeMillis` INTEGER NOT NULL, `logDate` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // There is at most one row per alias, and everything else is held in the single TEXT
        // column beside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_inbox` (`alias` TEXT NOT NULL, `inboxJSON` TEXT NOT NULL, PRIMARY KEY(`alias`))");
        // Keyed by guid with alias as an ordinary column, so one alias can own many rows here,
        // while the inbox table above holds at most one row per alias.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_messages` (`guid` TEXT NOT NULL, `alias` TEXT NOT NULL, `messagesJSON` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        // Each row gets an autoincremented uid when none is given. logDate is nullable, and tag,
        // message and time are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_logs` (`tag` TEXT NOT NULL, `message` TEXT NOT NULL, `time` INTEGER NOT NULL, `logDate` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Keyed by the TEXT logUuid, so every row needs a distinct id from the writer. The
        // triggering coordinates are REAL, the event is INTEGER, and all ten columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_geofence_logs` (`geofenceGuid` TEXT NOT NULL, `geofenceName` TEXT NOT NULL, `geofenceEvent` INTEGER NOT NULL, `geofenceEventTime` INTEGER NOT NULL, `geofenceTriggeringLat` REAL NOT NULL, `geofenceTriggeringLng` REAL NOT NULL, `geofenceEventStatus` TEXT NOT NULL, `geofenceEventStatusMessage` TEXT NOT NULL, `geofenceEventDetails` TEXT NOT NULL, `logUuid` TEXT NOT NULL, PRIMARY KEY(`logUuid`))");
        // Same shape as the geofence log table without the two coordinate columns. Note that
        // beaconEvent is TEXT here, whereas geofenceEvent above is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_beacon_logs` (`beaconUuid` TEXT NOT NULL, `beaconMajor` TEXT NOT NULL, `beaconMinor` TEXT NOT NULL, `beaconEvent` TEXT NOT NULL, `beaconEventTime` INTEGER NOT NULL, `beaconEventStatus` TEXT NOT NULL, `beaconEventStatusMessage` TEXT NOT NULL, `beaconEventDetails` TEXT NOT NULL, `logUuid` TEXT NOT NULL, PRIMARY KEY(`logUuid`))");
        // The same five columns as the general log table, in a separate table, so its rows, its
        // autoincrement counter and its change notifications are independent of that table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_job_logs` (`tag` TEXT NOT NULL, `message` TEXT NOT NULL, `time` INTEGER NOT NULL, `logDate` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The only column is also the key, so a given token can be stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_blacklist` (`apiAccessToken` TEXT NOT NULL, PRIMARY KEY(`apiAccessToken`))");
        // uid is declared NOT NULL as well as AUTOINCREMENT, which the validator mirrors with a
        // not-null flag of true. shouldVacuumDB is the only column with a default here, and every
        // flag-like column is stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `appId` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `sessionStart` INTEGER NOT NULL, `lastSessionStartMillis` INTEGER NOT NULL, `inAppDuration` INTEGER NOT NULL, `isNewThreadBtnEnabled` INTEGER NOT NULL, `useInitialsForUserAvatar` INTEGER NOT NULL, `isInboxRightBtnEnabled` INTEGER NOT NULL, `shouldVacuumDB` INTEGER NOT NULL DEFAULT true, `isMicrofencingEnabled` INTEGER NOT NULL, `serverUrl` TEXT NOT NULL, `isFirstLocationPermissionAsk` INTEGER NOT NULL, `isTestMode` INTEGER NOT NULL)");
        // Every non-key column has a default: 60 for requestPerMinLimit, 300000 for
        // banDurationMillis (300000 ms is 300 s, or 5 minutes), and 0 for lastBanAt. So a row
        // inserted with no values beyond the key is fully populated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_internal_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestPerMinLimit` INTEGER NOT NULL DEFAULT 60, `banDurationMillis` INTEGER NOT NULL DEFAULT 300000, `lastBanAt` INTEGER NOT NULL DEFAULT 0)");
        // Has its own shouldVacuumDB column with the same DEFAULT true as the settings table. The
        // two columns are separate, and nothing in the schema keeps them in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_feature_flags` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateBadgesRealTime` INTEGER NOT NULL, `shouldVacuumDB` INTEGER NOT NULL DEFAULT true)");
        // An alias stored under an autoincremented NOT NULL uid. Nothing in the schema limits this
        // table to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_current_user` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT NOT NULL)");
        // uid is AUTOINCREMENT but nullable, as in the log tables, so passing NULL yields a fresh
        // id. occurredAtList is one required TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_user_action` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `occurredAtList` TEXT NOT NULL)");
        // Keyed by alias, with sixteen NOT NULL columns and no defaults, so every insert must
        // supply all of them. age is TEXT, while privacy and the enabled flags are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_user_data` (`alias` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` TEXT NOT NULL, `age` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `isAuthorized` INTEGER NOT NULL, `isLocationEnabled` INTEGER NOT NULL, `isGeofenceEnabled` INTEGER NOT NULL, `isBeaconEnabled` INTEGER NOT NULL, `sendLocationWithBeacons` INTEGER NOT NULL, `isInAppEnabled` INTEGER NOT NULL, `isPushEnabled` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
        // One row per key. The column occuredAt is spelled with a single r, and the validator
        // below uses the same spelling, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_user_update` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `valueType` TEXT NOT NULL, `occuredAt` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // timeSpent is REAL while startAt and endAt are INTEGER. The schema does not tie timeSpent
        // to the difference between them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_screen_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `timeSpent` REAL NOT NULL)");
        // The column timeMilis has a single l, matching the validator entry. uid autoincrements
        // when NULL is inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_new_relic` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `timeMilis` INTEGER NOT NULL, `date` TEXT NOT NULL, `newRelicLog` TEXT NOT NULL, `newRelicLogType` TEXT NOT NULL)");
        // The three last-run columns default to 0, so a row inserted with only the key starts each
        // of them at 0. uid is NOT NULL and autoincremented.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pulsate_daily_job` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastDailyStatSync` INTEGER NOT NULL DEFAULT 0, `lastDailyLocationReset` INTEGER NOT NULL DEFAULT 0, `lastDailyNewRelicSync` INTEGER NOT NULL DEFAULT 0)");
        // Bookkeeping table that RoomOpenHelper reads back to check that the file matches this
        // schema. It is absent from the drop, tracker and clear lists, so it survives
        // dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the id is fixed, INSERT OR REPLACE overwrites the same single row on every
        // create instead of adding rows. The hash literal must equal the first hash string passed
        // to RoomOpenHelper below, or the identity check on open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a88912a95f49dff856bcf4d2894d37b')");
      }

      // Used on the destructive path, where the open helper discards the data instead of migrating
      // it, and then calls createAllTables. The drop list must therefore name every table that
      // createAllTables makes, or a stale table survives and IF NOT EXISTS keeps its old layout.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_active_beacon`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_beacon`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_active_geofence`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_geofence`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_geofence_client_state`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_last_location`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_location_history`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_inbox`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_geofence_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_beacon_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_job_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_blacklist`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_internal_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_feature_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_current_user`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_user_action`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_user_data`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_user_update`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_screen_record`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_new_relic`");
        _db.execSQL("DROP TABLE IF EXISTS `pulsate_daily_job`");
        // mCallbacks is the list of RoomDatabase callbacks registered on the builder and can be
        // null when none were added, hence the check. The callbacks are told about the wipe only
        // after all drops have run.
        if (mCallbacks != null) {
          // The index loop with a cached size calls the callbacks in registration order, and does
          // so once each.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to the registered callbacks,
      // and no data table receives rows at this point; only room_master_table has been written.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables, because the callback list is optional.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called every time a connection is opened, after any create or migration has finished, so
      // the schema is already at version 17 when this runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the invalidation tracker set up next, the callbacks after it, and
        // later work through the base class all use this connection.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables listed in
        // createInvalidationTracker. It runs before the user callbacks, so tracking is in place by
        // the time callback code touches data.
        internalInitInvalidationTracker(_db);
        // The open callbacks run last, once the connection is stored and tracking is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It drops the triggers Room keeps for syncing FTS tables.
      // This schema declares no FTS tables, as the empty shadow-table map in
      // createInvalidationTracker shows, so the call finds no such triggers to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty. With no FTS tables there are no sync triggers to rebuild once
      // migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's live layout with the layout its entity expects, in create order, and
      // returns at the first mismatch, so later tables go unchecked. A passing result needs all 24
      // tables to match. RoomOpenHelper treats a false result as a failed migration and throws
      // with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for the active beacon table. Each Column takes the name, the SQL type,
        // a not-null flag, the primary-key position (0 for none, 1 for the single key column) and
        // the default text. Here only uid has position 1, matching PRIMARY KEY(`uid`) in the DDL.
        final HashMap<String, TableInfo.Column> _columnsPulsateActiveBeacon = new HashMap<String, TableInfo.Column>(6);
        _columnsPulsateActiveBeacon.put("id1", new TableInfo.Column("id1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveBeacon.put("id2", new TableInfo.Column("id2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveBeacon.put("id3", new TableInfo.Column("id3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveBeacon.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveBeacon.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveBeacon.put("time_millis", new TableInfo.Column("time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These empty sets record that the table declares no foreign keys and no indices; every
        // table below uses the same pair of empty sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateActiveBeacon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateActiveBeacon = new HashSet<TableInfo.Index>(0);
        // The expected layout combines the table name, the column map and the two empty sets, and
        // it is compared as a whole with what the file holds.
        final TableInfo _infoPulsateActiveBeacon = new TableInfo("pulsate_active_beacon", _columnsPulsateActiveBeacon, _foreignKeysPulsateActiveBeacon, _indicesPulsateActiveBeacon);
        // TableInfo.read gets the actual columns, keys and indices of the named table from the
        // open database, so a table that is absent in the file yields an empty column set that
        // cannot equal the expected one.
        final TableInfo _existingPulsateActiveBeacon = TableInfo.read(_db, "pulsate_active_beacon");
        if (!_infoPulsateActiveBeacon.equals(_existingPulsateActiveBeacon)) {
          // The message names the table and the entity class that defines it, then prints both
          // layouts, so a wrong column shows up by comparing the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "pulsate_active_beacon(com.obvora.internal.features.location.beacon.room.models.PulsateActiveBeaconDBO).\n"
                  + " Expected:\n" + _infoPulsateActiveBeacon + "\n"
                  + " Found:\n" + _existingPulsateActiveBeacon);
        }
        // Each block from here on repeats the pattern above for one table. A mismatch in any block
        // returns at once and skips every block after it.
        final HashMap<String, TableInfo.Column> _columnsPulsateBeacon = new HashMap<String, TableInfo.Column>(4);
        _columnsPulsateBeacon.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeacon.put("major", new TableInfo.Column("major", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeacon.put("minor", new TableInfo.Column("minor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeacon.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateBeacon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateBeacon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateBeacon = new TableInfo("pulsate_beacon", _columnsPulsateBeacon, _foreignKeysPulsateBeacon, _indicesPulsateBeacon);
        final TableInfo _existingPulsateBeacon = TableInfo.read(_db, "pulsate_beacon");
        if (!_infoPulsateBeacon.equals(_existingPulsateBeacon)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_beacon(com.obvora.internal.features.location.beacon.room.models.PulsateBeaconDBO).\n"
                  + " Expected:\n" + _infoPulsateBeacon + "\n"
                  + " Found:\n" + _existingPulsateBeacon);
        }
        // transition must read back as INTEGER. A file that stores it under another type fails
        // here even if every other column matches.
        final HashMap<String, TableInfo.Column> _columnsPulsateActiveGeofence = new HashMap<String, TableInfo.Column>(4);
        _columnsPulsateActiveGeofence.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveGeofence.put("transition", new TableInfo.Column("transition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveGeofence.put("time_millis", new TableInfo.Column("time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateActiveGeofence.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateActiveGeofence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateActiveGeofence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateActiveGeofence = new TableInfo("pulsate_active_geofence", _columnsPulsateActiveGeofence, _foreignKeysPulsateActiveGeofence, _indicesPulsateActiveGeofence);
        final TableInfo _existingPulsateActiveGeofence = TableInfo.read(_db, "pulsate_active_geofence");
        if (!_infoPulsateActiveGeofence.equals(_existingPulsateActiveGeofence)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_active_geofence(com.obvora.internal.features.location.geofence.room.models.PulsateActiveGeofenceDBO).\n"
                  + " Expected:\n" + _infoPulsateActiveGeofence + "\n"
                  + " Found:\n" + _existingPulsateActiveGeofence);
        }
        // The key of this table is guid, so guid gets position 1 and every other column gets 0.
        final HashMap<String, TableInfo.Column> _columnsPulsateGeofence = new HashMap<String, TableInfo.Column>(6);
        _columnsPulsateGeofence.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofence.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofence.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofence.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofence.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofence.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateGeofence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateGeofence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateGeofence = new TableInfo("pulsate_geofence", _columnsPulsateGeofence, _foreignKeysPulsateGeofence, _indicesPulsateGeofence);
        final TableInfo _existingPulsateGeofence = TableInfo.read(_db, "pulsate_geofence");
        if (!_infoPulsateGeofence.equals(_existingPulsateGeofence)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_geofence(com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO).\n"
                  + " Expected:\n" + _infoPulsateGeofence + "\n"
                  + " Found:\n" + _existingPulsateGeofence);
        }
        // uid is expected with position 1 and a not-null flag of true, matching the NOT NULL in
        // the DDL even though this key has no AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsPulsateGeofenceClientState = new HashMap<String, TableInfo.Column>(6);
        _columnsPulsateGeofenceClientState.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceClientState.put("locationLat", new TableInfo.Column("locationLat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceClientState.put("locationLng", new TableInfo.Column("locationLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceClientState.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceClientState.put("locationTime", new TableInfo.Column("locationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceClientState.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateGeofenceClientState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateGeofenceClientState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateGeofenceClientState = new TableInfo("pulsate_geofence_client_state", _columnsPulsateGeofenceClientState, _foreignKeysPulsateGeofenceClientState, _indicesPulsateGeofenceClientState);
        final TableInfo _existingPulsateGeofenceClientState = TableInfo.read(_db, "pulsate_geofence_client_state");
        if (!_infoPulsateGeofenceClientState.equals(_existingPulsateGeofenceClientState)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_geofence_client_state(com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceClientStateDBO).\n"
                  + " Expected:\n" + _infoPulsateGeofenceClientState + "\n"
                  + " Found:\n" + _existingPulsateGeofenceClientState);
        }
        // accuracy and time carry the default text "-1", which must match the DDL. A file whose
        // columns lack those defaults would not compare equal.
        final HashMap<String, TableInfo.Column> _columnsPulsateLastLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateLastLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLastLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLastLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLastLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLastLocation.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateLastLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateLastLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateLastLocation = new TableInfo("pulsate_last_location", _columnsPulsateLastLocation, _foreignKeysPulsateLastLocation, _indicesPulsateLastLocation);
        final TableInfo _existingPulsateLastLocation = TableInfo.read(_db, "pulsate_last_location");
        if (!_infoPulsateLastLocation.equals(_existingPulsateLastLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_last_location(com.obvora.internal.features.location.room.models.PulsateLastLocationDBO).\n"
                  + " Expected:\n" + _infoPulsateLastLocation + "\n"
                  + " Found:\n" + _existingPulsateLastLocation);
        }
        // uid has a not-null flag of false and position 1, which mirrors an AUTOINCREMENT key
        // declared without NOT NULL. logDate is the other nullable column, and provider expects
        // the default 'UNKNOWN' with its quotes included.
        final HashMap<String, TableInfo.Column> _columnsPulsateLocationHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsPulsateLocationHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, "'UNKNOWN'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("logDate", new TableInfo.Column("logDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLocationHistory.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateLocationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateLocationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateLocationHistory = new TableInfo("pulsate_location_history", _columnsPulsateLocationHistory, _foreignKeysPulsateLocationHistory, _indicesPulsateLocationHistory);
        final TableInfo _existingPulsateLocationHistory = TableInfo.read(_db, "pulsate_location_history");
        if (!_infoPulsateLocationHistory.equals(_existingPulsateLocationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_location_history(com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO).\n"
                  + " Expected:\n" + _infoPulsateLocationHistory + "\n"
                  + " Found:\n" + _existingPulsateLocationHistory);
        }
        // The key is the TEXT column alias at position 1; the only other column is required TEXT.
        final HashMap<String, TableInfo.Column> _columnsPulsateInbox = new HashMap<String, TableInfo.Column>(2);
        _columnsPulsateInbox.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateInbox.put("inboxJSON", new TableInfo.Column("inboxJSON", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateInbox = new TableInfo("pulsate_inbox", _columnsPulsateInbox, _foreignKeysPulsateInbox, _indicesPulsateInbox);
        final TableInfo _existingPulsateInbox = TableInfo.read(_db, "pulsate_inbox");
        if (!_infoPulsateInbox.equals(_existingPulsateInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_inbox(com.obvora.internal.features.feed.feed.data.room.models.PulsateInboxDBO).\n"
                  + " Expected:\n" + _infoPulsateInbox + "\n"
                  + " Found:\n" + _existingPulsateInbox);
        }
        // guid is the key; alias is checked only as a required TEXT column, and nothing here makes
        // it unique.
        final HashMap<String, TableInfo.Column> _columnsPulsateMessages = new HashMap<String, TableInfo.Column>(3);
        _columnsPulsateMessages.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateMessages.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateMessages.put("messagesJSON", new TableInfo.Column("messagesJSON", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateMessages = new TableInfo("pulsate_messages", _columnsPulsateMessages, _foreignKeysPulsateMessages, _indicesPulsateMessages);
        final TableInfo _existingPulsateMessages = TableInfo.read(_db, "pulsate_messages");
        if (!_infoPulsateMessages.equals(_existingPulsateMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_messages(com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO).\n"
                  + " Expected:\n" + _infoPulsateMessages + "\n"
                  + " Found:\n" + _existingPulsateMessages);
        }
        // The expected layout is identical to the job log block further down. The two blocks
        // differ only in the table name and the entity class named in the message.
        final HashMap<String, TableInfo.Column> _columnsPulsateLogs = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateLogs.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLogs.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLogs.put("logDate", new TableInfo.Column("logDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateLogs.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateLogs = new TableInfo("pulsate_logs", _columnsPulsateLogs, _foreignKeysPulsateLogs, _indicesPulsateLogs);
        final TableInfo _existingPulsateLogs = TableInfo.read(_db, "pulsate_logs");
        if (!_infoPulsateLogs.equals(_existingPulsateLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_logs(com.obvora.internal.data.room.logs.models.PulsateLogDBO).\n"
                  + " Expected:\n" + _infoPulsateLogs + "\n"
                  + " Found:\n" + _existingPulsateLogs);
        }
        // Ten columns with logUuid at position 1. The map's capacity of 10 equals the column
        // count, just as each column map here is sized to its own table.
        final HashMap<String, TableInfo.Column> _columnsPulsateGeofenceLogs = new HashMap<String, TableInfo.Column>(10);
        _columnsPulsateGeofenceLogs.put("geofenceGuid", new TableInfo.Column("geofenceGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceName", new TableInfo.Column("geofenceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceEvent", new TableInfo.Column("geofenceEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceEventTime", new TableInfo.Column("geofenceEventTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceTriggeringLat", new TableInfo.Column("geofenceTriggeringLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceTriggeringLng", new TableInfo.Column("geofenceTriggeringLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceEventStatus", new TableInfo.Column("geofenceEventStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceEventStatusMessage", new TableInfo.Column("geofenceEventStatusMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("geofenceEventDetails", new TableInfo.Column("geofenceEventDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateGeofenceLogs.put("logUuid", new TableInfo.Column("logUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateGeofenceLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateGeofenceLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateGeofenceLogs = new TableInfo("pulsate_geofence_logs", _columnsPulsateGeofenceLogs, _foreignKeysPulsateGeofenceLogs, _indicesPulsateGeofenceLogs);
        final TableInfo _existingPulsateGeofenceLogs = TableInfo.read(_db, "pulsate_geofence_logs");
        if (!_infoPulsateGeofenceLogs.equals(_existingPulsateGeofenceLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_geofence_logs(com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO).\n"
                  + " Expected:\n" + _infoPulsateGeofenceLogs + "\n"
                  + " Found:\n" + _existingPulsateGeofenceLogs);
        }
        // Nine columns: the geofence log layout without the two REAL coordinate columns, and with
        // the event as TEXT rather than INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPulsateBeaconLogs = new HashMap<String, TableInfo.Column>(9);
        _columnsPulsateBeaconLogs.put("beaconUuid", new TableInfo.Column("beaconUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconMajor", new TableInfo.Column("beaconMajor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconMinor", new TableInfo.Column("beaconMinor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconEvent", new TableInfo.Column("beaconEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconEventTime", new TableInfo.Column("beaconEventTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconEventStatus", new TableInfo.Column("beaconEventStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconEventStatusMessage", new TableInfo.Column("beaconEventStatusMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("beaconEventDetails", new TableInfo.Column("beaconEventDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateBeaconLogs.put("logUuid", new TableInfo.Column("logUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateBeaconLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateBeaconLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateBeaconLogs = new TableInfo("pulsate_beacon_logs", _columnsPulsateBeaconLogs, _foreignKeysPulsateBeaconLogs, _indicesPulsateBeaconLogs);
        final TableInfo _existingPulsateBeaconLogs = TableInfo.read(_db, "pulsate_beacon_logs");
        if (!_infoPulsateBeaconLogs.equals(_existingPulsateBeaconLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_beacon_logs(com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO).\n"
                  + " Expected:\n" + _infoPulsateBeaconLogs + "\n"
                  + " Found:\n" + _existingPulsateBeaconLogs);
        }
        // Mirrors the general log block: uid at position 1 with a not-null flag of false, and
        // logDate nullable.
        final HashMap<String, TableInfo.Column> _columnsPulsateJobLogs = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateJobLogs.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateJobLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateJobLogs.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateJobLogs.put("logDate", new TableInfo.Column("logDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateJobLogs.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateJobLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateJobLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateJobLogs = new TableInfo("pulsate_job_logs", _columnsPulsateJobLogs, _foreignKeysPulsateJobLogs, _indicesPulsateJobLogs);
        final TableInfo _existingPulsateJobLogs = TableInfo.read(_db, "pulsate_job_logs");
        if (!_infoPulsateJobLogs.equals(_existingPulsateJobLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_job_logs(com.obvora.internal.data.room.logs.models.PulsateJobLogDBO).\n"
                  + " Expected:\n" + _infoPulsateJobLogs + "\n"
                  + " Found:\n" + _existingPulsateJobLogs);
        }
        // The single column is also the primary key, so the map holds one entry at position 1.
        final HashMap<String, TableInfo.Column> _columnsPulsateBlacklist = new HashMap<String, TableInfo.Column>(1);
        _columnsPulsateBlacklist.put("apiAccessToken", new TableInfo.Column("apiAccessToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateBlacklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateBlacklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateBlacklist = new TableInfo("pulsate_blacklist", _columnsPulsateBlacklist, _foreignKeysPulsateBlacklist, _indicesPulsateBlacklist);
        final TableInfo _existingPulsateBlacklist = TableInfo.read(_db, "pulsate_blacklist");
        if (!_infoPulsateBlacklist.equals(_existingPulsateBlacklist)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_blacklist(com.obvora.internal.data.room.settings.models.PulsateBlacklistDBO).\n"
                  + " Expected:\n" + _infoPulsateBlacklist + "\n"
                  + " Found:\n" + _existingPulsateBlacklist);
        }
        // Fifteen columns. uid has a not-null flag of true because the DDL spells out NOT NULL,
        // and shouldVacuumDB expects the default text "true" exactly as written in the DDL.
        final HashMap<String, TableInfo.Column> _columnsPulsateSettings = new HashMap<String, TableInfo.Column>(15);
        _columnsPulsateSettings.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("apiKey", new TableInfo.Column("apiKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("sessionStart", new TableInfo.Column("sessionStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("lastSessionStartMillis", new TableInfo.Column("lastSessionStartMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("inAppDuration", new TableInfo.Column("inAppDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("isNewThreadBtnEnabled", new TableInfo.Column("isNewThreadBtnEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("useInitialsForUserAvatar", new TableInfo.Column("useInitialsForUserAvatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("isInboxRightBtnEnabled", new TableInfo.Column("isInboxRightBtnEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("shouldVacuumDB", new TableInfo.Column("shouldVacuumDB", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("isMicrofencingEnabled", new TableInfo.Column("isMicrofencingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("serverUrl", new TableInfo.Column("serverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("isFirstLocationPermissionAsk", new TableInfo.Column("isFirstLocationPermissionAsk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateSettings.put("isTestMode", new TableInfo.Column("isTestMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateSettings = new TableInfo("pulsate_settings", _columnsPulsateSettings, _foreignKeysPulsateSettings, _indicesPulsateSettings);
        final TableInfo _existingPulsateSettings = TableInfo.read(_db, "pulsate_settings");
        if (!_infoPulsateSettings.equals(_existingPulsateSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_settings(com.obvora.internal.data.room.settings.models.PulsateSettingsDBO).\n"
                  + " Expected:\n" + _infoPulsateSettings + "\n"
                  + " Found:\n" + _existingPulsateSettings);
        }
        // The defaults "60", "300000" and "0" are given as the same text the DDL uses, so a change
        // to a default has to be made in both places.
        final HashMap<String, TableInfo.Column> _columnsPulsateInternalSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsPulsateInternalSettings.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateInternalSettings.put("requestPerMinLimit", new TableInfo.Column("requestPerMinLimit", "INTEGER", true, 0, "60", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateInternalSettings.put("banDurationMillis", new TableInfo.Column("banDurationMillis", "INTEGER", true, 0, "300000", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateInternalSettings.put("lastBanAt", new TableInfo.Column("lastBanAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateInternalSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateInternalSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateInternalSettings = new TableInfo("pulsate_internal_settings", _columnsPulsateInternalSettings, _foreignKeysPulsateInternalSettings, _indicesPulsateInternalSettings);
        final TableInfo _existingPulsateInternalSettings = TableInfo.read(_db, "pulsate_internal_settings");
        if (!_infoPulsateInternalSettings.equals(_existingPulsateInternalSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_internal_settings(com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO).\n"
                  + " Expected:\n" + _infoPulsateInternalSettings + "\n"
                  + " Found:\n" + _existingPulsateInternalSettings);
        }
        // Expects the same "true" default for shouldVacuumDB as the settings block, as a separate
        // column in this table.
        final HashMap<String, TableInfo.Column> _columnsPulsateFeatureFlags = new HashMap<String, TableInfo.Column>(3);
        _columnsPulsateFeatureFlags.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateFeatureFlags.put("updateBadgesRealTime", new TableInfo.Column("updateBadgesRealTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateFeatureFlags.put("shouldVacuumDB", new TableInfo.Column("shouldVacuumDB", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateFeatureFlags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateFeatureFlags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateFeatureFlags = new TableInfo("pulsate_feature_flags", _columnsPulsateFeatureFlags, _foreignKeysPulsateFeatureFlags, _indicesPulsateFeatureFlags);
        final TableInfo _existingPulsateFeatureFlags = TableInfo.read(_db, "pulsate_feature_flags");
        if (!_infoPulsateFeatureFlags.equals(_existingPulsateFeatureFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_feature_flags(com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO).\n"
                  + " Expected:\n" + _infoPulsateFeatureFlags + "\n"
                  + " Found:\n" + _existingPulsateFeatureFlags);
        }
        // uid at position 1 with a not-null flag of true, matching the NOT NULL key in the DDL;
        // alias is a required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsPulsateCurrentUser = new HashMap<String, TableInfo.Column>(2);
        _columnsPulsateCurrentUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateCurrentUser.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateCurrentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateCurrentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateCurrentUser = new TableInfo("pulsate_current_user", _columnsPulsateCurrentUser, _foreignKeysPulsateCurrentUser, _indicesPulsateCurrentUser);
        final TableInfo _existingPulsateCurrentUser = TableInfo.read(_db, "pulsate_current_user");
        if (!_infoPulsateCurrentUser.equals(_existingPulsateCurrentUser)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_current_user(com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO).\n"
                  + " Expected:\n" + _infoPulsateCurrentUser + "\n"
                  + " Found:\n" + _existingPulsateCurrentUser);
        }
        // uid has a not-null flag of false because this AUTOINCREMENT key lacks NOT NULL, unlike
        // the key of the current-user table just above.
        final HashMap<String, TableInfo.Column> _columnsPulsateUserAction = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateUserAction.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserAction.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserAction.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserAction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserAction.put("occurredAtList", new TableInfo.Column("occurredAtList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateUserAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateUserAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateUserAction = new TableInfo("pulsate_user_action", _columnsPulsateUserAction, _foreignKeysPulsateUserAction, _indicesPulsateUserAction);
        final TableInfo _existingPulsateUserAction = TableInfo.read(_db, "pulsate_user_action");
        if (!_infoPulsateUserAction.equals(_existingPulsateUserAction)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_user_action(com.obvora.internal.data.room.user.models.PulsateUserActionDBO).\n"
                  + " Expected:\n" + _infoPulsateUserAction + "\n"
                  + " Found:\n" + _existingPulsateUserAction);
        }
        // Sixteen required columns with alias at position 1. None of them carries a default,
        // matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsPulsateUserData = new HashMap<String, TableInfo.Column>(16);
        _columnsPulsateUserData.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("age", new TableInfo.Column("age", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("privacy", new TableInfo.Column("privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isLocationEnabled", new TableInfo.Column("isLocationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isGeofenceEnabled", new TableInfo.Column("isGeofenceEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isBeaconEnabled", new TableInfo.Column("isBeaconEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("sendLocationWithBeacons", new TableInfo.Column("sendLocationWithBeacons", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isInAppEnabled", new TableInfo.Column("isInAppEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserData.put("isPushEnabled", new TableInfo.Column("isPushEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateUserData = new TableInfo("pulsate_user_data", _columnsPulsateUserData, _foreignKeysPulsateUserData, _indicesPulsateUserData);
        final TableInfo _existingPulsateUserData = TableInfo.read(_db, "pulsate_user_data");
        if (!_infoPulsateUserData.equals(_existingPulsateUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_user_data(com.obvora.internal.data.room.user.models.PulsateUserDataDBO).\n"
                  + " Expected:\n" + _infoPulsateUserData + "\n"
                  + " Found:\n" + _existingPulsateUserData);
        }
        // The key column is literally named key, and occuredAt keeps its single-r spelling, as in
        // the DDL.
        final HashMap<String, TableInfo.Column> _columnsPulsateUserUpdate = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateUserUpdate.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserUpdate.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserUpdate.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserUpdate.put("valueType", new TableInfo.Column("valueType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateUserUpdate.put("occuredAt", new TableInfo.Column("occuredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateUserUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateUserUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateUserUpdate = new TableInfo("pulsate_user_update", _columnsPulsateUserUpdate, _foreignKeysPulsateUserUpdate, _indicesPulsateUserUpdate);
        final TableInfo _existingPulsateUserUpdate = TableInfo.read(_db, "pulsate_user_update");
        if (!_infoPulsateUserUpdate.equals(_existingPulsateUserUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_user_update(com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO).\n"
                  + " Expected:\n" + _infoPulsateUserUpdate + "\n"
                  + " Found:\n" + _existingPulsateUserUpdate);
        }
        // uid is nullable at position 1, and timeSpent is expected as REAL.
        final HashMap<String, TableInfo.Column> _columnsPulsateScreenRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateScreenRecord.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateScreenRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateScreenRecord.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateScreenRecord.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateScreenRecord.put("timeSpent", new TableInfo.Column("timeSpent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateScreenRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateScreenRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateScreenRecord = new TableInfo("pulsate_screen_record", _columnsPulsateScreenRecord, _foreignKeysPulsateScreenRecord, _indicesPulsateScreenRecord);
        final TableInfo _existingPulsateScreenRecord = TableInfo.read(_db, "pulsate_screen_record");
        if (!_infoPulsateScreenRecord.equals(_existingPulsateScreenRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_screen_record(com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO).\n"
                  + " Expected:\n" + _infoPulsateScreenRecord + "\n"
                  + " Found:\n" + _existingPulsateScreenRecord);
        }
        // timeMilis keeps the single-l spelling used in the DDL; a rename in only one of the two
        // places fails validation.
        final HashMap<String, TableInfo.Column> _columnsPulsateNewRelic = new HashMap<String, TableInfo.Column>(5);
        _columnsPulsateNewRelic.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateNewRelic.put("timeMilis", new TableInfo.Column("timeMilis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateNewRelic.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateNewRelic.put("newRelicLog", new TableInfo.Column("newRelicLog", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateNewRelic.put("newRelicLogType", new TableInfo.Column("newRelicLogType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateNewRelic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateNewRelic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateNewRelic = new TableInfo("pulsate_new_relic", _columnsPulsateNewRelic, _foreignKeysPulsateNewRelic, _indicesPulsateNewRelic);
        final TableInfo _existingPulsateNewRelic = TableInfo.read(_db, "pulsate_new_relic");
        if (!_infoPulsateNewRelic.equals(_existingPulsateNewRelic)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_new_relic(com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO).\n"
                  + " Expected:\n" + _infoPulsateNewRelic + "\n"
                  + " Found:\n" + _existingPulsateNewRelic);
        }
        // The three "0" defaults must match the DDL. uid has a not-null flag of true here because
        // its DDL declares NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPulsateDailyJob = new HashMap<String, TableInfo.Column>(4);
        _columnsPulsateDailyJob.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateDailyJob.put("lastDailyStatSync", new TableInfo.Column("lastDailyStatSync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateDailyJob.put("lastDailyLocationReset", new TableInfo.Column("lastDailyLocationReset", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPulsateDailyJob.put("lastDailyNewRelicSync", new TableInfo.Column("lastDailyNewRelicSync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPulsateDailyJob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPulsateDailyJob = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPulsateDailyJob = new TableInfo("pulsate_daily_job", _columnsPulsateDailyJob, _foreignKeysPulsateDailyJob, _indicesPulsateDailyJob);
        final TableInfo _existingPulsateDailyJob = TableInfo.read(_db, "pulsate_daily_job");
        if (!_infoPulsateDailyJob.equals(_existingPulsateDailyJob)) {
          return new RoomOpenHelper.ValidationResult(false, "pulsate_daily_job(com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO).\n"
                  + " Expected:\n" + _infoPulsateDailyJob + "\n"
                  + " Found:\n" + _existingPulsateDailyJob);
        }
        // Reached only when all 24 tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a88912a95f49dff856bcf4d2894d37b", "2cc9ab5ceeca8c5b44f84b1e96d6f13d");
    // The configured name becomes the database file name; when that name is null,
    // SupportSQLiteOpenHelper keeps the database in memory. Attaching RoomOpenHelper as the
    // callback makes its create, upgrade and open logic run whenever the helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // is used. No connection is opened yet; that waits for the first request for a readable or
    // writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records which tables changed, so observers watching them can be
  // notified. The two empty maps state that there are no FTS shadow tables and no views to map
  // back to base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes are reported only for the tables named here, so this list matches the create list
    // table for table. room_master_table is left out because it is bookkeeping, not data.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pulsate_active_beacon","pulsate_beacon","pulsate_active_geofence","pulsate_geofence","pulsate_geofence_client_state","pulsate_last_location","pulsate_location_history","pulsate_inbox","pulsate_messages","pulsate_logs","pulsate_geofence_logs","pulsate_beacon_logs","pulsate_job_logs","pulsate_blacklist","pulsate_settings","pulsate_internal_settings","pulsate_feature_flags","pulsate_current_user","pulsate_user_action","pulsate_user_data","pulsate_user_update","pulsate_screen_record","pulsate_new_relic","pulsate_daily_job");
  }

  // Empties all 24 data tables but keeps their structure and the room_master_table row. It must
  // run off the main thread: the first call throws on the main thread unless the configuration
  // allows main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable database from the open helper, which opens the file at this point if it is
    // not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 24 deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back, so the tables are either all
      // emptied or all left as they were.
      super.beginTransaction();
      // DELETE leaves each autoincrement table's entry in sqlite_sequence in place, so ids in
      // tables such as the log and location history tables continue from the last value used
      // rather than restarting at 1.
      _db.execSQL("DELETE FROM `pulsate_active_beacon`");
      _db.execSQL("DELETE FROM `pulsate_beacon`");
      _db.execSQL("DELETE FROM `pulsate_active_geofence`");
      _db.execSQL("DELETE FROM `pulsate_geofence`");
      _db.execSQL("DELETE FROM `pulsate_geofence_client_state`");
      _db.execSQL("DELETE FROM `pulsate_last_location`");
      _db.execSQL("DELETE FROM `pulsate_location_history`");
      _db.execSQL("DELETE FROM `pulsate_inbox`");
      _db.execSQL("DELETE FROM `pulsate_messages`");
      _db.execSQL("DELETE FROM `pulsate_logs`");
      _db.execSQL("DELETE FROM `pulsate_geofence_logs`");
      _db.execSQL("DELETE FROM `pulsate_beacon_logs`");
      _db.execSQL("DELETE FROM `pulsate_job_logs`");
      _db.execSQL("DELETE FROM `pulsate_blacklist`");
      _db.execSQL("DELETE FROM `pulsate_settings`");
      _db.execSQL("DELETE FROM `pulsate_internal_settings`");
      _db.execSQL("DELETE FROM `pulsate_feature_flags`");
      _db.execSQL("DELETE FROM `pulsate_current_user`");
      _db.execSQL("DELETE FROM `pulsate_user_action`");
      _db.execSQL("DELETE FROM `pulsate_user_data`");
      _db.execSQL("DELETE FROM `pulsate_user_update`");
      _db.execSQL("DELETE FROM `pulsate_screen_record`");
      _db.execSQL("DELETE FROM `pulsate_new_relic`");
      _db.execSQL("DELETE FROM `pulsate_daily_job`");
      // Reached only after all 24 deletes have run without throwing.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on both the commit and the rollback path.
      super.endTransaction();
      // Forces a full WAL checkpoint, so pages changed by the deletes are written back to the main
      // file before VACUUM runs. Because it sits in finally, it also runs after a rollback. The
      // cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so it is skipped when the caller wrapped
      // this method in an outer transaction. In that case endTransaction above only ended the
      // inner level, and the deletes are not yet committed.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes. Its cost grows with the
        // amount of data still left in the file.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells the base class which type converter classes each DAO needs, keyed by the DAO interface.
  // The base class checks these against the converters supplied on the builder when it
  // initialises. Each list comes from the matching implementation's static method, giving one
  // entry for each of the 13 DAOs.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PulsateBeaconDao.class, PulsateBeaconDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateGeofenceDao.class, PulsateGeofenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateLocationDao.class, PulsateLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateSettingsDao.class, PulsateSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateUserDao.class, PulsateUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateLogsDao.class, PulsateLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateGeofenceLogsDao.class, PulsateGeofenceLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateBeaconLogsDao.class, PulsateBeaconLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateJobLogsDao.class, PulsateJobLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateScreenRecordDao.class, PulsateScreenRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateNewRelicDao.class, PulsateNewRelicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateFeedDao.class, PulsateFeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PulsateDailyJobDao.class, PulsateDailyJobDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // None of the auto migrations listed below needs a spec object, so this set is empty and no spec
  // instances have to be supplied on the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns one step for each version pair from 8 to 9 through 16 to 17, nine in all, so a file at
  // any version from 8 to 16 has a chain to 17. For example, a file at 12 runs 12 to 13, 13 to 14,
  // 14 to 15, 15 to 16 and then 16 to 17, five steps in order. The list is fixed-size, and new
  // migration objects are built on every call.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new PulsateAppDatabase_AutoMigration_8_9_Impl(),
        new PulsateAppDatabase_AutoMigration_9_10_Impl(),
        new PulsateAppDatabase_AutoMigration_10_11_Impl(),
        new PulsateAppDatabase_AutoMigration_11_12_Impl(),
        new PulsateAppDatabase_AutoMigration_12_13_Impl(),
        new PulsateAppDatabase_AutoMigration_13_14_Impl(),
        new PulsateAppDatabase_AutoMigration_14_15_Impl(),
        new PulsateAppDatabase_AutoMigration_15_16_Impl(),
        new PulsateAppDatabase_AutoMigration_16_17_Impl());
  }

  // Double-checked lazy creation: the fast path reads the volatile field without locking, and only
  // a null result takes the lock. The lock is the database object itself, shared by all 13
  // getters, so the first creation of one DAO briefly holds up the first creation of any other.
  @Override
  public PulsateBeaconDao pulsateBeaconDao() {
    // Unlocked read. The field never returns to null once set, so a non-null value can be handed
    // back directly.
    if (_pulsateBeaconDao != null) {
      return _pulsateBeaconDao;
    } else {
      // Locking on this, not a per-field lock, is what serialises first creation across all the
      // getters.
      synchronized(this) {
        // Re-checks under the lock, because another thread may have created the DAO between the
        // first read and acquiring the lock. Without this check two instances could be built.
        if(_pulsateBeaconDao == null) {
          // The DAO is built with this database instance; clearAllTables empties its tables but
          // leaves this cached object in place.
          _pulsateBeaconDao = new PulsateBeaconDao_Impl(this);
        }
        return _pulsateBeaconDao;
      }
    }
  }

  // Same double-checked pattern as pulsateBeaconDao, and it returns the same instance on every
  // call after the first.
  @Override
  public PulsateGeofenceDao pulsateGeofenceDao() {
    if (_pulsateGeofenceDao != null) {
      return _pulsateGeofenceDao;
    } else {
      synchronized(this) {
        // The re-check under the lock keeps creation to a single instance when two threads race
        // here.
        if(_pulsateGeofenceDao == null) {
          _pulsateGeofenceDao = new PulsateGeofenceDao_Impl(this);
        }
        return _pulsateGeofenceDao;
      }
    }
  }

  // Same lazy pattern. The instance is bound to this database object and is never rebuilt.
  @Override
  public PulsateLocationDao pulsateLocationDao() {
    if (_pulsateLocationDao != null) {
      return _pulsateLocationDao;
    } else {
      synchronized(this) {
        // Only the thread that wins the lock while the field is still null creates the DAO.
        if(_pulsateLocationDao == null) {
          _pulsateLocationDao = new PulsateLocationDao_Impl(this);
        }
        return _pulsateLocationDao;
      }
    }
  }

  // Same lazy pattern. The settings DAO, like the others, outlives any clearAllTables call, since
  // that method resets no fields.
  @Override
  public PulsateSettingsDao pulsateSettingsDao() {
    if (_pulsateSettingsDao != null) {
      return _pulsateSettingsDao;
    } else {
      synchronized(this) {
        // The second null check prevents a duplicate instance if another thread finished creating
        // it first.
        if(_pulsateSettingsDao == null) {
          _pulsateSettingsDao = new PulsateSettingsDao_Impl(this);
        }
        return _pulsateSettingsDao;
      }
    }
  }

  // Same lazy pattern, holding the shared monitor only during first creation.
  @Override
  public PulsateUserDao pulsateUserDao() {
    if (_pulsateUserDao != null) {
      return _pulsateUserDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock for the same race as in the beacon getter.
        if(_pulsateUserDao == null) {
          _pulsateUserDao = new PulsateUserDao_Impl(this);
        }
        return _pulsateUserDao;
      }
    }
  }

  // Same lazy pattern for the general log DAO.
  @Override
  public PulsateLogsDao pulsateLogsDao() {
    if (_pulsateLogsDao != null) {
      return _pulsateLogsDao;
    } else {
      synchronized(this) {
        // The null check under the lock is what makes the unlocked fast path above correct.
        if(_pulsateLogsDao == null) {
          _pulsateLogsDao = new PulsateLogsDao_Impl(this);
        }
        return _pulsateLogsDao;
      }
    }
  }

  // Same lazy pattern, returning the cached field after the first call.
  @Override
  public PulsateGeofenceLogsDao pulsateGeofenceLogsDao() {
    if (_pulsateGeofenceLogsDao != null) {
      return _pulsateGeofenceLogsDao;
    } else {
      synchronized(this) {
        // The re-check guards against a second thread having filled the field while this one
        // waited for the lock.
        if(_pulsateGeofenceLogsDao == null) {
          _pulsateGeofenceLogsDao = new PulsateGeofenceLogsDao_Impl(this);
        }
        return _pulsateGeofenceLogsDao;
      }
    }
  }

  // Same lazy pattern, sharing the monitor with every other getter here.
  @Override
  public PulsateBeaconLogsDao pulsateBeaconLogsDao() {
    if (_pulsateBeaconLogsDao != null) {
      return _pulsateBeaconLogsDao;
    } else {
      synchronized(this) {
        // Creation happens at most once, inside the lock.
        if(_pulsateBeaconLogsDao == null) {
          _pulsateBeaconLogsDao = new PulsateBeaconLogsDao_Impl(this);
        }
        return _pulsateBeaconLogsDao;
      }
    }
  }

  // Same lazy pattern for the job log DAO.
  @Override
  public PulsateJobLogsDao pulsateJobLogsDao() {
    if (_pulsateJobLogsDao != null) {
      return _pulsateJobLogsDao;
    } else {
      synchronized(this) {
        // The re-check keeps a single instance under concurrent first calls.
        if(_pulsateJobLogsDao == null) {
          _pulsateJobLogsDao = new PulsateJobLogsDao_Impl(this);
        }
        return _pulsateJobLogsDao;
      }
    }
  }

  // Same lazy pattern. After the first call, later calls return without locking.
  @Override
  public PulsateScreenRecordDao pulsateScreenRecordDao() {
    if (_pulsateScreenRecordDao != null) {
      return _pulsateScreenRecordDao;
    } else {
      synchronized(this) {
        // Only a still-null field leads to construction here.
        if(_pulsateScreenRecordDao == null) {
          _pulsateScreenRecordDao = new PulsateScreenRecordDao_Impl(this);
        }
        return _pulsateScreenRecordDao;
      }
    }
  }

  // Same lazy pattern, returning the instance bound to this database.
  @Override
  public PulsateNewRelicDao pulsateNewRelicDao() {
    if (_pulsateNewRelicDao != null) {
      return _pulsateNewRelicDao;
    } else {
      synchronized(this) {
        // The re-check under the shared lock keeps this DAO unique.
        if(_pulsateNewRelicDao == null) {
          _pulsateNewRelicDao = new PulsateNewRelicDao_Impl(this);
        }
        return _pulsateNewRelicDao;
      }
    }
  }

  // Same lazy pattern for the feed DAO.
  @Override
  public PulsateFeedDao pulsateFeedDao() {
    if (_pulsateFeedDao != null) {
      return _pulsateFeedDao;
    } else {
      synchronized(this) {
        // Construction is skipped if a racing thread already assigned the field.
        if(_pulsateFeedDao == null) {
          _pulsateFeedDao = new PulsateFeedDao_Impl(this);
        }
        return _pulsateFeedDao;
      }
    }
  }

  // Same lazy pattern: the last of the 13 getters, using the same monitor.
  @Override
  public PulsateDailyJobDao pulsateDailyJobDao() {
    if (_pulsateDailyJobDao != null) {
      return _pulsateDailyJobDao;
    } else {
      synchronized(this) {
        // The null check under the lock ensures that only one daily-job DAO is ever assigned.
        if(_pulsateDailyJobDao == null) {
          _pulsateDailyJobDao = new PulsateDailyJobDao_Impl(this);
        }
        return _pulsateDailyJobDao;
      }
    }
  }
}

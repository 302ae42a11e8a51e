/*
 * Wires Room persistence into the graph. The database comes from PulsateAppDatabase.getInstance,
 * each DAO is taken from that one database object, and each repository wraps the DAO or DAOs for
 * its area. Every provider is @Singleton, so within a component all repositories share the same
 * DAO instances and the same database. Dagger creates objects in dependency order: the database
 * first, then a DAO, then the repository built on it.
 */
package com.obvora.internal.dagger.module

import android.app.Application

import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.data.room.jobs.PulsateDailyJobDao
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao
import com.obvora.internal.data.room.logs.PulsateJobLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsDao
import com.obvora.internal.data.room.logs.PulsateLogsRepo
import com.obvora.internal.data.room.settings.PulsateSettingsDao
import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.user.PulsateUserDao
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao
import com.obvora.internal.features.location.beacon.room.PulsateBeaconRepo
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceRepo
import com.obvora.internal.features.location.room.PulsateLocationDao
import com.obvora.internal.features.location.room.PulsateLocationRepo
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PulsateDataManagerModule {

    /* App Database */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): PulsateAppDatabase {
        // @Singleton means this component calls getInstance at most once, and every DAO below
        // reuses the result.
        return PulsateAppDatabase.getInstance(application)
    }

    /* User */
    @Provides
    @Singleton
    fun providePulsateUserDao(appDatabase: PulsateAppDatabase): PulsateUserDao {
        // Each DAO getter below is called once, because its provider is scoped.
        return appDatabase.pulsateUserDao()
    }

    @Provides
    @Singleton
    fun providePulsateUserRepo(
        userDao: PulsateUserDao
    ): PulsateUserRepo {
        // The repository is built around the single user DAO. Callers that need user data should
        // inject the repository rather than create a new one.
        return PulsateUserRepo(userDao)
    }

    /* Beacon */
    @Provides
    @Singleton
    fun providePulsateBeaconDao(appDatabase: PulsateAppDatabase): PulsateBeaconDao {
        return appDatabase.pulsateBeaconDao()
    }

    @Provides
    @Singleton
    fun providePulsateBeaconRepo(
        beaconDao: PulsateBeaconDao
    ): PulsateBeaconRepo {
        return PulsateBeaconRepo(beaconDao)
    }

    /* Geofence */
    @Provides
    @Singleton
    fun providePulsateGeofenceDao(appDatabase: PulsateAppDatabase): PulsateGeofenceDao {
        return appDatabase.pulsateGeofenceDao()
    }

    @Provides
    @Singleton
    fun providePulsateGeofenceRepo(
        geofenceDao: PulsateGeofenceDao
    ): PulsateGeofenceRepo {
        return PulsateGeofenceRepo(geofenceDao)
    }

    /* Location */
    @Provides
    @Singleton
    fun providePulsateLocationDao(appDatabase: PulsateAppDatabase): PulsateLocationDao {
        return appDatabase.pulsateLocationDao()
    }

    @Provides
    @Singleton
    fun providePulsateLocationRepo(
        locationDao: PulsateLocationDao
    ): PulsateLocationRepo {
        return PulsateLocationRepo(locationDao)
    }

    /* Logs */
    @Provides
    @Singleton
    fun providePulsateLogsDao(appDatabase: PulsateAppDatabase): PulsateLogsDao {
        return appDatabase.pulsateLogsDao()
    }

    @Provides
    @Singleton
    fun providePulsateGeofenceLogsDao(appDatabase: PulsateAppDatabase): PulsateGeofenceLogsDao {
        return appDatabase.pulsateGeofenceLogsDao()
    }

    @Provides
    @Singleton
    fun providePulsateBeaconLogsDao(appDatabase: PulsateAppDatabase): PulsateBeaconLogsDao {
        return appDatabase.pulsateBeaconLogsDao()
    }

    @Provides
    @Singleton
    fun providePulsateJobLogsDao(appDatabase: PulsateAppDatabase): PulsateJobLogsDao {
        return appDatabase.pulsateJobLogsDao()
    }

    @Provides
    @Singleton
    fun providePulsateDailyJobDao(appDatabase: PulsateAppDatabase): PulsateDailyJobDao {
        // This DAO is provided directly, with no repository around it in this module.
        return appDatabase.pulsateDailyJobDao()
    }

    @Provides
    @Singleton
    fun providePulsateLogsRepo(
        logsDao: PulsateLogsDao,
        geofenceLogsDao: PulsateGeofenceLogsDao,
        beaconLogsDao: PulsateBeaconLogsDao,
        jobLogsDao: PulsateJobLogsDao,
        newRelicDao: PulsateNewRelicDao
    ): PulsateLogsRepo {
        // Named arguments bind each DAO to its constructor parameter. Unlike the other DAOs,
        // newRelicDao is not built in this module, and Dagger takes it from another binding in the
        // component.
        return PulsateLogsRepo(
            mPulsateLogsDao = logsDao,
            mPulsateGeofenceLogsDao = geofenceLogsDao,
            mPulsateBeaconLogsDao = beaconLogsDao,
            mPulsateJobLogsDao = jobLogsDao,
            mPulsateNewRelicDao = newRelicDao
        )
    }

    /* Settings */
    @Provides
    @Singleton
    fun providePulsateSettingsDao(appDatabase: PulsateAppDatabase): PulsateSettingsDao {
        return appDatabase.pulsateSettingsDao()
    }

    @Provides
    @Singleton
    fun providePulsateSettingsRepo(
        settingsDao: PulsateSettingsDao
    ): PulsateSettingsRepo {
        // The settings repository wraps the single settings DAO. Because it is @Singleton, the
        // network interceptors and use cases that depend on settings share one instance through
        // the graph.
        return PulsateSettingsRepo(settingsDao)
    }

}

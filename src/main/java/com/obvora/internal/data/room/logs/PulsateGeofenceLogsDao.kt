/*
 * Room data access for geofence log rows in pulsate_geofence_logs, with the same set of queries as
 * the beacon logs. Reads are wrapped in an RxJava Single and evaluated on subscription. The insert
 * and the clear-all delete run directly on the calling thread.
 */
package com.obvora.internal.data.room.logs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO

import io.reactivex.rxjava3.core.Single

/**
 * DAO for geofence logs
 */
@Dao
interface PulsateGeofenceLogsDao {

    @Query("SELECT * FROM pulsate_geofence_logs")
    fun getAllPulsateGeofenceLogs(): Single<List<PulsateGeofenceLogDBO>>

    /**
     * An unmatched logUuid makes the Single fail rather than emit null.
     */
    @Query("SELECT * FROM pulsate_geofence_logs WHERE logUuid = :logUuid")
    fun getPulsateGeofenceLog(logUuid: String): Single<PulsateGeofenceLogDBO>

    /**
     * The status must match exactly, including its case.
     */
    @Query("SELECT * FROM pulsate_geofence_logs WHERE geofenceEventStatus = :status")
    fun getPulsateGeofenceLogWithStatus(status: String): Single<List<PulsateGeofenceLogDBO>>


    /**
     * The caller supplies the % wildcards. UPPER on both sides makes "%home%" match "Home", for
     * example.
     */
    @Query("SELECT * FROM pulsate_geofence_logs WHERE " +
            "UPPER(geofenceEventStatus) LIKE UPPER(:search) OR " +
            "UPPER(geofenceName) LIKE UPPER(:search) OR " +
            "UPPER(geofenceEventDetails) LIKE UPPER(:search) OR " +
            "UPPER(geofenceEvent) LIKE UPPER(:search) OR " +
            "UPPER(geofenceEventTime) LIKE UPPER(:search) OR " +
            "UPPER(geofenceEventStatusMessage) LIKE UPPER(:search)")
    fun getPulsateGeofenceLogsWithSearch(search: String): Single<List<PulsateGeofenceLogDBO>>

    /**
     * A conflicting row is overwritten, so inserting again with the same key updates the entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPulsateGeofenceLog(pulsateLogDBO: PulsateGeofenceLogDBO)

    /**
     * Removes every geofence log row, with no filter.
     */
    @Query("DELETE FROM pulsate_geofence_logs")
    fun deletePulsateGeofenceLogs()

}

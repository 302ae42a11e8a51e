/*
 * Room data access for beacon log rows in pulsate_beacon_logs. Reads return an RxJava Single: all
 * rows, one row by logUuid, rows by exact status, or rows by a case-insensitive pattern. Insert
 * and delete run synchronously.
 */
package com.obvora.internal.data.room.logs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO

import io.reactivex.rxjava3.core.Single

/**
 * DAO for beacon logs
 */
@Dao
interface PulsateBeaconLogsDao {
    @Query("SELECT * FROM pulsate_beacon_logs")
    fun getAllPulsateBeaconLogs(): Single<List<PulsateBeaconLogDBO>>


    /**
     * If no row has this logUuid, the Single fails with an error instead of emitting null.
     */
    @Query("SELECT * FROM pulsate_beacon_logs WHERE logUuid = :logUuid")
    fun getPulsateBeaconLog(logUuid: String): Single<PulsateBeaconLogDBO>

    /**
     * The search text is used as a raw LIKE pattern, so callers add the wildcards themselves. For
     * example, "%exit%" matches any listed column containing exit in any case, while "exit" alone
     * must match a whole column.
     */
    @Query("SELECT * FROM pulsate_beacon_logs WHERE " +
            "UPPER(beaconUuid) LIKE UPPER(:search) OR " +
            "UPPER(beaconMajor) LIKE UPPER(:search) OR " +
            "UPPER(beaconMinor) LIKE UPPER(:search) OR " +
            "UPPER(beaconEvent) LIKE UPPER(:search) OR " +
            "UPPER(beaconEventTime) LIKE UPPER(:search) OR " +
            "UPPER(beaconEventStatus) LIKE UPPER(:search) OR " +
            "UPPER(beaconEventStatusMessage) LIKE UPPER(:search) OR " +
            "UPPER(beaconEventDetails) LIKE UPPER(:search)")
    fun getPulsateBeaconLogsWithSearch(search: String): Single<List<PulsateBeaconLogDBO>>

    /**
     * Unlike the search, this is an exact, case-sensitive comparison.
     */
    @Query("SELECT * FROM pulsate_beacon_logs WHERE beaconEventStatus = :status")
    fun getPulsateBeaconLogWithStatus(status: String): Single<List<PulsateBeaconLogDBO>>


    /**
     * A row that conflicts on a key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPulsateBeaconLog(pulsateLogDBO: PulsateBeaconLogDBO)

    @Query("DELETE FROM pulsate_beacon_logs")
    fun deletePulsateBeaconLogs()

}

/*
 * Room data access for a last-location row looked up by uid and a location history table, mixing
 * suspend calls, an RxJava Single read and non-suspend inserts.
 */
package com.obvora.internal.features.location.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.features.location.room.models.PulsateLastLocationDBO
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import io.reactivex.rxjava3.core.Single

@Dao
interface PulsateLocationDao {

    /**
     * Yields null when no row has this uid.
     */
    @Query("SELECT * FROM pulsate_last_location WHERE uid=:uid")
    suspend fun getLastLocation(uid: String?): PulsateLastLocationDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLastLocation(pulsateLastLocationDBO: PulsateLastLocationDBO)

    /**
     * Emits the whole history table as one list, which may be empty.
     */
    @Query("SELECT * FROM pulsate_location_history")
    fun getAllLocationHistory(): Single<List<PulsateLocationHistoryDBO>>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocationHistory(pulsateLocationHistoryDBO: PulsateLocationHistoryDBO)

    /**
     * Deletes every history row and leaves the last-location table unchanged.
     */
    @Query("DELETE FROM pulsate_location_history")
    suspend fun deleteLocationHistory()
}

/*
 * Room access to stored geofence data: a single client-state row fixed at uid 1, the full geofence
 * list, and active geofences looked up by uid. Calls are suspend, Flow, RxJava Single or plain
 * blocking. The plain ones need a background thread, because Room rejects main-thread queries
 * unless the database allows them.
 */
package com.obvora.internal.features.location.geofence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.features.location.geofence.room.models.PulsateActiveGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceClientStateDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface PulsateGeofenceDao {

    // Geofence Client State

    @Query("SELECT * FROM pulsate_geofence_client_state WHERE uid=1")
    suspend fun getGeofenceClientState(): PulsateGeofenceClientStateDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGeofenceClientState(state: PulsateGeofenceClientStateDBO)

    /**
     * Removes every row, so getGeofenceClientState returns null until a new state is inserted.
     */
    @Query("DELETE FROM pulsate_geofence_client_state")
    suspend fun deleteGeofenceClientState()

    // Geofences

    @Query("SELECT * FROM pulsate_geofence")
    suspend fun getAllGeofences(): List<PulsateGeofenceDBO>

    /**
     * Emits the current list, then emits again each time pulsate_geofence changes.
     */
    @Query("SELECT * FROM pulsate_geofence")
    fun getAllGeofencesFlow(): Flow<List<PulsateGeofenceDBO>>

    /**
     * LIKE with no added wildcards matches the exact guid, though % or _ inside the guid act as
     * wildcards. The Single fails when no row matches.
     */
    @Query("SELECT * FROM pulsate_geofence WHERE guid LIKE :guid")
    fun getGeofenceWithGuid(guid: String): Single<PulsateGeofenceDBO>

    /**
     * REPLACE overwrites rows whose primary key matches, and other rows stay, so a full refresh
     * needs deleteAllGeofences first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGeofences(pulsateGeofenceDBOList: List<PulsateGeofenceDBO>)

    @Query("DELETE FROM pulsate_geofence")
    fun deleteAllGeofences()

    // Active Geofence

    @Query("SELECT * FROM pulsate_active_geofence WHERE uid=:uid")
    fun getActiveGeofence(uid: String): Single<PulsateActiveGeofenceDBO>

    /**
     * An existing row with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActiveGeofence(pulsateActiveGeofenceDBO: PulsateActiveGeofenceDBO)

}

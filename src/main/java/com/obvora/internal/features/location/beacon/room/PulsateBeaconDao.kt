/*
 * Declares Room access to two tables, stored beacons and active beacons: reads come back as RxJava
 * Single values, while inserts and deletes run synchronously on the calling thread.
 */
package com.obvora.internal.features.location.beacon.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.features.location.beacon.room.models.PulsateActiveBeaconDBO
import com.obvora.internal.features.location.beacon.room.models.PulsateBeaconDBO
import io.reactivex.rxjava3.core.Single

@Dao
interface PulsateBeaconDao {

    @Query("SELECT * FROM pulsate_beacon")
    fun getAllBeacons(): Single<List<PulsateBeaconDBO>>

    /**
     * Room makes this Single fail, rather than emit null, when no row matches uid.
     */
    @Query("SELECT * FROM pulsate_beacon WHERE uid=:uid")
    fun getBeacon(uid: String): Single<PulsateBeaconDBO>

    /**
     * REPLACE overwrites any row with the same primary key, so re-inserting a beacon updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBeacons(beaconDBOList: List<PulsateBeaconDBO>)

    @Query("DELETE FROM pulsate_beacon")
    fun deleteAllBeacons()

    @Query("SELECT * FROM pulsate_active_beacon")
    fun getAllActiveBeacons(): Single<List<PulsateActiveBeaconDBO>>

    @Query("SELECT * FROM pulsate_active_beacon WHERE uid=:uid")
    fun getActiveBeacon(uid: String): Single<PulsateActiveBeaconDBO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActiveBeacon(activeBeaconDBO: PulsateActiveBeaconDBO)
}

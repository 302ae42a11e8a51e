/*
 * Room DAO over the pulsate_screen_record table, with suspend methods to read every row, insert
 * one row and clear the table.
 */
package com.obvora.internal.features.analytics.screen.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO

@Dao
interface PulsateScreenRecordDao {

    @Query("SELECT * FROM pulsate_screen_record")
    suspend fun getAllScreenRecords(): List<PulsateScreenRecordDBO>

    /**
     * With REPLACE, a record whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertScreenRecord(pulsateScreenRecordDBO: PulsateScreenRecordDBO)

    @Query("DELETE FROM pulsate_screen_record")
    suspend fun deleteAllScreenRecords()
}

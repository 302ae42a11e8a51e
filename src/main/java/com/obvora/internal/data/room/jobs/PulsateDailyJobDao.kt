/*
 * Suspend Room accessors that read all pulsate_daily_job rows, insert one, or clear the table.
 */
package com.obvora.internal.data.room.jobs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO

@Dao
interface PulsateDailyJobDao {

    @Query("SELECT * FROM pulsate_daily_job")
    suspend fun getPulsateDailyJobDBO(): List<PulsateDailyJobDBO>

    /**
     * REPLACE overwrites a row with the same uid instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPulsateDailyJobDBO(pulsateDailyJobDBO: PulsateDailyJobDBO)

    @Query("DELETE FROM pulsate_daily_job")
    suspend fun deletePulsateDailyJobDBO()
}

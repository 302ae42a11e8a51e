/*
 * Room DAO for the pulsate_job_logs table, whose suspend calls insert one row, read all rows in no
 * set order, or empty the table.
 */
package com.obvora.internal.data.room.logs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.data.room.logs.models.PulsateJobLogDBO

@Dao
interface PulsateJobLogsDao {
    /**
     * A row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPulsateJobLog(pulsateJobLogDBO: PulsateJobLogDBO)

    @Query("SELECT * FROM pulsate_job_logs")
    suspend fun getAllPulsateJobLog(): List<PulsateJobLogDBO>

    @Query("DELETE FROM pulsate_job_logs")
    suspend fun deleteAllPulsateJobLogs()
}

/*
 * Room DAO for the pulsate_logs table, with synchronous insert and delete calls and an RxJava
 * Single query that filters rows by tag.
 */
package com.obvora.internal.data.room.logs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.data.room.logs.models.PulsateLogDBO
import io.reactivex.rxjava3.core.Single

@Dao
interface PulsateLogsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPulsateLog(pulsateLogDBO: PulsateLogDBO)

    /**
     * LIKE treats % and _ in tag as wildcards, and the time sort returns the oldest rows first.
     */
    @Query("SELECT * FROM pulsate_logs WHERE tag LIKE :tag ORDER BY time ASC")
    fun getAllPulsateLogsForTag(tag: String): Single<List<PulsateLogDBO>>

    @Query("DELETE FROM pulsate_logs")
    fun deletePulsateLogs()
}

/*
 * Room data-access interface for the pulsate_new_relic log table that inserts, reads and deletes
 * log rows, and also reads the settings, current user and per-alias user data tables. Room
 * generates the implementation, and every method is suspend, so calls must run inside a coroutine.
 */
package com.obvora.internal.features.newrelic.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO

@Dao
interface PulsateNewRelicDao {
    @Query("SELECT * FROM pulsate_new_relic")
    suspend fun getAllNewRelic(): List<PulsateNewRelicDBO>

    /**
     * LIKE with wildcards on both sides matches any type that contains the argument, so
     * "exception" returns both "caught_exception" and "anr_exception" rows, unlike the exact match
     * used when deleting by type.
     */
    @Query("SELECT * FROM pulsate_new_relic WHERE newRelicLogType LIKE '%' || :type || '%'")
    suspend fun getAllNewRelicWithType(type: String): List<PulsateNewRelicDBO>


    /**
     * REPLACE overwrites a row whose uid already exists; a null uid gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewRelic(pulsateCrashDBO: PulsateNewRelicDBO)

    @Query("DELETE FROM pulsate_new_relic WHERE uid = :uid")
    suspend fun deleteNewRelicWithUid(uid: Long)

    @Query("DELETE FROM pulsate_new_relic WHERE newRelicLogType = :type")
    suspend fun deleteNewRelicWithType(type: String)

    @Query("DELETE FROM pulsate_new_relic")
    suspend fun deleteAllNewRelic()

    @Query("SELECT * FROM pulsate_settings")
    suspend fun getPulsateSettings(): PulsateSettingsDBO

    @Query("SELECT * FROM pulsate_current_user")
    suspend fun getCurrentUser(): PulsateCurrentUserDBO?

    @Query("SELECT * FROM pulsate_user_data WHERE alias=:alias")
    suspend fun getUserDataForAlias(alias: String?): PulsateUserDataDBO?
}

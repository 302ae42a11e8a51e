/*
 * Room DAO giving suspend reads and writes for four tables: general settings, internal settings, a
 * blacklist and feature flags. Inserts replace any row with the same key.
 */
package com.obvora.internal.data.room.settings

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obvora.internal.data.room.settings.models.PulsateBlacklistDBO
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO

@Dao
interface PulsateSettingsDao {

  /**
   * With no WHERE clause, Room maps only the first row if several exist.
   */
  @Query("SELECT * FROM pulsate_settings")
  suspend fun getSettings(): PulsateSettingsDBO

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertSettings(pulsateSettingsDBO: PulsateSettingsDBO)

  /**
   * Update matches rows by primary key and inserts nothing when no row matches, so the first write
   * must go through insertSettings.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateSettings(pulsateSettingsDBO: PulsateSettingsDBO)

  /**
   * Returns null while the table is still empty.
   */
  @Query("SELECT * FROM pulsate_internal_settings")
  suspend fun getPulsateInternalSettings(): PulsateInternalSettingsDBO?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertPulsateInternalSettings(pulsateInternalSettingsDBO: PulsateInternalSettingsDBO)

  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updatePulsateInternalSettings(pulsateInternalSettingsDBO: PulsateInternalSettingsDBO)

  /**
   * Room returns an empty list rather than null when no rows exist.
   */
  @Query("SELECT * FROM pulsate_blacklist")
  suspend fun getBlacklist(): List<PulsateBlacklistDBO>?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertBlacklist(pulsateBlacklistDBO: PulsateBlacklistDBO)

  /**
   * Deletes the row whose primary key matches the given object.
   */
  @Delete
  suspend fun deleteBlacklist(pulsateBlacklistDBO: PulsateBlacklistDBO)

  /**
   * Reads only the row with uid 1, so flags must be inserted with that key to be found.
   */
  @Query("SELECT * FROM pulsate_feature_flags WHERE uid = 1")
  suspend fun getPulsateFeatureFlags(): PulsateFeatureFlagsDBO

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertFeatureFlags(pulsateFeatureFlagsDBO: PulsateFeatureFlagsDBO)
}

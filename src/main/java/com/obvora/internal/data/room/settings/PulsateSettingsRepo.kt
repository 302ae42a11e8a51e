/*
 * Persists app settings, internal settings, an access-token blacklist and feature flags through
 * one DAO, with a separate mutex for each kind of data. Both settings getters create and insert a
 * default row when none is stored, so callers never get null there. The blacklist also lives in an
 * in-memory set, which a background job fills from the database at construction. Blacklist inserts
 * and deletes change the set and the database under the same lock.
 */
package com.obvora.internal.data.room.settings

import com.obvora.internal.data.room.settings.models.PulsateBlacklistDBO
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateSettingsRepo @Inject constructor(
    private val mPulsateSettingsDao: PulsateSettingsDao
) {
    /**
     * One lock per data kind, so work on one kind never waits for another.
     */
    private val settingsMutex: Mutex = Mutex()
    private val settingsInternalMutex: Mutex = Mutex()
    private val blacklistMutex: Mutex = Mutex()
    private val featureFlagMutex: Mutex = Mutex()
    private val mPulsateBlacklistSet = mutableSetOf<String>()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; the empty handler discards
     * its exception.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * If this load fails, the blacklist set stays empty for the repo's lifetime.
     */
    init {
        // Make sure default settings rows exist and load the blacklist into memory
        mScope.launch(mHandler) {
            getSettings()
            getInternalSettings()
            getBlacklist()?.forEach {
                mPulsateBlacklistSet.add(it.apiAccessToken)
            }
        }
    }

    suspend fun getSettings(): PulsateSettingsDBO {
        return settingsMutex.withLock {
            // The read and the default insert run under one lock, so two concurrent first callers
            // cannot both insert a default row.
            mPulsateSettingsDao.getSettings() ?: kotlin.run {
                val newSettings = PulsateSettingsDBO()
                mPulsateSettingsDao.insertSettings(newSettings)
                newSettings
            }
        }
    }

    suspend fun updateSettings(pulsateSettingsDBO: PulsateSettingsDBO) {
        settingsMutex.withLock {
            mPulsateSettingsDao.updateSettings(pulsateSettingsDBO)
        }
    }

    suspend fun getInternalSettings(): PulsateInternalSettingsDBO {
        return settingsInternalMutex.withLock {
            mPulsateSettingsDao.getPulsateInternalSettings() ?: kotlin.run {
                val pulsateInternalSettingsDBO = PulsateInternalSettingsDBO()
                mPulsateSettingsDao.insertPulsateInternalSettings(pulsateInternalSettingsDBO)
                pulsateInternalSettingsDBO
            }
        }
    }

    suspend fun updateInternalSettings(pulsateInternalSettingsDBO: PulsateInternalSettingsDBO) {
        settingsInternalMutex.withLock {
            mPulsateSettingsDao.updatePulsateInternalSettings(pulsateInternalSettingsDBO)
        }
    }

    /**
     * This reads the set without a lock, so until the init load has added a token, this returns
     * false for it.
     */
    fun isAccessTokenBlacklisted(apiAccessToken: String): Boolean {
        return mPulsateBlacklistSet.contains(apiAccessToken)
    }

    private suspend fun getBlacklist(): List<PulsateBlacklistDBO>? {
        return blacklistMutex.withLock {
            mPulsateSettingsDao.getBlacklist()
        }
    }

    suspend fun insertBlacklist(apiAccessToken: String) {
        blacklistMutex.withLock {
            mPulsateBlacklistSet.remove(apiAccessToken)
            mPulsateBlacklistSet.add(apiAccessToken)
            val pulsateBlacklistDBO = PulsateBlacklistDBO(apiAccessToken)
            mPulsateSettingsDao.insertBlacklist(pulsateBlacklistDBO)
        }
    }

    /**
     * The set entry is removed before the row, and the row is identified only by the token.
     */
    suspend fun deleteBlacklist(apiAccessToken: String) {
        blacklistMutex.withLock {
            mPulsateBlacklistSet.remove(apiAccessToken)
            val pulsateBlacklistDBO = PulsateBlacklistDBO(apiAccessToken)
            mPulsateSettingsDao.deleteBlacklist(pulsateBlacklistDBO)
        }
    }

    /**
     * Unlike the settings getters, this returns null when no row exists and inserts no default.
     */
    suspend fun getPulsateFeatureFlags(): PulsateFeatureFlagsDBO? {
        return featureFlagMutex.withLock {
            mPulsateSettingsDao.getPulsateFeatureFlags()
        }
    }

    suspend fun insertFeatureFlags(pulsateFeatureFlagsDBO: PulsateFeatureFlagsDBO) {
        featureFlagMutex.withLock {
            mPulsateSettingsDao.insertFeatureFlags(pulsateFeatureFlagsDBO)
        }
    }
}

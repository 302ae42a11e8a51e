/*
 * Hands out the manager from PulsateProvider's dependency container, optionally giving it
 * authorization data first. The one-argument overload logs only the app id and returns null when
 * the id or key is empty or contains a space. Otherwise it calls setAuthorizationData and then
 * returns the manager, so callers must handle a null result.
 */
package com.obvora.external.pulsate.factory

import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

object PulsateFactory {
    /**
     * Performs no validation and sets no authorization; it only logs and returns the container's
     * manager.
     */
    fun getInstance(): IPulsateManager {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_MANAGER, PulsateLogTag.PULSATE_MANAGER, "IPulsateManager getInstance()")

        return PulsateProvider.getDI().pulsateManager()
    }

    fun getInstance(authData: PulsateAuthData): IPulsateManager? {
        // The app key is a secret and is kept out of the log
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_MANAGER, PulsateLogTag.PULSATE_MANAGER, "IPulsateManager getInstance(mAppId=${authData.mAppId})")

        // A 64-character id with a space passes PulsateAuthData's length check but still returns
        // null here.
        if (authData.mAppId.isEmpty() || authData.mAppId.contains(" ")) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_MANAGER, PulsateLogTag.PULSATE_MANAGER, "APP_ID is invalid - ${authData.mAppId}")
            return null
        }

        if (authData.mAppKey.isEmpty() || authData.mAppKey.contains(" ")) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_MANAGER, PulsateLogTag.PULSATE_MANAGER, "APP_KEY is invalid")
            return null
        }

        PulsateProvider.getDI().pulsateManager().setAuthorizationData(authData)

        return PulsateProvider.getDI().pulsateManager()
    }
}

/*
 * Uploads through the New Relic manager, waits ten seconds, then deletes every log. A throw at any
 * step skips the remaining steps and is reported rather than rethrown.
 */
package com.obvora.internal.features.debug

import com.obvora.internal.PulsateProvider
import kotlinx.coroutines.delay

internal suspend fun uploadAndDeleteLogs(debugManager: PulsateDebugManager) {
    try {
        val newRelic = PulsateProvider.getDI().pulsateNewRelicManager()
        newRelic.upload()

        delay(10_000L)

        debugManager.deleteAllLogs()
    } catch (t: Throwable) {
        PulsateProvider.getNR().caughtException(t)
    }
}

/*
 * Suspends until the logger's base state has been produced, then logs its string form once under
 * the PULSATE tag.
 */
package com.obvora.internal.features.debug

import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import kotlinx.coroutines.rx3.await

suspend fun startEnhancedLogging() {
    val baseState = PulsateLogger.createBaseState().await()
    PulsateLogger.showLog(logTag = PulsateLogTag.PULSATE, message = "$baseState")
}

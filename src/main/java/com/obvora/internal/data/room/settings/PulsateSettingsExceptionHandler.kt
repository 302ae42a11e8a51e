/*
 * Coroutine exception handler that sends every uncaught coroutine failure to the crash-reporting
 * manager from the provider's dependency graph.
 */
package com.obvora.internal.data.room.settings

import com.obvora.internal.PulsateProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines find this element by its key, so callers must pass CoroutineExceptionHandler.Key.
 */
internal class PulsateSettingsExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
}

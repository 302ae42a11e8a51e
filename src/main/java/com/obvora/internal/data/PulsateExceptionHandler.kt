/*
 * Handles uncaught coroutine exceptions by passing each one to caughtException on the manager
 * fetched from the provider's dependency container.
 */
package com.obvora.internal.data

import com.obvora.internal.PulsateProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registers under the CoroutineExceptionHandler key, so adding an instance to a context makes it
 * that context's handler.
 */
class PulsateExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
}

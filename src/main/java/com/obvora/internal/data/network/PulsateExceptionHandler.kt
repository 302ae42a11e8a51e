/*
 * Coroutine context element that handles each uncaught coroutine exception by passing it to
 * pulsateNewRelicManager().caughtException, looked up from PulsateProvider's DI.
 */
package com.obvora.internal.data.network

import com.obvora.internal.PulsateProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PulsateExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
}

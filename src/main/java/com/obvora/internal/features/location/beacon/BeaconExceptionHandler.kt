/*
 * Catches exceptions that escape coroutines and passes each one to the manager's caughtException,
 * which records it instead of letting it propagate.
 */
package com.obvora.internal.features.location.beacon

import com.obvora.internal.PulsateProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The handler is stored under the given key, so coroutines look it up by that key.
 */
internal class BeaconExceptionHandler(
        key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The DI graph is resolved only when an exception arrives.
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }


}

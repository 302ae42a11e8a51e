/*
 * Sends every coroutine exception it receives to the DI's pulsateNewRelicManager via
 * caughtException; the context key comes from the constructor, so callers choose which key it is
 * installed under.
 */
package com.obvora.internal.features.location.geofence

import com.obvora.internal.PulsateProvider

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class PulsateGeofenceExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PulsateProvider.getDI().pulsateNewRelicManager()
            .caughtException(exception)
    }
}

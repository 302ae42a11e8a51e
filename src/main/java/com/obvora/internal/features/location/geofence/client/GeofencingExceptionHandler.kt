package com.obvora.internal.features.location.geofence.client

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Geofencing client - exception handler
 * Catches errors thrown by the client's coroutines and reports them to NewRelic.
 *
 * @property client
 */
internal class GeofencingExceptionHandler(private val client: PulsateGeofencingClient) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Only uncaught exceptions from coroutines running with this handler reach here. They are
     * reported and never rethrown, so the client keeps running.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client.newRelicManager.caughtException(exception)
    }
}

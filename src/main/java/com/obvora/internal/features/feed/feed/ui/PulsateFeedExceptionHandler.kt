/*
 * Coroutine exception handler that reports every uncaught coroutine exception to the New Relic
 * manager taken from PulsateProvider's DI container.
 */
package com.obvora.internal.features.feed.feed.ui

import com.obvora.internal.PulsateProvider

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass CoroutineExceptionHandler.Key so that the coroutine context finds this element as
 * its exception handler.
 */
internal class PulsateFeedExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The manager is looked up on each call, not stored at construction.
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
}

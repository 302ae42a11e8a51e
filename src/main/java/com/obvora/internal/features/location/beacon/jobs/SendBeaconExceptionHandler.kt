/*
 * A coroutine context element, stored under the key passed to its constructor, that sends every
 * uncaught coroutine exception to the New Relic manager's caughtException instead of letting it
 * reach the default handler.
 */
package com.obvora.internal.features.location.beacon.jobs

import com.obvora.internal.PulsateProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SendBeaconExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
  }

}

/*
 * Listens to a Completable whose log messages name sendDirectRequest and writes its result to the
 * beacon debug log under LOG_BEACON_EVENTS. It never rethrows, retries or stores anything.
 */
package com.obvora.internal.features.location.beacon.jobs

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

internal class TryAgainObserver : CompletableObserver {

  override fun onSubscribe(d: Disposable) {
    //no-op
  }

  /**
   * Only the message of the error is logged, and it prints "null" if the message is missing. The
   * error stops here, so the caller's chain sees no failure.
   */
  override fun onError(e: Throwable) {
    PulsateDebugLogger.showLog(
      PulsateDebugLogger.LOG_BEACON_EVENTS,
      PulsateLogTag.PULSATE_BEACON_EVENT,
      "PulsateSendBeacon - sendDirectRequest - onError() - ${e.message}"
    )
  }

  override fun onComplete() {
    PulsateDebugLogger.showLog(
      PulsateDebugLogger.LOG_BEACON_EVENTS,
      PulsateLogTag.PULSATE_BEACON_EVENT,
      "PulsateSendBeacon - sendDirectRequest - onComplete()"
    )
  }
}

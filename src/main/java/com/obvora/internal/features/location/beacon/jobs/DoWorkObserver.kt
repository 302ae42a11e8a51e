/*
 * Receives the outcome of the Completable that PulsateSendBeaconJob.doWork blocks on and passes it
 * only to PulsateSendBeaconJob.log. It never rethrows, so an error reported here leaves doWork
 * returning success.
 */
package com.obvora.internal.features.location.beacon.jobs

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

internal class DoWorkObserver : CompletableObserver {

  override fun onSubscribe(d: Disposable) {
    //no-op
  }

  override fun onError(e: Throwable) {
    PulsateSendBeaconJob.log("PulsateSendBeaconJob - sendRequest() - onError() - ${e.message}")
  }

  override fun onComplete() {
    PulsateSendBeaconJob.log("PulsateSendBeaconJob - sendRequest() - onComplete()")
  }
}

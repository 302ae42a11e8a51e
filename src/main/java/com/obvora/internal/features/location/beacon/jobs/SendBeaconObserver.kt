/*
 * Turns the result of one beacon send into a signal on a CompletableEmitter. A successful item
 * records the beacon as active and completes the emitter. On an error it decides whether the
 * caller should retry: a retryable error goes to the emitter as an error, while an error treated
 * as final completes the emitter normally.
 */
package com.obvora.internal.features.location.beacon.jobs

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.net.HttpURLConnection
import org.altbeacon.beacon.Beacon
import retrofit2.HttpException

internal class SendBeaconObserver(
  private val sendBeacon: PulsateSendBeacon,
  private val beaconLogDBO: PulsateBeaconLogDBO,
  private val emitter: CompletableEmitter,
  private val beacon: Beacon
) : Observer<Any> {

  override fun onSubscribe(d: Disposable) {
    // no op
  }

  override fun onNext(o: Any) {
    // Completes on the first item and does not wait for the source's own onComplete.
    sendBeacon.logOnNext(beaconLogDBO)

    PulsateProvider.getDI()
      .locationManager()
      .insertActiveBeacon(beacon, sendBeacon.mEvent)

    emitter.onComplete()
  }

  override fun onError(e: Throwable) {
    PulsateDebugLogger.showLog(
      PulsateDebugLogger.LOG_BEACON_EVENTS,
      PulsateLogTag.PULSATE_BEACON_EVENT,
      "PulsateSendBeacon - sendRequest() - sendBeaconEvent() - onError()"
    )

    // For example, an HttpException with code 404 completes without a retry, a 500 is passed on as
    // an error, and an IOException whose message is null is also passed on.
    var shouldRetry = true

    if (e is HttpException) {
      if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
        shouldRetry = false
      }
    } else {
      if (e.message?.contains("Pulsate Error") == true) {
        shouldRetry = false
      }
    }

    // handleError runs for every error, whether or not it will be retried.
    sendBeacon.handleError(beaconLogDBO, e)

    when (shouldRetry) {
      true -> emitter.onError(e)
      false -> emitter.onComplete()
    }
  }

  override fun onComplete() {
    PulsateDebugLogger.showLog(
      PulsateDebugLogger.LOG_BEACON_EVENTS,
      PulsateLogTag.PULSATE_BEACON_EVENT,
      "PulsateSendBeacon - sendRequest() - sendBeaconEvent() - onComplete()"
    )

    emitter.onComplete()
  }

}

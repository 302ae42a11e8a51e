/*
 * Ends a Completable chain by writing a debug log line for its error or its completion. The
 * outcome is passed nowhere else, and both lines use the beacon-events flag and tag.
 */
package com.obvora.internal.features.location.geofence.jobs

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

internal class PulsateSendGeofenceTryAgainObserver : CompletableObserver{

    override fun onSubscribe(d: Disposable) {}

    /**
     * Only the error's message is logged, and the error is then dropped.
     */
    override fun onError(e: Throwable) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_BEACON_EVENTS, PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - sendDirectRequest - onError() - ${e.message}")
    }

    override fun onComplete() {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_BEACON_EVENTS, PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - sendDirectRequest - onComplete()")
    }
}

/*
 * Bridges the outcome of a geofence request stream into a CompletableEmitter. Each path first
 * calls back into PulsateSendGeofence, with handleError on failure and logOnNext on an item. It
 * then ends the emitter with either completion or the error.
 */
package com.obvora.internal.features.location.geofence.jobs

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException

internal class PulsateSendGeofenceSendRequestObserver(private val sendGeofence: PulsateSendGeofence,
                                                      private val pulsateGeofenceLogDBO: PulsateGeofenceLogDBO,
                                                      private val emitter: CompletableEmitter,
                                                      private val geofenceDBO: PulsateGeofenceDBO) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        // A 404 response, or a message containing "Pulsate Error", counts as final. The emitter
        // then completes and the failure is not passed upstream; any other error is passed on.
        var tryAgain = true
        if (e is HttpException){
            val httpException: HttpException = e
            if (httpException.code() == 404){
                tryAgain = false
            }
        }
        else if (e.message != null){
            val exceptionMessage: String? = e.message
            exceptionMessage?.let {
                if (it.contains("Pulsate Error")){
                    tryAgain = false
                }
            }
        }
        sendGeofence.handleError(pulsateGeofenceLogDBO, e)
        // tryOnError drops an error that arrives after the emitter is already disposed, instead of
        // sending it to the global error handler.
        if (tryAgain){ emitter.tryOnError(e) } else {emitter.onComplete()}
    }

    /**
     * The first item counts as success: it is logged, the guid and event are recorded as an active
     * geofence, and the emitter completes.
     */
    override fun onNext(o: Any) {
        sendGeofence.logOnNext(pulsateGeofenceLogDBO, geofenceDBO)
        PulsateProvider.getDI().locationManager().insertActiveGeofence(sendGeofence.mGuid, sendGeofence.mEvent)
        emitter.onComplete()
    }

    override fun onComplete(){
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT,
                "PulsateSendGeofence - sendRequest() - sendGeofenceEvent() - onComplete()")
        // If onNext already completed the emitter, this second completion has no effect.
        emitter.onComplete()
    }

}

/*
 * Turns any error from a geofence send into a successful Single of a log record. Its shape fits
 * Single.onErrorResumeNext, so the chain goes on with data instead of failing.
 */
package com.obvora.internal.features.location.geofence.jobs

import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class PulsateGeofenceLogFallback(var pulsateSendGeofence: PulsateSendGeofence) : Function<Throwable, SingleSource<out PulsateGeofenceLogDBO>> {
    override fun apply(throwable: Throwable): SingleSource<out PulsateGeofenceLogDBO> {
        // The throwable is ignored, and the record copies the guid, name, event and event time
        // from the wrapped send.
        val pulsateGeofenceLogDBO = PulsateGeofenceLogDBO(pulsateSendGeofence.mGuid,
                pulsateSendGeofence.mName, pulsateSendGeofence.mEvent, pulsateSendGeofence.mEventTime)
        return Single.just(pulsateGeofenceLogDBO)
    }

}

/*
 * Turns any error in an RxJava Single into a new PulsateGeofenceLogDBO built from the send
 * object's mGuid, mName, mEvent and mEventTime, so the chain goes on with a fresh log instead of
 * failing.
 */
package com.obvora.internal.features.location.geofence.jobs

import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class PulsateSendGeofenceLogFallback(private val sendGeofence: PulsateSendGeofence) : Function<Throwable, SingleSource<out PulsateGeofenceLogDBO>> {

    override fun apply(throwable: Throwable): SingleSource<out PulsateGeofenceLogDBO> {
        return Single.just(PulsateGeofenceLogDBO(sendGeofence.mGuid, sendGeofence.mName, sendGeofence.mEvent,
                sendGeofence.mEventTime))
    }

}

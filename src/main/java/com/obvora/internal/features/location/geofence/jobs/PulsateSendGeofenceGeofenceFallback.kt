/*
 * Turns any error in an RxJava Single into a PulsateGeofenceDBO that carries the send object's
 * mGuid and mName, with "0" strings and 0 in the other fields, so the chain goes on instead of
 * failing.
 */
package com.obvora.internal.features.location.geofence.jobs

import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class PulsateSendGeofenceGeofenceFallback(private val sendGeofence: PulsateSendGeofence) : Function<Throwable, SingleSource<out PulsateGeofenceDBO>> {

    override fun apply(throwable: Throwable): SingleSource<out PulsateGeofenceDBO> {
        // The throwable is ignored, so every kind of failure produces the same record for this
        // send.
        return Single.just(PulsateGeofenceDBO(sendGeofence.mGuid, "0", "0",
                sendGeofence.mName, 0, "0"))
    }

}

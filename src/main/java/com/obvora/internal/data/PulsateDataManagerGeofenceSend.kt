/*
 * Appends the serialized geofence body to a log entry, then hands the body to the request manager
 * for sending. As an RxJava Function it fits a flatMap after the body is built, and the log entry
 * it changes is the same object the caller passed in.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.util.PulsateUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class PulsateDataManagerGeofenceSend constructor(
    private val pulsateGeofenceLogDBO: PulsateGeofenceLogDBO,
    private val dataManager: PulsateDataManager
) : Function<PulsateSendGeofenceEventsBody, ObservableSource<out Any>> {

    override fun apply(
        body: PulsateSendGeofenceEventsBody
    ): ObservableSource<out Any> {
        // Record the request body in the geofence log before sending
        pulsateGeofenceLogDBO.geofenceEventDetails += """
                        Request Body - ${PulsateUtils.getGson().toJson(body)}

                        
                        """.trimIndent()
        // The log text is appended before this check, so a rejected body still shows in the log. A
        // blank alias, empty or whitespace only, returns an error Observable instead of throwing,
        // so the failure reaches the subscriber's error path.
        if (body.alias.isNotBlank()) {
            return dataManager.mPulsateRequestManager.sendGeofenceEvent(body)
        }
        return Observable.error(Throwable("Alias cannot be blank"))
    }
}

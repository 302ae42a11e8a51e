/*
 * Appends the geofence request body, as JSON, to the given log object's details. It then returns
 * the request source that sends the event through the data manager's request manager. The log is
 * changed before the request source is created, so the entry is recorded whatever happens to the
 * request.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.util.PulsateUtils
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Adds the request body to the geofence log before sending the geofence event.
 */
internal class SendGeofenceEventLogFunction(
    private val pulsateGeofenceLogDBO: PulsateGeofenceLogDBO,
    private val dataManager: PulsateDataManager) :
        Function<PulsateSendGeofenceEventsBody,
                ObservableSource<*>> {
    override fun apply(sendGeofenceEventsBody: PulsateSendGeofenceEventsBody): ObservableSource<*> {
        // trimIndent drops the blank first and last lines, leaving "Request Body - {json}"
        // followed by two newline characters, with no newline before it.
        pulsateGeofenceLogDBO.geofenceEventDetails = pulsateGeofenceLogDBO
            .geofenceEventDetails + """
                        Request Body - ${PulsateUtils.getGson().toJson(sendGeofenceEventsBody)}
                        
                        
                        """.trimIndent()
        return dataManager
            .mPulsateRequestManager
            .sendGeofenceEvent(sendGeofenceEventsBody)
    }
}

/*
 * Builds the geofence event request body from the settings guid and user alias plus the geofence
 * guid, event code and triggering coordinates given at construction. The Int event code and the
 * coordinates are passed through with no check on their values or ranges.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Called to construct the request body for [PulsateDataManager.sendGeofenceEvent]
 */
internal class SendGeofenceEventBodyFunction(
    private val geofenceGuid: String,
    private val event: Int,
    private val triggeringLat: Double,
    private val triggeringLng: Double) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO,
            PulsateSendGeofenceEventsBody> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateSendGeofenceEventsBody {
        // The alias goes in even when empty, as with the other body builders here.
        return PulsateSendGeofenceEventsBody(
            pulsateSettingsDBO.guid,
            pulsateUserDataDBO.alias,
            geofenceGuid,
            event,
            triggeringLat,
            triggeringLng
        )
    }
}

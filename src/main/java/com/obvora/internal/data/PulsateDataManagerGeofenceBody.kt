/*
 * Builds the geofence event request body by joining the stored settings guid and the user's alias
 * with the geofence guid, event code and triggering coordinates fixed at construction, as the
 * combiner of settings and user data in an RxJava zip.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO

import io.reactivex.rxjava3.functions.BiFunction

internal class PulsateDataManagerGeofenceBody constructor(
    private val geofenceGuid: String,
    private val event: Int,
    private val triggeringLat: Double,
    private val triggeringLng: Double
): BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, PulsateSendGeofenceEventsBody>{

    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO,
        pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateSendGeofenceEventsBody {
        // The alias is copied unchecked, even when blank.
        return PulsateSendGeofenceEventsBody(
            guid = pulsateSettingsDBO.guid,
            alias = pulsateUserDataDBO.alias,
            geofence_guid = geofenceGuid,
            event = event,
            triggeringLat = triggeringLat,
            triggeringLng = triggeringLng
        )
    }

}

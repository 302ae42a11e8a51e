/*
 * Combines settings, user data and a device location into the beacon event request body, with the
 * beacon and event name captured at construction. As a Function3 it runs only once all three
 * inputs have a value. It writes a debug line before building the body.
 */
package com.obvora.internal.data

import android.location.Location
import com.obvora.internal.data.network.dto.request.event.PulsateSendBeaconEventsBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.functions.Function3
import org.altbeacon.beacon.Beacon

/**
 * Constructs the [PulsateSendBeaconEventsBody] from the settings, the user data
 * and the current location of the device.
 *
 * @param beacon the triggering beacon
 * @param event the beacon event type
 */
internal class SendBeaconEventBodyFunction(
    private val beacon: Beacon,
    private val event: String
) : Function3<PulsateSettingsDBO, PulsateUserDataDBO,
        Location,
        PulsateSendBeaconEventsBody> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO,
        location: Location
    ): PulsateSendBeaconEventsBody {
        // Logs that the three inputs have been combined, before the body is built, so the debug
        // trace shows this step was reached.
        PulsateDebugLogger
            .showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "sendBeaconEvent() - Single.zip()"
            )
        val guid = pulsateSettingsDBO.guid
        // Unlike the other body builders here, it hands over the whole user data object and the
        // Location rather than just the alias and coordinates.
        return PulsateSendBeaconEventsBody(
            pulsateUserDataDBO,
            beacon,
            event,
            location,
            guid
        )
    }
}

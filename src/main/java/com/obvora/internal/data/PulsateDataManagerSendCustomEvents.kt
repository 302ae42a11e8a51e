/*
 * Builds the custom events request body by pairing the event list given at construction with the
 * settings guid and the user alias. It fits as the combiner of the settings and user data sources
 * in an RxJava zip.
 */
package com.obvora.internal.data

import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.network.dto.request.event.PulsateSendCustomEventsBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO

import io.reactivex.rxjava3.functions.BiFunction

internal class PulsateDataManagerSendCustomEvents constructor(
    private val customEvents: List<PulsateCustomEvent>
): BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, PulsateSendCustomEventsBody>{

    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO,
        pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateSendCustomEventsBody {
        // The list is passed through unchecked, so an empty list yields a body with no events.
        return PulsateSendCustomEventsBody(
            mGuid = pulsateSettingsDBO.guid,
            mAlias = pulsateUserDataDBO.alias,
            mCustomEvents = customEvents
        )
    }
}

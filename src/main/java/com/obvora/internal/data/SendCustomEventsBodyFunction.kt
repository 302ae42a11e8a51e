package com.obvora.internal.data

import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.network.dto.request.event.PulsateSendCustomEventsBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Called to construct the [PulsateSendCustomEventsBody] used in [PulsateDataManager.sendCustomEvents]
 */
internal class SendCustomEventsBodyFunction(private val eventList: List<PulsateCustomEvent>) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, PulsateSendCustomEventsBody> {
    /**
     * The event list is passed on as given; the alias is sent even when it
     * is empty.
     */
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateSendCustomEventsBody {
        return PulsateSendCustomEventsBody(
            pulsateSettingsDBO.guid,
            pulsateUserDataDBO.alias,
            eventList
        )
    }
}

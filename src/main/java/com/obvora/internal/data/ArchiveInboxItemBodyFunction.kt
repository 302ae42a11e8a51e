/*
 * Builds the archive request body from the settings guid and the user alias, together with the
 * campaign guid and type set at construction. As an RxJava BiFunction it runs once both a settings
 * value and a user value are available.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.inbox.PulsateArchiveBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Called to construct the [PulsateArchiveBody] for an archive inbox item request
 */
internal class ArchiveInboxItemBodyFunction(
    private val campaignGuid: String,
    private val type: String
) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO,
            PulsateArchiveBody> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO,
        pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateArchiveBody {
        // The alias is passed through unchecked, so an empty alias still reaches the body, unlike
        // the params functions here that drop it.
        return PulsateArchiveBody(
            pulsateSettingsDBO.guid,
            pulsateUserDataDBO.alias,
            campaignGuid,
            type
        )
    }
}

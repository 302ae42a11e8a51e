/*
 * Builds the send message body from the settings guid, the user alias, and the talk flag, campaign
 * guid and content fixed at construction. Unlike GetThreadMessagesParamsFunction, it passes isTalk
 * on as a value rather than choosing a key from it.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.inbox.PulsateSendMessageBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Called to construct the request body for a send message request
 */
internal class SendMessageBodyFunction(
    private val isTalk: Boolean,
    private val campaignGuid: String,
    private val content: String) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO,
            PulsateSendMessageBody> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO,
        pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateSendMessageBody {
        // The content and alias are passed as given, and an empty string is not rejected here.
        return PulsateSendMessageBody(
            pulsateSettingsDBO.guid,
            pulsateUserDataDBO.alias,
            isTalk,
            campaignGuid,
            content
        )
    }
}

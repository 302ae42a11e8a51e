/*
 * Turns a talk card's JSON, read by Gson through the serialized names, into a PulsateFeedItemTalk.
 * The nested admin, user and last-message DTOs convert themselves, and this class fills in
 * fallbacks for anything absent.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardAdmin
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardLastMessage
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardUser
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardAdminDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardLastMessageDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardUserDTO

data class PulsateFeedItemDTOTalk(
    @Expose
    @SerializedName("both_replied")
    var bothReplied: Boolean? = null,

    @Expose
    @SerializedName("last_messages")
    var lastMessages: List<PulsateCardLastMessageDTO>? = null,

    @Expose
    @SerializedName("admin")
    var admin: PulsateCardAdminDTO? = null,

    @Expose
    @SerializedName("user")
    var user: PulsateCardUserDTO? = null,

) : PulsateFeedItemDTO() {

    /**
     * Fields inherited from PulsateFeedItemDTO are merged in as well. Missing strings become
     * empty, and missing times and unread count become 0. A missing both_replied counts as true,
     * and a missing admin or user becomes one with empty strings.
     */
    override fun asDomainModel(): PulsateFeedItemTalk = PulsateFeedItemTalk(
        guid = guid.orEmpty(),
        inboxItemGuid = inboxItemGuid.orEmpty(),
        type = type.orEmpty(),
        lastInteractionAt = lastInteractionAt ?: 0,
        expiryAt = expiryAt ?: 0,
        userMessagesUnread = userMessagesUnread ?: 0,
        bothReplied = bothReplied ?: true,
        lastMessages = lastMessages?.asDomainModel() ?: arrayListOf(),
        admin = admin?.asDomainModel() ?: PulsateCardAdmin("", "", ""),
        user = user?.asDomainModel() ?: PulsateCardUser("", "")
    )

    /**
     * Converts each message in order, so an empty list stays empty.
     */
    private fun List<PulsateCardLastMessageDTO>.asDomainModel(): List<PulsateCardLastMessage> = this.map {
        it.asDomainModel()
    }
}

/*
 * Holds a conversation feed item with an unread count, a reply flag, recent messages, an admin and
 * a user, and converts it into its network DTO. asDTOModel builds the DTO from the nested parts,
 * each converted through its own asDTOModel, then copies the shared base fields and the unread
 * count onto it by assignment. A companion factory gives a placeholder instance with blank strings
 * and zero counts and times.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.model.feed.cards.parts.PulsateCardAdmin
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardLastMessage
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardUser
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOTalk
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardLastMessageDTO

data class PulsateFeedItemTalk(
    override var guid: String,
    override val inboxItemGuid: String,
    override val type: String,
    override var lastInteractionAt: Long,
    override val expiryAt: Long,
    var userMessagesUnread: Int,
    val bothReplied: Boolean,
    val lastMessages: List<PulsateCardLastMessage>,
    val admin: PulsateCardAdmin,
    val user: PulsateCardUser,
) : PulsateFeedItem(
    guid,
    inboxItemGuid,
    type,
    lastInteractionAt,
    expiryAt,
) {
    companion object {
        /**
         * bothReplied is true in this placeholder, and lastMessages is a new ArrayList on each
         * call, so two placeholders never share one list.
         */
        fun createEmptySelf(): PulsateFeedItemTalk {
            return PulsateFeedItemTalk(
                guid = "",
                inboxItemGuid = "",
                type = "",
                lastInteractionAt = 0,
                expiryAt = 0,
                userMessagesUnread = 0,
                bothReplied = true,
                lastMessages = ArrayList(),
                admin = PulsateCardAdmin(
                    jobTitle = "",
                    name = "",
                    avatar = "",
                ),
                user = PulsateCardUser(
                    avatar = "",
                    fullname = "",
                ),
            )
        }
    }

    override fun asDTOModel(): PulsateFeedItemDTOTalk {
        val dtoModel = PulsateFeedItemDTOTalk(
            bothReplied = bothReplied,
            lastMessages = lastMessages.asDTOModel(),
            admin = admin.asDTOModel(),
            user = user.asDTOModel(),
        )
        // These fields are not constructor arguments of the DTO, so they are set afterwards;
        // dropping a line leaves that DTO field at whatever it starts with.
        dtoModel.guid = this.guid
        dtoModel.inboxItemGuid = this.inboxItemGuid
        dtoModel.type = this.type
        dtoModel.lastInteractionAt = this.lastInteractionAt
        dtoModel.expiryAt = this.expiryAt
        dtoModel.userMessagesUnread = this.userMessagesUnread
        return dtoModel
    }

    /**
     * Private to this class; maps each message in list order, and an empty list gives an empty
     * list.
     */
    private fun List<PulsateCardLastMessage>.asDTOModel(): List<PulsateCardLastMessageDTO> {
        return map { it.asDTOModel() }
    }
}

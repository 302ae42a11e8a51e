/*
 * Holds one feed message and turns it back into a PulsateMessageDTO, converting the nested admin
 * and user through their own asDTOModel.
 */
package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageDTO

/**
 * Only the five shared feed fields go to PulsateFeedItem.
 */
data class PulsateMessage(
    override var guid: String,
    override val inboxItemGuid: String,
    override val type: String,
    override var lastInteractionAt: Long,
    override val expiryAt: Long,
    var userMessagesUnread: Int,
    val content: String,
    val createdAt: Long,
    val sender: String,
    val id: String,
    val companyName: String,
    val appName: String,
    val admin: PulsateMessageAdmin,
    val user: PulsateMessageUser

) : PulsateFeedItem(guid, inboxItemGuid, type, lastInteractionAt, expiryAt) {
    override fun asDTOModel(): PulsateMessageDTO {
        return PulsateMessageDTO(content,
            createdAt,
            sender,
            id,
            companyName,
            appName,
            admin.asDTOModel(),
            user.asDTOModel()

        ).apply {
            // The feed-item fields and userMessagesUnread are set after the DTO is built rather
            // than passed to its constructor; guid, lastInteractionAt and the unread count are
            // vars, so the DTO gets their values at call time.
            guid = this@PulsateMessage.guid
            inboxItemGuid = this@PulsateMessage.inboxItemGuid
            type = this@PulsateMessage.type
            lastInteractionAt = this@PulsateMessage.lastInteractionAt
            expiryAt = this@PulsateMessage.expiryAt
            userMessagesUnread = this@PulsateMessage.userMessagesUnread
        }
    }
}

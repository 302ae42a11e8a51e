/*
 * Gson fills these nullable fields from a message response, and asDomainModel builds a
 * PulsateGetMessage from them. Each missing field gets a default: an empty message list, empty
 * subject and talk GUID strings, and zero unread messages. Each message is converted by its own
 * PulsateMessageDTO.asDomainModel, keeping the response order.
 */
package com.obvora.internal.data.network.dto.response.feed.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessage

data class PulsateGetMessageDTO(
    @Expose
    @SerializedName("messages")
    var messages: List<PulsateMessageDTO>? = null,
    @Expose
    @SerializedName("subject")
    var subject: String? = null,
    @Expose
    @SerializedName("talk_guid")
    var talkGuid: String? = null,
    @Expose
    @SerializedName("user_messages_unread")
    var userMessagesUnread: Int? = null
) {
    /**
     * toMutableList copies the mapped list, so PulsateGetMessage receives a mutable list whether
     * or not messages were present.
     */
    fun asDomainModel(): PulsateGetMessage {
        return PulsateGetMessage(
            messages = messages?.asDomainModel()?.toMutableList() ?: mutableListOf(),
            subject = subject ?: "",
            talkGuid = talkGuid ?: "",
            userMessagesUnread = userMessagesUnread ?: 0
        )
    }

    private fun List<PulsateMessageDTO>.asDomainModel(): List<PulsateMessage> {
        return this.map {
            it.asDomainModel()
        }
    }
}

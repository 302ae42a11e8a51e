/*
 * Holds one talk's messages with its subject, guid and unread count. It converts the whole
 * structure into a response DTO by mapping each message.
 */
package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.network.dto.response.feed.message.PulsateGetMessageDTO
import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageDTO

data class PulsateGetMessage(
    val messages: MutableList<PulsateMessage>,
    val subject: String,
    val talkGuid: String,
    val userMessagesUnread: Int
) {

    /**
     * Only messages is converted element by element; the other three fields pass through
     * unchanged.
     */
    fun asDTOModel() = PulsateGetMessageDTO(
        messages = asDTOModel(messages),
        subject = subject,
        talkGuid = talkGuid,
        userMessagesUnread = userMessagesUnread
    )

    /**
     * map builds a new list in the same order and leaves the stored mutable list untouched; no
     * messages gives an empty list.
     */
    private fun asDTOModel(messageList: List<PulsateMessage>): List<PulsateMessageDTO> {
        return messageList.map { it.asDTOModel() }
    }
}

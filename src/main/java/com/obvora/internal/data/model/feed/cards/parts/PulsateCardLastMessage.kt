/*
 * A card's last message, made of content, a sender and a Long createdAt value, which asDTOModel
 * copies unchanged into the network DTO.
 */
package com.obvora.internal.data.model.feed.cards.parts

import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardLastMessageDTO

data class PulsateCardLastMessage(
    val content: String,
    val createdAt: Long,
    val sender: String
) {
    fun asDTOModel(): PulsateCardLastMessageDTO {
        return PulsateCardLastMessageDTO(
            content = content,
            createdAt = createdAt,
            sender = sender
        )
    }
}

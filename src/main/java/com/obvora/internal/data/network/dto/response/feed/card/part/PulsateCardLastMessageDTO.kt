/*
 * Converts one recent chat message from JSON into a PulsateCardLastMessage.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardLastMessage

data class PulsateCardLastMessageDTO(

    @Expose
    @SerializedName("content")
    var content: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: Long? = null,

    @Expose
    @SerializedName("sender")
    var sender: String? = null,

    ) {

    /**
     * A missing content or sender becomes an empty string and a missing created_at becomes 0, so
     * callers never see null.
     */
    fun asDomainModel() = PulsateCardLastMessage(
        content = content.orEmpty(),
        createdAt = createdAt ?: 0,
        sender = sender.orEmpty()
    )
}

package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageUserDTO

internal data class PulsateMessageUser(
    val avatar: String,
    val fullname: String) {
    /**
     * Maps avatar onto the DTO's avatarUrl; fullname passes through unchanged.
     */
    fun asDTOModel(): PulsateMessageUserDTO {
        return PulsateMessageUserDTO(
            avatarUrl = avatar,
            fullname = fullname)
    }

}

/*
 * Holds the avatar and full name of a feed message's user and maps them onto PulsateMessageUserDTO
 * for PulsateMessage.asDTOModel.
 */
package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageUserDTO

data class PulsateMessageUser(
    val avatar: String,
    val fullname: String) {
    /**
     * avatar and fullname pass through unchanged.
     */
    fun asDTOModel(): PulsateMessageUserDTO {
        return PulsateMessageUserDTO(
            avatar = avatar,
            fullname = fullname)
    }

}

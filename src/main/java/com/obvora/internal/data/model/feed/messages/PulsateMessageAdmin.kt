/*
 * Holds the admin shown on a feed message and maps it onto PulsateMessageAdminDTO for
 * PulsateMessage.asDTOModel.
 */
package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageAdminDTO

data class PulsateMessageAdmin(
    val jobTitle: String,
    val name: String,
    val username: String,
    val avatar: String) {
    /**
     * Every field passes through unchanged to the DTO.
     */
    fun asDTOModel(): PulsateMessageAdminDTO {
        return PulsateMessageAdminDTO(jobTitle = jobTitle,
            name = name,
            username = username,
            avatar = avatar)
    }

}

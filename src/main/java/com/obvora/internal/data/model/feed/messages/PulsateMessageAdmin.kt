package com.obvora.internal.data.model.feed.messages

import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageAdminDTO

internal data class PulsateMessageAdmin(
    val jobTitle: String,
    val name: String,
    val username: String,
    val avatar: String) {
    /**
     * Only the avatar field is renamed, becoming avatarUrl on the DTO.
     */
    fun asDTOModel(): PulsateMessageAdminDTO {
        return PulsateMessageAdminDTO(jobTitle = jobTitle,
            name = name,
            username = username,
            avatarUrl = avatar)
    }

}

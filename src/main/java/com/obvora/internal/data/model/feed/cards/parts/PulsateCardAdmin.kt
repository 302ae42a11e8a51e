/*
 * Card admin details held as three strings, which can be turned into the network DTO form.
 */
package com.obvora.internal.data.model.feed.cards.parts

import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardAdminDTO

data class PulsateCardAdmin(
    val jobTitle: String,
    val name: String,
    val avatar: String
) {
    /**
     * Copies each field across by name and does not check or change any value.
     */
    fun asDTOModel(): PulsateCardAdminDTO {
        return PulsateCardAdminDTO(
            jobTitle = jobTitle,
            name = name,
            avatar = avatar
        )
    }
}

/*
 * Holds a card part's attributes: an admin's job title, name and avatar URL, plus a message and a
 * placeholder. asDTOModel converts it to the response DTO by building the nested admin DTO first
 * and passing the two strings through unchanged.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAdminHeaderWithMessageAttrsDTO

data class PulsateCardAdminHeaderWithMessageAttrs(val admin: PulsateCardAdminHeaderWithMessageAdmin,
                                                           val message: String,
                                                           val placeholder: String) : PulsateCardAttrs() {
    data class PulsateCardAdminHeaderWithMessageAdmin(val jobTitle: String,
                                                      val name: String,
                                                      val avatarUrl: String) {
        /**
         * Copies the three admin strings one for one into the nested DTO type, without checking or
         * changing any value.
         */
        fun asDTOModel() = PulsateCardAdminHeaderWithMessageAttrsDTO.PulsateCardAdminHeaderWithMessageAdminAttrsDTO(
                jobTitle = jobTitle,
                name = name,
                avatarUrl = avatarUrl
        )
    }


    override fun asDTOModel(): PulsateCardAdminHeaderWithMessageAttrsDTO =
            PulsateCardAdminHeaderWithMessageAttrsDTO(
                    admin = admin.asDTOModel(),
                    message = message,
                    placeholder = placeholder
            )
}

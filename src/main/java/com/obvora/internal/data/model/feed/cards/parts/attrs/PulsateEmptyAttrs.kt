/*
 * Marks a card part that has no attributes; its DTO carries only a type tag.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateEmptyAttrsDTO

data class PulsateEmptyAttrs (
    val type: String
): PulsateCardAttrs() {

    /**
     * The DTO type is always the literal "attrs_empty"; the stored type field is not passed on.
     */
    override fun asDTOModel() = PulsateEmptyAttrsDTO(
        type = "attrs_empty"
    )
}

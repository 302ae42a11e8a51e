/*
 * One face of a card, with a type, a position and a list of attribute parts; converting it to a
 * DTO hands each attribute to its own asDTOModel.
 */
package com.obvora.internal.data.model.feed.cards.parts

import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAttrs
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardFrontBackDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO

data class PulsateCardFrontBack(
    val type: String,
    val position: Int,
    val attrs: List<PulsateCardAttrs>
) {
    fun asDTOModel(): PulsateCardFrontBackDTO {
        return PulsateCardFrontBackDTO(
            type = type,
            position = position,
            attrs = asDTOModel(attrs),
        )
    }

    /**
     * This private overload maps attributes in list order, so the DTO keeps the same order and an
     * empty list gives an empty list.
     */
    private fun asDTOModel(attrs: List<PulsateCardAttrs>): List<PulsateCardAttrsDTO> {
        return attrs.map { it.asDTOModel() }
    }
}

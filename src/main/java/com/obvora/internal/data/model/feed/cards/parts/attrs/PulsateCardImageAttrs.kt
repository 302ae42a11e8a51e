/*
 * Holds an image card part's name, layout, image URL, width and height, and converts them into its
 * network DTO.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardImageAttrsDTO

data class PulsateCardImageAttrs (
    val name: String,
    val layout: String,
    val imageUrl: String,
    val width: Int,
    val height: Int
): PulsateCardAttrs() {

    /**
     * Copies all five fields into the DTO unchanged, with no defaults or checks.
     */
    override fun asDTOModel() = PulsateCardImageAttrsDTO(
        name = name,
        layout = layout,
        imageUrl = imageUrl,
        width = width,
        height = height
    )
}

package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

/**
 * Some Card Parts have no content besides the defaults.
 * The Card Part will still respond as expected; but will have an empty Attrs object.
 */
data class PulsateEmptyAttrsDTO(
    override val type: String
): PulsateCardAttrsDTO("attrs_empty")

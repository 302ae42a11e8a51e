package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

/**
 * Base for card part DTOs; type holds the part-kind string that each subclass passes in.
 */
open class PulsateCardAttrsDTO(
    open val type: String
)

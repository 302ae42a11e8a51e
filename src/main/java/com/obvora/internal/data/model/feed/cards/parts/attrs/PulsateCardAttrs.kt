/*
 * Common parent, so every concrete subclass must convert itself to a card attribute DTO.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO

sealed class PulsateCardAttrs {
    abstract fun asDTOModel(): PulsateCardAttrsDTO
}

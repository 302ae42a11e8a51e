/*
 * Models a headline card part that holds one text string, which asDTOModel copies unchanged into
 * the headline DTO.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardHeadlineAttrsDTO

internal data class PulsateCardHeadlineAttrs(val text: String) : PulsateCardAttrs() {
    override fun asDTOModel(): PulsateCardHeadlineAttrsDTO = PulsateCardHeadlineAttrsDTO(
            text = text
    )
}

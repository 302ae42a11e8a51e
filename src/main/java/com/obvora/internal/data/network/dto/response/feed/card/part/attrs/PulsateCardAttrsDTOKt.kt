/*
 * Names the card part kinds and converts lists of part DTOs to domain attrs. Entries of the five
 * known DTO subclasses are kept in their original order, and each is mapped by its own
 * asDomainModel.
 */
@file:JvmName("PulsateCardAttrsDTOKt")

package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateEmptyAttrs

const val ATTRS_EMPTY = "attrs_empty"

const val ATTRS_ADMIN_HEADER = "admin_header_with_message"

const val ATTRS_TEXT = "text"

const val ATTRS_IMAGE = "image"

const val ATTRS_TABLE = "table"

const val ATTRS_CALL_TO_ACTION = "call_to_action"

/**
 * Unrecognized entries, including a bare PulsateCardAttrsDTO, are removed by the filter rather
 * than turned into empty attrs, so [admin header, base] becomes one domain item, and an empty
 * input gives an empty list.
 */
fun List<PulsateCardAttrsDTO>.asDomainModel(): List<PulsateCardAttrs> =
    filter { attrs ->
        when (attrs) {
            is PulsateCardAdminHeaderWithMessageAttrsDTO,
            is PulsateCardHeadlineAttrsDTO,
            is PulsateCardImageAttrsDTO,
            is PulsateCardTableAttrsDTO,
            is PulsateCardCallToActionAttrsDTO -> true
            else -> false
        }
    }.map { attrs ->
        when (attrs) {
            is PulsateCardAdminHeaderWithMessageAttrsDTO -> attrs.asDomainModel()

            is PulsateCardHeadlineAttrsDTO -> attrs.asDomainModel()

            is PulsateCardImageAttrsDTO -> attrs.asDomainModel()

            is PulsateCardTableAttrsDTO -> attrs.asDomainModel()

            is PulsateCardCallToActionAttrsDTO -> attrs.asDomainModel()

            else -> PulsateEmptyAttrs(
                type = ATTRS_EMPTY
            )
        }
    }

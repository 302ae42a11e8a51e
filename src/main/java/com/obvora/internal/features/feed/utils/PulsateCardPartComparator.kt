package com.obvora.internal.features.feed.utils

import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack

import java.util.Comparator

/**
 * Comparator class to sort card parts by [PulsateCardFrontBack.position] in ascending order
 */
class PulsateCardPartComparator:Comparator<PulsateCardFrontBack>{
    override fun compare(object1: PulsateCardFrontBack, object2: PulsateCardFrontBack): Int {
        val currentPos = object1.position
        val previousPos = object2.position
        // Equal positions give 0, so a stable sort keeps such parts in their incoming order.
        return Integer.signum(currentPos - previousPos)
    }

}

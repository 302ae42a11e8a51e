package com.obvora.internal.data.network.dto.response.feed.card

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemEnd

/**
 * Only the four known DTO kinds pass the filter, so unknown subclasses are dropped rather than
 * mapped.
 */
internal fun List<PulsateFeedItemDTO>.asDomainModel(): List<PulsateFeedItem> {
    return this
        .filter {
            when (it) {
                is PulsateFeedItemDTOCard -> true
                is PulsateFeedItemDTOTalk -> true
                is PulsateFeedItemDTOLoading -> true
                is PulsateFeedItemDTOEnd -> true
                else -> false
            }
        }
        .map {
            when (it) {
                is PulsateFeedItemDTOCard -> it.asDomainModel()
                is PulsateFeedItemDTOTalk -> it.asDomainModel()
                is PulsateFeedItemDTOLoading -> it.asDomainModel()
                is PulsateFeedItemDTOEnd -> it.asDomainModel()
                else -> PulsateFeedItemEnd("", "", "", 0, 0)
            }
        }
        .toMutableList()
}

package com.obvora.internal.data.network

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO

import io.reactivex.rxjava3.functions.Function

/**
 * Mapper to convert Pulsate feed item's DTO response object to Model
 */
internal object GetInboxItemMapper : Function<PulsateFeedItemDTO, PulsateFeedItem> {
    /**
     * Lets this object be passed straight to RxJava operators such as map; the conversion itself
     * lives in the DTO's asDomainModel.
     */
    override fun apply(it: PulsateFeedItemDTO): PulsateFeedItem = it.asDomainModel()
}

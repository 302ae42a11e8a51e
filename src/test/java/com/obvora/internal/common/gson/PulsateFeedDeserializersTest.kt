/*
 * Checks that the Gson from the network module picks feed item and card attribute classes from the
 * JSON itself. Feed items are chosen by their type field, and card parts by the keys each
 * attribute object carries. One inbox document is parsed, and the resulting class lists are
 * compared in order.
 */
package com.obvora.internal.common.gson

import com.obvora.internal.dagger.module.PulsateBaseNetworkModule
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAdminHeaderWithMessageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardCallToActionAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardHeadlineAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardImageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardTableAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateEmptyAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOTalk
import org.junit.Assert.assertEquals
import org.junit.Test

/** The server's inbox JSON turned into feed items and card attributes by the SDK's Gson. */
class PulsateFeedDeserializersTest {

    /**
     * The module's Gson is built directly, outside any DI graph, so the test uses the same
     * adapters as the network layer.
     */
    private val gson = PulsateBaseNetworkModule().provideGson()

    @Test
    fun inboxItemsAndCardPartsAreToldApartByTypeAndKeys() {
        // Three items, the last with a type that matches no known kind, and six attribute objects,
        // one per key shape, the last with an unknown key.
        val json = """{"total_unread": 2, "inbox_items": [
            {"type": "card", "guid": "c1", "front": [{"type": "card_front", "position": 0, "attrs": [
                {"admin": {"name": "Ann"}}, {"text": "Hello"}, {"image_url": "http://x/i.png"},
                {"rows": []}, {"destination": "http://x", "destination_type": "url"}, {"unknown": 1}]}]},
            {"type": "talk", "guid": "t1"},
            {"type": "anything", "guid": "t2"}]}"""

        val feed = gson.fromJson(json, PulsateFeedDTO::class.java)

        val items = feed.feedItemDTOS!!
        // The unrecognised type comes out as a talk item, the same as the real talk item before
        // it.
        assertEquals(listOf(PulsateFeedItemDTOCard::class, PulsateFeedItemDTOTalk::class, PulsateFeedItemDTOTalk::class),
            items.map { it!!::class })
        val attrs = (items[0] as PulsateFeedItemDTOCard).front!![0].attrs!!
        // The attribute object whose keys match no known part becomes the empty attributes class
        // instead of failing the parse.
        assertEquals(listOf(PulsateCardAdminHeaderWithMessageAttrsDTO::class, PulsateCardHeadlineAttrsDTO::class,
            PulsateCardImageAttrsDTO::class, PulsateCardTableAttrsDTO::class, PulsateCardCallToActionAttrsDTO::class,
            PulsateEmptyAttrsDTO::class), attrs.map { it::class })
    }
}

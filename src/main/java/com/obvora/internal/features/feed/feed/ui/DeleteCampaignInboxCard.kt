/*
 * Records that the user deleted a campaign inbox card: the card's campaign GUID, the CARD_DELETE
 * event constant and the type label "campaign" go to the insertUserAction use case.
 */
package com.obvora.internal.features.feed.feed.ui

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

internal fun deleteCampaignInboxCard(
    userUseCases: PulsateUserUseCases,
    inboxItemCard: PulsateFeedItem
) {
    // Callers must pass a PulsateFeedItemCard, because any other PulsateFeedItem makes this cast
    // throw ClassCastException.
    userUseCases.insertUserAction.invoke((inboxItemCard as PulsateFeedItemCard).campaignGuid,
        PulsateCardEventConstants.CARD_DELETE,
        "campaign"
    )
}

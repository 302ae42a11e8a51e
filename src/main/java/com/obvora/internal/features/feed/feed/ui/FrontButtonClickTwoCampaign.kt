/*
 * Records a click on a campaign card's second front button, using the same arguments as the
 * first-button handler except for CARD_FRONT_BUTTON_CLICK_TWO.
 */
package com.obvora.internal.features.feed.feed.ui

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

internal fun frontButtonClickTwoCampaign(
    userUseCases: PulsateUserUseCases, inboxItemCard: PulsateFeedItem
) {
    // The item must be a PulsateFeedItemCard, or the cast throws before anything is recorded.
    userUseCases.insertUserAction.invoke(
        (inboxItemCard as PulsateFeedItemCard).campaignGuid,
        PulsateCardEventConstants.CARD_FRONT_BUTTON_CLICK_TWO,
        "campaign"
    )
}

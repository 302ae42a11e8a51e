/*
 * Records that the user deleted a talk inbox item by sending its guid, CARD_DELETE and the label
 * "talk" to insertUserAction.
 */
package com.obvora.internal.features.feed.feed.ui

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

internal fun deleteTalkInboxCard(
    userUseCases: PulsateUserUseCases, inboxTalkResponse: PulsateFeedItem
) {
    // Talk items are identified by their own guid, not a campaign GUID; a non-PulsateFeedItemTalk
    // argument makes the cast throw.
    userUseCases.insertUserAction.invoke(
        (inboxTalkResponse as PulsateFeedItemTalk).guid,
        PulsateCardEventConstants.CARD_DELETE,
        "talk"
    )
}

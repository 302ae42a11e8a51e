package com.obvora.internal.features.feed.card

import androidx.lifecycle.ViewModel

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ViewModel for the card back side of a Pulsate feed card.
 * 
 * Tracks Card Back Impression events for analytics purposes.
 * 
 * Design Notes:
 * - Uses CoroutineScope with IO dispatcher for background analytics operations
 * - Impression is tracked only once until the ViewModel is cleared
 */
internal class PulsateCardBackViewModel : ViewModel() {

    /**
     * Tracks whether the impression has been recorded.
     * Reset when the ViewModel is cleared.
     */
    private var impressionRecorded = false

    /**
     * Coroutine scope for analytics operations.
     * Uses IO dispatcher for background operations.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Exception handler for coroutine operations.
     * Reports exceptions to NewRelic for monitoring.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    /**
     * Records a Card Back Impression event for the given feed item card.
     * 
     * The impression is recorded only once until the ViewModel is cleared.
     * 
     * @param pulsateFeedItem The feed item card to track the impression for
     */
    fun recordImpression(pulsateFeedItem: PulsateFeedItemCard?) {
        // The flag makes a second call on the same instance a no-op, so one ViewModel sends at
        // most one Card Back Impression.
        if (!impressionRecorded) {
            // Set before launching so a repeat call arriving while the insert is still running
            // cannot queue a duplicate.
            impressionRecorded = true
            
            val userUseCases = PulsateProvider.getDI().userUseCases()
            
            // Runs on the ViewModel's own IO scope with a SupervisorJob, so a failed insert goes
            // to the handler and does not cancel later launches.
            mScope.launch(mHandler) {
                // A null card still records the event, with an empty campaign guid.
                userUseCases.insertUserAction(
                    pulsateFeedItem?.campaignGuid ?: "",
                    PulsateCardEventConstants.CARD_BACK_IMPRESSION,
                    "campaign"
                )
            }
        }
    }

    /**
     * Records the back button click given by [event] and hands the call-to-action on, with the
     * values of its in-app events.
     *
     * @param pulsateFeedItem The card whose back button was clicked
     * @param callToAction The call-to-action of that button
     * @param event CARD_BACK_BUTTON_CLICK_ONE or CARD_BACK_BUTTON_CLICK_TWO
     */
    fun onCallToActionClick(
        pulsateFeedItem: PulsateFeedItemCard?,
        callToAction: PulsateCardCallToActionAttrs,
        event: List<String>
    ) {
        val campaignGuid = pulsateFeedItem?.campaignGuid ?: ""
        val userUseCases = PulsateProvider.getDI().userUseCases()
        mScope.launch(mHandler) {
            userUseCases.insertUserAction(campaignGuid, event, "campaign")
        }

        PulsateProvider.getDI().utils().handleCallToAction(
            PulsateConstants.CTAOrigin.BACK_OF_CARD,
            campaignGuid,
            "0",
            callToAction.destination,
            callToAction.destinationType,
            callToAction.inAppEvents.map { inAppEvent -> inAppEvent.value }
        )
    }

    /**
     * Called when the ViewModel is cleared.
     * Resets the impression tracking flag.
     */
    override fun onCleared() {
        super.onCleared()
        // The scope is not cancelled here, so an insert already launched can finish after the
        // ViewModel is cleared.
        impressionRecorded = false
    }
}

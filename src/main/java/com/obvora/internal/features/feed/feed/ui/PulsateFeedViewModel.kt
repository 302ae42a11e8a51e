package com.obvora.internal.features.feed.feed.ui

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.common.PulsateLiveEvent
import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.feed.cards.PulsateFeed
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemEnd
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemLoading
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.PulsateFcmManager
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.feed.feed.model.PulsateFeedClickEvent
import com.obvora.internal.features.feed.feed.model.PulsateFeedState
import com.obvora.internal.features.feed.utils.PulsateInboxComparator
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PulsateFeedViewModel : ViewModel() {

    /*-----------*/
    /* Variables */
    /*-----------*/
    private val mFeedUseCases = PulsateProvider.getDI().feedUseCases()
    private val mDataManager: PulsateDataManager = PulsateProvider.getDI().dataManager()
    private val mIsRefreshingLiveData = MutableLiveData<Boolean>()

    private var mFeedState = PulsateFeedState(
        -1,
        PulsateFeed(0, mutableListOf(), mutableListOf()),
        false,
        PulsateNetworkState.NONE
    )

    //LiveData
    private val mInboxStateLiveEvent = MutableLiveData<PulsateFeedState>()
    private val mDestinationLiveEvent = PulsateLiveEvent<Pair<PulsateFeedItem, Int>>()
    private val mNavigationDestinationLiveData = mDestinationLiveEvent as MutableLiveData<Pair<PulsateFeedItem, Int>>

    //Helper variables
    private val mItemLoading: PulsateFeedItemLoading = PulsateFeedItemLoading(
        "Loading", "", "Loading", 0L, 0L
    )
    private val mItemEnd =
        PulsateFeedItemEnd("End", "", "End", 0L, 0L)

    // Rx
    private var mShouldUpdateBadges = false
    private val mCompositeDisposable = CompositeDisposable()

    //Coroutine
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    /*---------*/
    /* Getters */
    /*---------*/
    val isRefreshingLiveData: LiveData<Boolean> = mIsRefreshingLiveData
    val inboxStateLiveData: LiveData<PulsateFeedState> = mInboxStateLiveEvent
    val navigationDestinationLiveData: LiveData<Pair<PulsateFeedItem, Int>> = mNavigationDestinationLiveData

    /*------------------------------*/
    /* Initialization and life-cycle*/
    /*------------------------------*/
    init{
        getFeedItems()
    }

    /*----------------*/
    /* Helper methods */
    /*----------------*/

    private fun getFeedItems() {
        if (isRefreshingLiveData.value == true) return
        if (mFeedState.mFeed.feedItems.contains(mItemLoading)) return

        mIsRefreshingLiveData.value = true
        mScope.launch(mHandler) {
            try {
                val feedState = mFeedUseCases.getFeed.invoke(1)
                // Page 1 is a full reload. The fetched state replaces mFeedState, so any loading
                // or end marker from earlier pages is dropped along with the old items.
                synchronized(mFeedState) {
                    // Local badge changes are applied before the new state is published, so items
                    // already read on this device are not shown as unread again by the fetched
                    // data.
                    updateStateUsingLocalData(feedState)

                    mFeedState = feedState
                    mIsRefreshingLiveData.postValue(false)
                    mInboxStateLiveEvent.postValue(mFeedState)
                }
            } catch (e: Exception) {
                mIsRefreshingLiveData.postValue(false)
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * Modifies inbox state based on locally saved state
     */
    private fun updateStateUsingLocalData(currentState: PulsateFeedState) {
        val pulsateFcmManager: PulsateFcmManager = PulsateProvider.getDI().pulsateManager().pulsateFcmManager
        val localChanges = pulsateFcmManager.getLocalBadgeChanges()

        for ((key) in localChanges) {
            for (inboxItem in currentState.mFeed.feedItems) {
                if (inboxItem.guid == key) {
                    if (inboxItem is PulsateFeedItemCard) {
                        inboxItem.isCampaignUnread = false
                    }
                } else if (inboxItem.inboxItemGuid == key) {
                    if (inboxItem is PulsateFeedItemTalk) {
                        inboxItem.userMessagesUnread = 0
                    }
                }
            }
        }
    }

    fun getMoreFeedItems() {
        if (isRefreshingLiveData.value == true) return
        // The loading marker in the list is the only in-flight guard for paging. A second call
        // made while a page is loading returns here instead of requesting the same page twice.
        if (mFeedState.mFeed.feedItems.contains(mItemLoading)) return
        // The end marker is added once paging reports no more data or a short page. After that, no
        // further pages are ever requested.
        if (mFeedState.mFeed.feedItems.contains(mItemEnd)) return

        // The loading marker is added and published on the calling thread before the request
        // starts, so the list shows a loading row right away.
        mFeedState.mFeed.feedItems.add(mItemLoading)
        mInboxStateLiveEvent.value = mFeedState
        mScope.launch(mHandler) {
            try {
                // The next page number is read from mCurrentPage when the coroutine runs, not when
                // it is launched. Page 1 loaded means page 2 is requested.
                val feedState = mFeedUseCases.getFeed.invoke(mFeedState.mCurrentPage + 1)
                // The state is updated in place instead of being replaced, so new page items are
                // added after the ones already shown.
                synchronized(mFeedState) {
                    mFeedState.mCurrentPage = feedState.mCurrentPage
                    mFeedState.mNoMoreData = feedState.mNoMoreData
                    mFeedState.mPulsateNetworkState = feedState.mPulsateNetworkState
                    mFeedState.mFeed.feedItems.addAll(feedState.mFeed.feedItems)
                    // The marker is removed after the new items are added. A failed request removes
                    // the marker in the catch block instead.
                    mFeedState.mFeed.feedItems.remove(mItemLoading)

                    // A page with fewer than 10 items is treated as the last one even when the
                    // server has not set mNoMoreData. For example, 7 items adds the end marker.
                    if (mFeedState.mNoMoreData || feedState.mFeed.feedItems.size < 10) {
                        mFeedState.mNoMoreData = true
                        mFeedState.mFeed.feedItems.add(mItemEnd)
                    }
                    mInboxStateLiveEvent.postValue(mFeedState)
                }

            } catch (e: Exception) {
                synchronized(mFeedState) {
                    mFeedState.mFeed.feedItems.remove(mItemLoading)
                    mInboxStateLiveEvent.postValue(mFeedState)
                }
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    fun refreshFeed() {
        getFeedItems()
    }

    fun updateFeedItem(guid: String?, campaignGuid: String, type: String, setAsRead: Boolean) {
        synchronized(mFeedState) {
            // A null, empty or "-1" guid cannot match a feed item, so nothing is fetched.
            if (guid == null || guid.isEmpty() || guid == "-1") return

            //Get old item
            var oldFeedItem: PulsateFeedItem? = null

            // A guid matches either the item's own guid or, for cards, the campaign guid. The
            // first match wins.
            for (pulsateInboxItem in mFeedState.mFeed.feedItems) {
                if (pulsateInboxItem.guid == guid) {
                    oldFeedItem = pulsateInboxItem
                    break
                } else if (pulsateInboxItem is PulsateFeedItemCard) {
                    if (pulsateInboxItem.campaignGuid == guid) {
                        oldFeedItem = pulsateInboxItem
                        break
                    }
                }
            }

            //Get updated item
            getInboxItem(oldFeedItem, campaignGuid, type, setAsRead)
        }
    }

    private fun getInboxItem(
        oldFeedItem: PulsateFeedItem?,
        campaignGuid: String,
        type: String,
        setAsRead: Boolean,
    ) {
        mDataManager.getInboxItem(campaignGuid, type).subscribe(object : Observer<PulsateFeedItem> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(newFeedItem: PulsateFeedItem) {
                refreshItem(oldFeedItem, newFeedItem, setAsRead)
            }

            override fun onError(e: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() {}
        })
    }

    /**
     * When setAsRead is true for a talk item, the local badge count is lowered by its unread count
     * before that count is zeroed. If the order were reversed, the badge would not change.
     */
    private fun refreshItem(oldFeedItem: PulsateFeedItem?, newFeedItem: PulsateFeedItem, setAsRead: Boolean) {
        synchronized(mFeedState) {
            if (setAsRead) {
                if (newFeedItem is PulsateFeedItemTalk) {
                    val pulsateInboxManager: PulsateInboxManager = PulsateProvider.getDI().inboxManager()
                    pulsateInboxManager.changeBadgeCountLocally(newFeedItem.guid, -newFeedItem.userMessagesUnread)
                    newFeedItem.userMessagesUnread = 0
                }
            }

            if (oldFeedItem != null) {
                var position = mFeedState.mFeed.feedItems.indexOf(oldFeedItem)
                // If the old item is no longer in the list (indexOf gives -1), slot 0 is
                // overwritten instead.
                if (position < 0 || position > mFeedState.mFeed.feedItems.size) {
                    position = 0
                }

                // An empty list skips the replacement, but the list is still sorted and published.
                if (mFeedState.mFeed.feedItems.size > position) {
                    try {
                        mFeedState.mFeed.feedItems[position] = newFeedItem
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The list is sorted again because the updated item may belong at a different
                // position.
                Collections.sort(mFeedState.mFeed.feedItems, PulsateInboxComparator())
                mInboxStateLiveEvent.value = mFeedState
            } else {
                // An item with no earlier match is put at the top of the list.
                mFeedState.mFeed.feedItems.add(0, newFeedItem)
                mInboxStateLiveEvent.value = mFeedState
            }
        }
    }

    /*----------------------*/
    /* PulsateFeed Events */
    /*----------------------*/
    fun handlePulsateInboxClickEvent(event: PulsateFeedClickEvent) {
        if (event.mFeedItem is PulsateFeedItemCard) {
            val inboxItemCard = event.mFeedItem

            // Card event types: 0 does nothing, 1 archives the card, 3 and 4 trigger front button
            // 0 and button 1.
            when (event.mEventType) {
                0 -> {}

                1 -> {
                    val userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        deleteCampaignInboxCard(userUseCases, inboxItemCard)
                    }
                    archiveFeedItem(inboxItemCard, event.mPosition, inboxItemCard.campaignGuid, "card")
                }

                3 -> {
                    val userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        frontButtonClickOneCampaign(userUseCases, inboxItemCard)
                    }
                    onBtnClickFeedItem(event.mPosition, 0)
                }
                4 -> {
                    val userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        frontButtonClickTwoCampaign(userUseCases, inboxItemCard)
                    }
                    onBtnClickFeedItem(event.mPosition, 1)
                }
                else -> log("Unknown event type: " + event.mEventType + " for card")
            }
        } else if (event.mFeedItem is PulsateFeedItemTalk) {
            val inboxTalkResponse = event.mFeedItem

            // Talk event types: 0 does nothing, 1 archives the talk, 2 opens the thread after
            // clearing unread replies.
            when (event.mEventType) {
                0 -> {}
                1 -> {
                    val userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        deleteTalkInboxCard(userUseCases, inboxTalkResponse)
                    }
                    archiveFeedItem(inboxTalkResponse, event.mPosition, inboxTalkResponse.guid, "talk")
                }
                2 -> {
                    val userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        talkButtonReply(userUseCases, inboxTalkResponse)
                    }
                    onReplyClickFeedItem(event.mPosition)
                    // The pair is the item together with the navigation action id that the
                    // fragment observes.
                    setNavigationDestination(Pair(inboxTalkResponse, R.id.action_pulsateFeedFragment_to_pulsateThreadFragment))
                }
                else -> log("Unknown event type: " + event.mEventType + " for talk")
            }
        }
    }

    private fun setNavigationDestination(navigationDestination: Pair<PulsateFeedItem, Int>) {
        mDestinationLiveEvent.value = navigationDestination
    }

    private fun onReplyClickFeedItem(position: Int) {
        synchronized(mFeedState) {
            if (mFeedState.mFeed.feedItems.size > position) {
                // This publishes before the unread count is cleared below, and the same state
                // object is published, so observers see the change only on their next read.
                mInboxStateLiveEvent.value = mFeedState

                val item = mFeedState.mFeed.feedItems[position]
                if (item !is PulsateFeedItemTalk) return
                // A talk with no unread messages leaves the badge count unchanged.
                if(item.userMessagesUnread == 0) return

                mShouldUpdateBadges = true

                val pulsateInboxManager: PulsateInboxManager = PulsateProvider.getDI().inboxManager()
                // The badge is keyed by inboxItemGuid here, but by guid in refreshItem.
                pulsateInboxManager.changeBadgeCountLocally(item.inboxItemGuid,-item.userMessagesUnread)

                item.userMessagesUnread = 0
            }
        }
    }

    private fun onBtnClickFeedItem(position: Int, btnNumber: Int) {
        synchronized(mFeedState) {
            if (mFeedState.mFeed.feedItems.size > position) {
                // The item at this position is expected to be a card. The event position must
                // still point at the clicked card, otherwise this cast throws.
                val card: PulsateFeedItemCard = mFeedState.mFeed.feedItems[position] as PulsateFeedItemCard
                if (card.isCampaignUnread) {
                    mShouldUpdateBadges = true
                    card.isCampaignUnread = false
                    val pulsateInboxManager: PulsateInboxManager = PulsateProvider.getDI().inboxManager()
                    // An unread card counts as one badge, so the badge is lowered by exactly 1 and
                    // only on the first click.
                    pulsateInboxManager.changeBadgeCountLocally(card.guid, -1)
                }
                handleBtnCTA(card, btnNumber)
                mInboxStateLiveEvent.value = mFeedState
            }
        }
    }

    private fun handleBtnCTA(
        pulsateFeedItemCard: PulsateFeedItemCard?,
        btnNumber: Int,
    ) {
        val callToAction: PulsateCardCallToActionAttrs? = pulsateFeedItemCard?.getFrontCallToActionAttrs(btnNumber)

        val inAppEvents = callToAction?.inAppEvents ?: mutableListOf()
        val events: MutableList<String?> = mutableListOf()
        // Only the value of each in-app event is passed on to the call-to-action handler.
        inAppEvents.forEach { inAppEvent ->
            events.add((inAppEvent as PulsateCardCallToActionAttrs.PulsateCardCallToActionInAppEvent).value)
        }

        PulsateProvider.getDI().utils().handleCallToAction(
            PulsateConstants.CTAOrigin.FRONT_OF_CARD,
            pulsateFeedItemCard?.campaignGuid,
            "0",
            callToAction?.destination,
            callToAction?.destinationType,
            events
        )

        // A card_back destination also navigates to the card back screen for this card.
        if (callToAction?.destinationType == "card_back")
            setNavigationDestination(
                Pair(
                    pulsateFeedItemCard!!,
                    R.id.action_pulsateFeedFragment_to_pulsateCardBackFragment
                )
            )
    }

    private fun archiveFeedItem(itemToRemove: PulsateFeedItem, position: Int, guid: String, type: String) {
        mDataManager.archiveInboxItem(guid, type).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(o: Any) {
                synchronized(mFeedState) {
                    if (mFeedState.mFeed.feedItems.size > position) {
                        // The item is removed only if the same guid is still at that position. If
                        // the list changed while the request was running, nothing is removed, but
                        // the state is still published.
                        if (mFeedState.mFeed.feedItems.getOrNull(position)?.guid == itemToRemove.guid) {
                            try {
                                mFeedState.mFeed.feedItems.removeAt(position)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        mInboxStateLiveEvent.value = mFeedState
                        // When 1 to 3 items remain, the next page is loaded so the list does not
                        // run nearly empty. An empty list does not trigger this.
                        if (!mFeedState.mFeed.feedItems.isEmpty() && mFeedState.mFeed.feedItems.size <= 3) {
                            getMoreFeedItems()
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() {}
        })
    }


    /*---------*/
    /* Helpers */
    /*---------*/
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_INBOX_MANAGER,
            PulsateLogTag.PULSATE_INBOX_MANAGER, message
        )
    }



    /*-----------*/
    /* Lifecycle */
    /*-----------*/
    override fun onCleared() {
        super.onCleared()
        // Only the item fetches from getInboxItem are added here. Archive subscriptions and
        // coroutines in mScope are not cancelled by this.
        mCompositeDisposable.clear()
    }
}

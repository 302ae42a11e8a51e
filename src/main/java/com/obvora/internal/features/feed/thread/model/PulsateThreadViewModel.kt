/*
 * Backs a message thread screen: it loads a thread's messages, sends replies and creates new
 * threads, and reports progress and results through LiveData. A download goes to the network
 * through PulsateThreadUtils, stores the reply as JSON keyed by guid, and publishes a
 * PulsateThreadState; if the network fails, that stored JSON is read back instead. The refreshing
 * and sending flags keep a download and a send from running at the same time. Replies are appended
 * to the current state. Every subscription is added to one CompositeDisposable, which is cleared
 * when the ViewModel is cleared.
 */
package com.obvora.internal.features.feed.thread.model

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateLiveEvent
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import com.obvora.internal.data.network.dto.response.feed.message.PulsateGetMessageDTO
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO
import com.obvora.internal.features.feed.thread.PulsateThreadUtils
import com.obvora.internal.util.PulsateUtils

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal class PulsateThreadViewModel: ViewModel() {

    private val mPulsateDataManager = PulsateProvider.getDI().dataManager()

    private val mIsRefreshingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isRefreshingLiveData: LiveData<Boolean>
        get() = mIsRefreshingLiveData

    private val mIsSendingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isSendingLiveData: LiveData<Boolean>
        get() = mIsSendingLiveData

    /**
     * First holds the success flag. On a network failure, second holds the unsent text so the
     * screen can restore it; on a validation failure, second is empty.
     */
    private val mWasSendSuccessLiveEvent: PulsateLiveEvent<Pair<Boolean, String>> = PulsateLiveEvent()
    val wasSendSuccessLiveData: LiveData<Pair<Boolean, String>>
        get() = mWasSendSuccessLiveEvent

    private val mWasCreateThreadSuccessLiveEvent: PulsateLiveEvent<Boolean> = PulsateLiveEvent()
    val wasCreateThreadSuccessLiveData: LiveData<Boolean>
        get() = mWasCreateThreadSuccessLiveEvent

    /**
     * Dereferenced with !! when messages arrive, so it must be set before a download emits.
     * createThread replaces it.
     */
    var mFeedItem: PulsateFeedItemTalk? = null

    /**
     * Set after a nonzero unread count, a sent reply or a created thread. It is never reset here.
     */
    var mShouldUpdateFeedItem: Boolean = false

    var mDidLoadMessages: Boolean = false

    /**
     * sendMessage dereferences this with !!, so a reply can only be appended after a load has
     * produced a state.
     */
    internal var mPulsateThreadState: PulsateThreadState? = null

    internal val mThreadStateLiveData: MutableLiveData<PulsateThreadState> = MutableLiveData()

    val threadStateLiveData: LiveData<PulsateThreadState>
        get() = mThreadStateLiveData

    internal val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    fun getMessages(guid: String?, isTalk: Boolean) {
        // Downloads at most once per ViewModel, so a recreated view does not download again. Only
        // refreshMessages forces a new download. A call that starts no download (no thread yet, or
        // busy) leaves the next call free to load.
        if (mDidLoadMessages) {
            return
        }
        downloadMessages(guid, isTalk)
    }

    fun refreshMessages(guid: String?, isTalk: Boolean) {
        downloadMessages(guid, isTalk)
    }

    private fun downloadMessages(guid: String?, isTalk: Boolean) {
        // Each flag blocks a new download, so only one download runs at a time and none runs while
        // a reply is being added to the shared state.
        if (mIsRefreshingLiveData.value == true) return
        if (mIsSendingLiveData.value == true) return
        // A null, empty or "-1" guid means there is no thread to load.
        if (guid.isNullOrEmpty() || guid == "-1") return
        mIsRefreshingLiveData.value = true
        // Set before the request starts, so a later getMessages does nothing even if this download
        // fails.
        mDidLoadMessages = true

        val observer = object: Observer<PulsateGetMessage> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateGetMessage: PulsateGetMessage) {
                mIsRefreshingLiveData.value = false
                // Stored as DTO JSON under the guid; this is the JSON the error path parses back.
                PulsateUtils.getGson().toJson(pulsateGetMessage.asDTOModel()).let {
                    mPulsateDataManager.insertMessages(guid, it)
                }
                mPulsateThreadState = PulsateThreadState(pulsateGetMessage, null)
                mThreadStateLiveData.value = mPulsateThreadState

                // Unread messages mean the feed entry is now stale and must be updated.
                if (mFeedItem!!.userMessagesUnread != 0) {
                    mShouldUpdateFeedItem = true
                }
            }

            override fun onError(e: Throwable) {
                mIsRefreshingLiveData.value = false
                // Fall back to the locally cached messages
                mPulsateDataManager.getMessages(guid)
                    .subscribe(object: SingleObserver<PulsateMessagesDBO> {
                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onSuccess(pulsateMessagesDBO: PulsateMessagesDBO) {
                            // Gson returns null for empty JSON, so an empty message list with the
                            // guid is used instead.
                            val cachedMessages = PulsateUtils.getGson()
                                .fromJson(pulsateMessagesDBO.messagesJSON, PulsateGetMessageDTO::class.java)
                                ?: PulsateGetMessageDTO(ArrayList(), "", guid, 0)
                            mPulsateThreadState = PulsateThreadState(
                                cachedMessages.asDomainModel(), null)
                            mThreadStateLiveData.value = mPulsateThreadState
                        }
                        override fun onError(e: Throwable) {
                            // Only reported. No state is emitted, so the screen keeps whatever it
                            // already shows.
                            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        }
                    })
            }

            override fun onComplete() {
            }
        }

        // isTalk selects the talk endpoint or the card endpoint.
        if (isTalk) {
            PulsateThreadUtils.downloadAllMessage(guid!!, observer)
        } else {
            PulsateThreadUtils.downloadAllMessageCard(guid!!, observer)
        }
    }

    fun sendMessage(guid: String?, message: String, isTalk: Boolean) {
        if (mIsRefreshingLiveData.value == true) return
        if (mIsSendingLiveData.value == true) return
        // An invalid guid fails at once with empty text, and the sending flag stays unchanged.
        if (guid.isNullOrEmpty() || guid == "-1"){
            mWasSendSuccessLiveEvent.value = Pair(false, "")
            return
        }
        // The trim removes every character up to a space, including tabs and newlines, so "  \n"
        // counts as empty.
        if (message.trim { it <= ' ' }.isEmpty()) {
            mWasSendSuccessLiveEvent.value = Pair(false, "")
            return
        }
        // While this is true, downloads and other sends are refused.
        mIsSendingLiveData.value = true

        val observer = object: Observer<PulsateMessage> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(response: PulsateMessage) {
                mShouldUpdateFeedItem = true
                mIsSendingLiveData.value = false
                mWasSendSuccessLiveEvent.value = Pair(true, "")
                // Mutates the list inside the existing state and re-emits the same object to
                // observers.
                mPulsateThreadState!!.mGetMessage!!.messages.add(response)
                mThreadStateLiveData.value = mPulsateThreadState
            }

            override fun onError(e: Throwable) {
                mIsSendingLiveData.value = false
                // Returns the failed text so the user does not lose it.
                mWasSendSuccessLiveEvent.value = Pair(false, message)
            }

            override fun onComplete() {
            }
        }

        if (isTalk) {
            PulsateThreadUtils.sendMessage(guid, message, observer)
        } else {
            PulsateThreadUtils.sendMessageForCard(guid, message, observer)
        }
    }

    /**
     * The message, subject and category must each contain non-blank text, or the call fails at
     * once without any network call.
     */
    fun createThread(message: String, subject: String, category: String){
        if (message.trim { it <= ' ' }.isEmpty()) {
            mWasCreateThreadSuccessLiveEvent.value = false
            return
        }
        if (subject.trim { it <= ' ' }.isEmpty()) {
            mWasCreateThreadSuccessLiveEvent.value = false
            return
        }
        if (category.trim { it <= ' ' }.isEmpty()) {
            mWasCreateThreadSuccessLiveEvent.value = false
            return
        }
        mIsSendingLiveData.value = true
        PulsateThreadUtils.createNewThread(message, subject, category, object: Observer<PulsateCreateThread> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateCreateThread: PulsateCreateThread) {
                mShouldUpdateFeedItem = true
                // A fresh feed item carrying the new guid, so the screen can continue in the
                // created thread.
                mFeedItem = PulsateFeedItemTalk.createEmptySelf()
                mFeedItem!!.guid = pulsateCreateThread.guid
                mIsSendingLiveData.value = false
                mWasCreateThreadSuccessLiveEvent.value = true
            }

            override fun onError(e: Throwable) {
                mIsSendingLiveData.value = false
                mWasCreateThreadSuccessLiveEvent.value = false
            }

            override fun onComplete() {
            }
        })
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes pending requests, so their callbacks no longer write to LiveData after the
        // ViewModel is gone.
        mCompositeDisposable.clear()
    }

}

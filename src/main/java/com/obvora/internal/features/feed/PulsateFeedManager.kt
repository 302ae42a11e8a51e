/*
 * Implements the public feed API on top of the use cases. Setters write the setting or user field
 * through the use cases; the new-thread button also goes to the live inbox manager. Each query
 * runs its read in a coroutine on mScope and reports the result or the error through the caller's
 * listener. All four lifecycle callbacks are empty. The unauthorized-user listener and the
 * captured unauthorized intent are static fields of PulsateInboxManager, which this class only
 * sets or consumes.
 */
package com.obvora.internal.features.feed

import android.app.Application
import android.view.View
import com.obvora.external.pulsate.listener.IPulsateUserUnauthorizedListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateFeedManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases
import com.obvora.internal.features.feed.feed.model.PulsateFeedState
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateInboxRightBtn
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateNewThreadBtn
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateUseInitials
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import com.obvora.internal.util.PulsateUtils

import kotlinx.coroutines.launch

import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is one instance per component, so mOnRightButtonClickListener is shared by every caller
 * and read by the feed screen.
 */
@Singleton
internal class PulsateFeedManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateInboxManager: PulsateInboxManager,
    private val mPulsateUtils: PulsateUtils,
    private val mPulsateDataManager: PulsateDataManager,
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases,
    private val mPulsateUserUseCases: PulsateUserUseCases,
    private val mPulsateFeedUseCases: PulsateFeedUseCases
) : PulsateLifecycleListener(), IPulsateFeedManager {

    /**
     * Read by the feed screen: the toolbar right button is shown only while a listener is set.
     */
    var mOnRightButtonClickListener: View.OnClickListener? = null

    init {
        log("PulsateFeedManager - init")
    }

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {}

    override fun onPulsateAppEvent(event: PulsateAppEvent) {}

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {}

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {}

    override fun showFeed() {
        log("PulsateFeedManager - showFeed()")
        mPulsateInboxManager.startInbox()
    }

    /**
     * The page number goes to the use case unchanged. With a null listener the read still runs and
     * its result is discarded.
     */
    override fun getFeed(page: Int, listener: IPulsateValueListener<PulsateFeedState>?) {
        log("PulsateFeedManager - getFeed(page = $page)")
        answer(listener) { mPulsateFeedUseCases.getFeed(page) }
    }

    override fun getUnreadCount(listener: IPulsateValueListener<Int>?) {
        log("PulsateFeedManager - getUnreadCount()")
        // Page 0 is asked only for its unread total, as the badge count does.
        answer(listener) { mPulsateFeedUseCases.getFeed(0).mFeed.totalUnread }
    }

    /**
     * The destination code goes unchanged to PulsateUtils, which decides where the item opens.
     */
    override fun handleFeedClick(pulsateFeedItem: PulsateFeedItem, destination: Int) {
        log("PulsateFeedManager - handleFeedClick(destination = $destination)")
        mPulsateUtils.handleFeedClick(pulsateFeedItem, destination)
    }

    override fun setNewThreadButtonEnabled(enabled: Boolean) {
        log("PulsateFeedManager - setNewThreadButtonEnabled($enabled)")
        // The setting is persisted first, and then any open inbox is updated. The order means a
        // new inbox reads the same value the open one shows.
        mPulsateSettingsUseCases.updateSettings(PulsateUpdateNewThreadBtn(enabled))
        mPulsateInboxManager.setNewThreadButtonEnabled(enabled)
    }

    override fun isNewThreadButtonEnabled(listener: IPulsateValueListener<Boolean>?) {
        answer(listener) { mPulsateSettingsUseCases.getSettings().isNewThreadBtnEnabled }
    }

    override fun useInitialsForUserAvatar(useInitials: Boolean) {
        log("PulsateFeedManager - useInitialsForUserAvatar($useInitials)")
        // Only persisted; unlike the new-thread button, nothing reaches an open inbox from here.
        mPulsateSettingsUseCases.updateSettings(PulsateUpdateUseInitials(useInitials))
    }

    override fun isUseInitialsEnabled(listener: IPulsateValueListener<Boolean>?) {
        answer(listener) { mPulsateSettingsUseCases.getSettings().useInitialsForUserAvatar }
    }

    override fun setUserAuthorized(authorized: Boolean) {
        log("PulsateFeedManager - setUserAuthorized($authorized)")
        // The user field is text, so the flag is stored as "true" or "false".
        mPulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_AUTH, if (authorized) "true" else "false")
    }

    override fun isUserAuthorized(listener: IPulsateValueListener<Boolean>?) {
        answer(listener) { mPulsateUserUseCases.getUserData().isAuthorized }
    }

    override fun setUserUnauthorizedListener(listener: IPulsateUserUnauthorizedListener?) {
        // Stored statically on PulsateInboxManager; passing null removes the listener.
        PulsateInboxManager.mUserUnauthorizedListener = listener
    }

    override fun showLastUnauthorizedMessage() {
        log("PulsateFeedManager - showLastUnauthorizedMessage()")
        // The intent captured when an unauthorized user was turned away from the inbox is started
        // again once; if the user is still unauthorized the inbox manager captures it anew.
        val intent = PulsateInboxManager.mUnauthorizedIntent ?: return
        // Cleared before starting, so a start that throws is not retried by the next call.
        PulsateInboxManager.mUnauthorizedIntent = null
        try {
            mApplication.startActivity(intent)
        } catch (e: Exception) {
            // A failed start is only reported to New Relic; the caller gets no signal.
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
        }
    }

    override fun setOnInboxRightButtonClickListener(listener: View.OnClickListener?) {
        mOnRightButtonClickListener = listener
        // Only whether a listener exists is persisted, so passing null hides the button and clears
        // the listener.
        mPulsateSettingsUseCases.updateSettings(PulsateUpdateInboxRightBtn(listener != null))
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_INBOX_MANAGER,
            PulsateLogTag.PULSATE_FEED_MANAGER,
            message
        )
    }

    /** Answers [listener], from the manager's scope, with what [value] reads, or with its error. */
    private fun <T> answer(listener: IPulsateValueListener<T>?, value: suspend () -> T) {
        // Exceptions from value() and from the listener's onSuccess both reach the catch, so a
        // listener that throws in onSuccess then gets onError.
        mScope.launch(mHandler) {
            try {
                listener?.onSuccess(value())
            } catch (e: Exception) {
                listener?.onError(e)
            }
        }
    }
}

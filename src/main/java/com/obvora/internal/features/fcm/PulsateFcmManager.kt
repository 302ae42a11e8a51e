package com.obvora.internal.features.fcm

import com.google.firebase.messaging.RemoteMessage
import com.obvora.external.pulsate.listener.IPulsateBadgeUpdateListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateFcmManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton so badge state and the pending push-setting job are shared across all callers; mScope
 * and mHandler come from PulsateLifecycleListener.
 */
@Singleton
internal class PulsateFcmManager @Inject constructor(
    val pulsateDataManager: PulsateDataManager,
    private val pulsateUserUseCases: PulsateUserUseCases,
    private val pulsateFeedUseCases: PulsateFeedUseCases
) : PulsateLifecycleListener(), IPulsateFcmManager {

    private var mBadgeCountUpdateListener: IPulsateBadgeUpdateListener? = null
    private var mBadgeCount = 0
    /**
     * Maps a message guid to the last badge delta applied locally for it; deltas are kept until
     * resetLocalChanges so each server count can be corrected by them.
     */
    private val mBadgeLocalChange = HashMap<String, Int>()
    private var mPushDebounceJob: Job? = null

    init {
        log("PulsateFcmManager - init")
    }

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) = handleSessionEvent(event)

    override fun onPulsateAppEvent(event: PulsateAppEvent) {

    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {

    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {

    }

    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log("PulsateFcmManager - handleSessionEvent()")

        when (event) {
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                if (event.success) {
                    // A value persisted but not yet applied (the process ended inside the debounce
                    // window) is replayed when a session starts successfully, restarting the
                    // one-minute wait.
                    pulsateDataManager.getLocalValue("PUSH_ENABLED")?.let {
                        setPushNotificationEnabled(enabled = it == "true")
                    }
                }
            }
            is PulsateSessionEvent.OnPulsateLogout -> {

            }
            is PulsateSessionEvent.OnPulsateSessionEnd -> {

            }
            is PulsateSessionEvent.OnPulsateSessionBlock -> {

            }
            else -> {

            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?): Boolean {
        log("PulsateFcmManager - onMessageReceived(remoteMessage = $remoteMessage)")
        return PulsateFcmHandler.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        log("PulsateFcmManager - onNewToken(token = $token)")
        PulsateFcmHandler.onNewToken(token)
    }

    override fun setPushNotificationEnabled(enabled: Boolean) {
        log("PulsateFcmManager - setPushNotificationEnabled(enabled = $enabled)")
        // Persisted at once so both isPushNotificationEnabled variants report the requested value
        // while the debounced job is still pending.
        pulsateDataManager.persistLocally("PUSH_ENABLED", if (enabled) "true" else "false")
        mPushDebounceJob?.cancel()
        // Debounce: apply the setting only after a minute without further changes
        mPushDebounceJob = mScope.launch(mHandler) {
            delay(60000)
            try {

                // Get the current user data
                val pulsateUserAttributes = pulsateUserUseCases.getUserData.invoke()
                // Nothing to send when the server already holds the requested value; the local
                // value is cleared here and after the update, so it stays pending when they fail.
                if (pulsateUserAttributes.isPushEnabled == enabled) {
                    pulsateDataManager.clearLocalData("PUSH_ENABLED")
                    return@launch
                }

                // Store the opposite value in the push preferences first
                pulsateDataManager.setPushPreferences(!enabled)

                // Now update the user's push setting
                pulsateUserUseCases.updateUserData.invoke(PulsateUserField.UPDATE_PUSH, if (enabled) "true" else "false")
                pulsateDataManager.clearLocalData("PUSH_ENABLED")
            } catch (e: Exception) {
                // Failures are only reported; the local value is kept, so the change is retried
                // at the next session start.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    override fun isPushNotificationEnabled(listener: IPulsateValueListener<Boolean>) {
        log("PulsateFcmManager - isPushNotificationEnabled(listener = $listener)")
        mScope.launch(mHandler) {
            try {
                // A pending local value takes precedence over the user data, which may not reflect
                // it yet.
                pulsateDataManager.getLocalValue("PUSH_ENABLED")?.let {
                    listener.onSuccess(it == "true")
                    return@launch
                }
                val user = pulsateUserUseCases.getUserData.invoke()
                listener.onSuccess(user.isPushEnabled)

            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    /**
     * Returns null, not false, when the value could not be read.
     */
    override suspend fun isPushNotificationEnabled(): Boolean? {
        log("PulsateFcmManager - isPushNotificationEnabled()")
        try {
            pulsateDataManager.getLocalValue("PUSH_ENABLED")?.let {
                return it == "true"
            }
            val user = pulsateUserUseCases.getUserData.invoke()
            return user.isPushEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    override fun setBadgeUpdateListener(listener: IPulsateBadgeUpdateListener?) {
        log("PulsateFeedManager - setUnreadCountUpdateListener(listener = $listener)")
        // Only the first listener set (or one set after a null) triggers a fresh fetch; replacing
        // an existing listener keeps the current count.
        if (mBadgeCountUpdateListener == null) {
            mBadgeCountUpdateListener = listener
            updateBadgeCount()
        } else {
            mBadgeCountUpdateListener = listener
        }
    }

    fun getLocalBadgeChanges(): HashMap<String, Int> = mBadgeLocalChange

    fun changeBadgeCountLocally(guid: String, change: Int) {
        log("PulsateFeedManager - updateBadgeCountFromPush()")
        val changedValue = getActualBadgeChange(guid, change)
        // The count is floored at 0, so a large negative delta cannot drive it below zero.
        mBadgeCount += changedValue
        if (mBadgeCount < 0) {
            mBadgeCount = 0
        }
        mBadgeCountUpdateListener?.onBadgeUpdate(mBadgeCount)
    }

    /**
     * Returns only the difference from the value already recorded for this guid, so repeating a
     * change is not counted twice. Example: stored -1, new -1 gives 0; stored -1, new 0 gives +1.
     */
    private fun getActualBadgeChange(guid: String, newValue: Int): Int {
        val currentData: Int = mBadgeLocalChange[guid] ?: 0
        mBadgeLocalChange[guid] = newValue
        return newValue - currentData
    }

    private fun getTotalBadgeChange(): Int {
        var totalChange = 0
        for (entry in mBadgeLocalChange.entries) {
            totalChange += entry.value
        }
        return totalChange
    }

    /**
     * Example: badge 5 with local deltas -1 and -1 gives 3 before the listener sees it.
     */
    fun updateBadgeCountFromPush(badge: Int): Int {
        log("PulsateFeedManager - updateBadgeCountFromPush()")
        // We set the count as the latest state that we have received
        mBadgeCount = badge
        // Add up the changes applied locally
        mBadgeCount += getTotalBadgeChange()
        // Update the listener with the latest badge count and keep what it returns
        val newBadge = mBadgeCountUpdateListener?.onBadgeUpdate(mBadgeCount) ?: -1
        // The listener's return value becomes the stored count; with no listener the count becomes
        // -1.
        mBadgeCount = newBadge
        return newBadge
    }

    fun updateBadgeCount() {
        log("PulsateFcmManager - updateBadgeCount()")
        mScope.launch(mHandler) {
            try {
                // Page 0 is fetched only for its totalUnread; local deltas are then added on top
                // as with a push.
                val feed = pulsateFeedUseCases.getFeed.invoke(0)
                log("PulsateFcmManager - updateBadgeCount() - mBadgeCountUpdateListener = ${mBadgeCountUpdateListener}")
                log("PulsateFcmManager - updateBadgeCount() - pulsateInboxResponse.totalUnread = ${feed.mFeed.totalUnread}")
                mBadgeCount = feed.mFeed.totalUnread
                mBadgeCount += getTotalBadgeChange()
                mBadgeCountUpdateListener?.onBadgeUpdate(mBadgeCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Call once the server count already includes these changes, otherwise they are applied twice.
     */
    fun resetLocalChanges() {
        mBadgeLocalChange.clear()
    }

    // Logs
    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM_MANAGER, PulsateLogTag.PULSATE_FCM_MANAGER, message)
    }
}

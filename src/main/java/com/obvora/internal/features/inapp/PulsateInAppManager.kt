/*
 * Connects session lifecycle events and the public in-app API to PulsateInAppManagerPrivate, which
 * does the actual showing, deleting and retrieving of in-app messages. Of the lifecycle callbacks,
 * only session events act: a successful session start hands on the session's in-app notification,
 * and a logout deletes the stored message. The enabled flag is read and written through
 * PulsateUserUseCases, and the small in-app duration through PulsateSettingsUseCases. Setters call
 * their use case directly, while getters run on mScope and report back through an optional
 * listener.
 */
package com.obvora.internal.features.inapp

import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateInAppManager
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateInAppDuration
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

import kotlinx.coroutines.launch

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateInAppManager @Inject constructor(
    private val pulsateInAppManagerPrivate: PulsateInAppManagerPrivate,
    private val pulsateUserUseCases: PulsateUserUseCases,
    private val pulsateSettingsUseCases: PulsateSettingsUseCases,
    val pulsateDataManager: PulsateDataManager
) : PulsateLifecycleListener(), IPulsateInAppManager {

    init {
        log("PulsateInAppManager - init")
    }

    /**
     * Only session events reach handling logic; the app, activity and fragment callbacks below are
     * intentionally empty and drop their events.
     */
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        handleSessionEvent(event = event)
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log("PulsateInAppManager - handleSessionEvent")
        when (event) {
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                // A failed start shows nothing. On success, the notification is null whenever
                // pulsateStartAndGetData or its inAppNotification is null, and that null is still
                // passed on.
                if (event.success) {
                    pulsateInAppManagerPrivate.showInAppMessageFromSession(event.pulsateStartAndGetData?.inAppNotification)
                }
            }

            is PulsateSessionEvent.OnPulsateSessionBlock -> {
            }

            is PulsateSessionEvent.OnPulsateSessionEnd -> {
            }

            is PulsateSessionEvent.OnPulsateLogout -> {
                // Logout clears the stored in-app message through deleteInAppMessage, whatever its
                // current state.
                pulsateInAppManagerPrivate.deleteInAppMessage()
            }

            // OnDefault is matched as a single object rather than by type, and does nothing.
            PulsateSessionEvent.OnDefault -> Unit
        }
    }

    fun showInAppMessageFromEvent(inAppNotification: PulsateInAppNotification) {
        log("PulsateInAppManager - showInAppMessageFromEvent - $inAppNotification")
        pulsateInAppManagerPrivate.showInAppMessageFromEvent(inAppNotification)
    }

    override fun setInAppNotificationEnabled(enabled: Boolean) {
        log("PulsateInAppManager - setInAppNotificationEnabled - $enabled")
        // The flag is stored as the text "true" or "false" under UPDATE_INAPP, not as a boolean.
        pulsateUserUseCases.updateUserData
            .invoke(key = PulsateUserField.UPDATE_INAPP, value = if (enabled) "true" else "false")
        //Show In App Message
        if (enabled) {
            // Enabling also asks PulsateInAppManagerPrivate to show the last in-app at once.
            // Disabling only stores the flag; nothing here hides a message already on screen.
            pulsateInAppManagerPrivate.showLastInApp()
        }
    }

    override fun isInAppNotificationEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateInAppManager - isInAppNotificationEnabled - $listener")
        // The answer arrives on the listener after this method returns. Any exception from
        // getUserData goes to onError. With a null listener, both success and failure are silently
        // dropped.
        mScope.launch(mHandler) {
            try {
                val userData = pulsateUserUseCases.getUserData.invoke()
                listener?.onSuccess(userData.isInAppEnabled)
            } catch (e: Exception) {
                listener?.onError(e)
            }
        }
    }

    override fun setSmallInAppNotificationDuration(seconds: Int) {
        log("PulsateInAppManager - setSmallInAppNotificationDuration - $seconds")
        // Zero or negative values are ignored without any error. For example, passing 0 stores
        // nothing and the earlier duration stays in effect.
        if (seconds <= 0) return
        pulsateSettingsUseCases.updateSettings
            .invoke(updateAction = PulsateUpdateInAppDuration(value = seconds))
    }

    override fun getSmallInAppNotificationDuration(listener: IPulsateValueListener<Int>?) {
        log("PulsateInAppManager - getSmallInAppNotificationDuration - $listener")
        // This uses the same asynchronous pattern as isInAppNotificationEnabled, returning
        // inAppDuration from the current settings.
        mScope.launch(mHandler) {
            try {
                val settingsData = pulsateSettingsUseCases.getSettings.invoke()
                listener?.onSuccess(settingsData.inAppDuration)
            } catch (e: Exception) {
                listener?.onError(e)
            }
        }
    }

    override fun showLastInAppNotification() {
        log("PulsateInAppManager - showLastInAppNotification")
        pulsateInAppManagerPrivate.showLastInApp()
    }

    fun showTestInApp(name: String?) {
        log("PulsateInAppManager - showTestInApp - $name")
        // The name is forwarded unchanged, including null.
        pulsateInAppManagerPrivate.showTestInApp(name = name)
    }

    /**
     * Every message from this class goes through the in-app manager's log switch and tag.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_IN_APP_MANAGER,
            PulsateLogTag.PULSATE_IN_APP_MANAGER,
            message
        )
    }

}

/*
 * Routes incoming FCM data messages. A message whose "sender" entry is "Pulsate" either runs a
 * control action, when both "action" and "action_value" keys are present, or becomes a
 * notification that is shown and then recorded as delivered. Control actions set or clear a
 * permanent or temporary ban, stop the SDK, force an attribute sync, pass test-mode data to the
 * debug manager, or change throttling settings. Most of this work is launched on one shared IO
 * scope, and failures there are reported through the handler below.
 */
package com.obvora.internal.features.fcm

import com.google.firebase.messaging.RemoteMessage
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.notification.PulsateNotification
import com.obvora.internal.features.settings.use_case.actions.internal_settings.updates.PulsateUpdateBanDuration
import com.obvora.internal.features.settings.use_case.actions.internal_settings.updates.PulsateUpdateRequestLimit
import com.obvora.internal.util.PulsateUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PulsateFcmHandler {

    /**
     * The SupervisorJob keeps a failure in one launched coroutine from cancelling the scope, so
     * later messages can still launch work. Nothing here ever cancels this scope.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every launch in this object passes this handler, so an exception inside one of those
     * coroutines is reported through caughtException.
     */
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }

    fun onNewToken(token: String) {
    }

    /**
     * Handles an incoming FCM message.
     * Returns true only if the data payload is non-empty and was sent by Pulsate ("sender" == "Pulsate").
     **/
    fun onMessageReceived(remoteMessage: RemoteMessage?): Boolean {
        // A null message is treated as not handled.
        return if (remoteMessage == null) {
            false
        } else {

            val fcmDataPayload = remoteMessage.data
            if (fcmDataPayload.isNotEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_MANAGER, PulsateLogTag.PULSATE_FCM, "FCM Message data payload: ${remoteMessage.data}")

                if (fcmDataPayload.containsKey("sender") && fcmDataPayload["sender"] == "Pulsate") {

                    // Check for action-based notification
                    if (fcmDataPayload.containsKey("action") && fcmDataPayload.containsKey("action_value")) {
                        handleAction(fcmDataPayload["action"], fcmDataPayload["action_value"])
                    } else {
                        // Handle as regular notification
                        handlePulsateNotification(fcmDataPayload)
                    }
                } else {
                    return false
                }

                // True is returned for every Pulsate message, including unknown action keys and
                // notifications whose handling threw, since handlePulsateNotification catches its
                // own exceptions.
                true
            } else {
                false
            }
        }
    }

    /**
     * Shows a Pulsate notification and records its delivery.
     */
    private fun handlePulsateNotification(fcmDataPayload: MutableMap<String, String>) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateFcmHandler - handlePulsateNotification - $fcmDataPayload")

        try {
            val gson = PulsateUtils.getGson()
            // Serialising the string map back to JSON lets the Gson instance from PulsateUtils
            // apply its own naming and type rules when it builds PulsateNotification.
            val fcmPayloadJsonStr = gson.toJson(fcmDataPayload)
            val pulsateNotification = gson.fromJson(fcmPayloadJsonStr, PulsateNotification::class.java)

            // [Badge] Calculate new badge count based on remote push
            val pulsateFcmManager = PulsateProvider.getDI().pulsateManager().pulsateFcmManager
            // A missing badge passes 0, and the count that updateBadgeCountFromPush returns is the
            // one the notification displays.
            val badgeCount = pulsateFcmManager.updateBadgeCountFromPush(pulsateNotification?.mBadge ?: 0)
            pulsateNotification?.createAndShow(badgeCount)

            // Record the push as delivered
            val updateReceivedStats = PulsateProvider.getDI().userUseCases().insertUserAction
            // Delivery is recorded asynchronously, after the notification is shown. A null GUID or
            // type is recorded as an empty string.
            mScope.launch(mHandler) {
                updateReceivedStats.invoke(pulsateNotification?.getNotificationGUID() ?: "",
                    PulsateNotificationEventConstants.PUSH_DELIVERED,
                    pulsateNotification?.getNotificationType() ?: "")
            }
        } catch (t: Exception) {
            // A parse, display or launch failure is reported here with a null thread, and the
            // message is still counted as handled.
            t.printStackTrace()
            PulsateProvider.getDI().pulsateNewRelicManager().handleUncaughtException(null, t)
        }
    }

    /**
     * Handles control actions sent via push.
     * key: action
     * value: action_value
     */
    fun handleAction(actionKey: String?, actionValue: String?) {
        // A null key or value makes the action a silent no-op.
        if (actionKey == null || actionValue == null) return

        // Unknown keys do nothing. "sync", "test_mode" and both throttle settings run on the
        // caller's thread, while the ban and stop actions are launched on mScope.
        when (actionKey) {
            "temp_ban" -> {
                handleTempBanNotification(actionValue)
            }

            "stop" -> {
                mScope.launch(mHandler) {
                    PulsateProvider.getDI().pulsate().stopEverything()
                }
            }

            "sync" -> {
                val pulsateManager = PulsateProvider.getDI().pulsateManager()
                pulsateManager.forceAttributeSync()
            }

            "ban" -> handleBanNotification(actionValue)

            "test_mode" -> {
                val pulsateDebugManager = PulsateProvider.getDI().pulsateDebugManager()
                pulsateDebugManager.handlePulsateNotification(actionValue)
            }

            "request_limit" -> {
                try {
                    // A non-integer value such as "abc" or "10.5" throws NumberFormatException,
                    // which is caught, so the limit stays unchanged.
                    val requestLimit = actionValue.toInt()
                    val throttleHandler = PulsateProvider.getDI().throttleHandler()
                    throttleHandler.updateSettings(PulsateUpdateRequestLimit(requestLimit))
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            "request_ban_duration_millis" -> {
                try {
                    // The value is parsed as a Long, so millisecond durations beyond the Int range
                    // are accepted.
                    val banDurationMillis = actionValue.toLong()
                    val throttleHandler = PulsateProvider.getDI().throttleHandler()
                    throttleHandler.updateSettings(PulsateUpdateBanDuration(banDurationMillis))
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handleBanNotification(actionValue: String) {
        mScope.launch(mHandler) {
            val settingsUseCases = PulsateProvider.getDI().settingsUseCases()
            val accessToken = settingsUseCases.getAccessToken.invoke()

            // Only the exact strings "true" and "false" act. "TRUE" or "1" leaves the blacklist as
            // it is, although the access token has already been read.
            if (actionValue == "true") {
                settingsUseCases.insertBlacklist.invoke(accessToken)
            } else if (actionValue == "false") {
                settingsUseCases.deleteBlacklist.invoke(accessToken)
            }
        }
    }

    private fun handleTempBanNotification(actionValue: String) {
        mScope.launch(mHandler) {
            val throttleHandler = PulsateProvider.getDI().throttleHandler()

            if (actionValue == "true") {
                // The ban is stamped with the current wall-clock time in milliseconds.
                throttleHandler.temporaryBan(System.currentTimeMillis())
            } else if (actionValue == "false") {
                throttleHandler.temporaryUnban()
            }
        }
    }

}

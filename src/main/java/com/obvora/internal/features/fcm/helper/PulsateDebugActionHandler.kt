/*
 * Routes debug actions, given as an action name and a string value, to the throttle handler,
 * settings use cases, Pulsate instance, manager or debug manager. handleAction picks a private
 * handler by name. Ban, temp ban and stop run in coroutines launched on the supplied scope with
 * Pulsate.mHandler as context, while sync, limit, ban duration and debug mode run on the caller's
 * thread. Each collaborator is fetched from PulsateProvider.getDI() at call time, so the class
 * keeps no state beyond the scope.
 */
package com.obvora.internal.features.fcm.helper

import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugManager
import com.obvora.internal.features.settings.use_case.actions.internal_settings.updates.PulsateUpdateBanDuration
import com.obvora.internal.features.settings.use_case.actions.internal_settings.updates.PulsateUpdateRequestLimit
import com.obvora.internal.pulsate.PulsateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles all debug actions for Pulsate notifications
 */
class PulsateDebugActionHandler(
    private val scope: CoroutineScope
) {

    /**
     * These are the exact action names handleAction matches, case included.
     */
    companion object {
        const val ACTION_BAN = "ban"
        const val ACTION_TEMP_BAN = "temp_ban"
        const val ACTION_STOP = "stop"
        const val ACTION_SYNC = "sync"
        const val ACTION_REQUEST_LIMIT = "request_limit"
        const val ACTION_REQUEST_BAN_DURATION = "request_ban_duration_millis"
        const val ACTION_DEBUG_MODE = "debug_mode"
    }

    /**
     * Handle the debug action based on action type and value
     */
    fun handleAction(action: String, actionValue: String) {
        // Matching is plain string equality, so "Ban" or " ban" falls to the else branch and is
        // dropped with no log.
        when (action) {
            ACTION_DEBUG_MODE -> handleDebugModeAction(actionValue)
            ACTION_TEMP_BAN -> handleTempBanAction(actionValue)
            ACTION_BAN -> handleBanAction(actionValue)
            ACTION_STOP -> handleStopAction()
            ACTION_SYNC -> handleSyncAction()
            ACTION_REQUEST_BAN_DURATION -> handleRequestBanDurationAction(actionValue)
            ACTION_REQUEST_LIMIT -> handleRequestLimitAction(actionValue)
            else -> {
                // Unknown action - ignore silently
            }
        }
    }

    /**
     * Handle ban/unban action
     */
    private fun handleBanAction(actionValue: String) {
        // The blacklist change happens after handleAction has returned, and the access token is
        // read inside the coroutine, not at dispatch.
        scope.launch(Pulsate.mHandler) {
            val pulsateSettingsInternalUseCases = PulsateProvider.getDI().settingsUseCases()
            val token = pulsateSettingsInternalUseCases.getAccessToken()
            
            // Only the exact strings "true" and "false" act; a value such as "1" or "TRUE" does
            // nothing.
            when (actionValue) {
                "true" -> {
                    pulsateSettingsInternalUseCases.insertBlacklist.invoke(token)
                }
                "false" -> {
                    pulsateSettingsInternalUseCases.deleteBlacklist.invoke(token)
                }
                else -> {
                    // Invalid action value for ban - ignore
                }
            }
        }
    }

    /**
     * Handle temporary ban action
     */
    private fun handleTempBanAction(actionValue: String) {
        scope.launch(Pulsate.mHandler) {
            val pulsateRequestThrottleHandler = PulsateProvider.getDI().throttleHandler()

            when (actionValue) {
                "true" -> {
                    // The ban start is the current wall-clock time in epoch milliseconds.
                    pulsateRequestThrottleHandler.temporaryBan(System.currentTimeMillis())
                }
                "false" -> {
                    pulsateRequestThrottleHandler.temporaryUnban()
                }
                else -> {
                    // Invalid action value for temp ban - ignore
                }
            }
        }
    }

    /**
     * Handle stop action
     */
    private fun handleStopAction() {
        // stopEverything runs asynchronously, so code after handleAction may still see Pulsate
        // running.
        scope.launch(Pulsate.mHandler) {
            val pulsate = PulsateProvider.getDI().pulsate()
            pulsate.stopEverything()
        }
    }

    /**
     * Handle sync action
     */
    private fun handleSyncAction() {
        // Unlike ban, temp ban and stop, this runs synchronously on the calling thread.
        val pulsateManager: PulsateManager = PulsateProvider.getDI().pulsateManager()
        pulsateManager.forceAttributeSync()
    }

    /**
     * Handle request limit update action
     */
    private fun handleRequestLimitAction(actionValue: String) {
        try {
            // A non-numeric or out-of-range value such as "abc" or "3000000000" throws
            // NumberFormatException, which is caught below, so the throttle settings stay as they
            // were.
            val newLimit = actionValue.toInt()
            val pulsateRequestThrottleHandler = PulsateProvider.getDI().throttleHandler()
            pulsateRequestThrottleHandler.updateSettings(PulsateUpdateRequestLimit(newLimit))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Handle request ban duration update action
     */
    private fun handleRequestBanDurationAction(actionValue: String) {
        try {
            // The value is parsed as a Long, read in milliseconds as the action name says; "60000"
            // gives 60000.
            val newDuration = actionValue.toLong()
            val pulsateRequestThrottleHandler = PulsateProvider.getDI().throttleHandler()
            pulsateRequestThrottleHandler.updateSettings(PulsateUpdateBanDuration(newDuration))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Handle debug mode action
     */
    private fun handleDebugModeAction(actionValue: String) {
        // The raw value is passed on unparsed, so any checking of it happens in
        // PulsateDebugManager.
        val pulsateDebugManager: PulsateDebugManager = PulsateProvider.getDI().pulsateDebugManager()
        pulsateDebugManager.handlePulsateNotification(actionValue)
    }
}

package com.obvora.internal.data.network

import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.internal_settings.updates.PulsateUpdateLastBanAt
import com.obvora.internal.util.PulsateUpdateAction

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance holds the shared per-minute request count, so every request must consult the same
 * handler.
 */
@Singleton
class PulsateRequestThrottleHandler @Inject constructor(
    // Use Case(s): settings interactions
    val settingsUseCases: PulsateSettingsUseCases
) {

    // Scope in which the handler's background coroutines run
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Handler that handles exceptions from coroutine */
    private val mHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Failures in the handler's coroutines are reported here instead of crashing; the
        // SupervisorJob keeps other coroutines running.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
        }
    }

    private val ONE_MINUTE = 1000 * 60L // 1 minute in milliseconds
    private val FIVE_MINUTES = 5 * ONE_MINUTE // 5 minutes in milliseconds
    /**
     * These defaults apply only until stored internal settings are loaded in init or
     * updateSettings.
     */
    private var BAN_DURATION_MILLIS = FIVE_MINUTES
    private var REQUEST_PER_MINUTE_LIMIT = 60
    private var LAST_BAN_AT = 0L

    // Variable to keep track of the number of requests made in the last minute
    private val mRequestsLastMinute = AtomicInteger(0)

    // Variable to keep track of the temporary ban, if the user is banned or unbanned
    private val mTemporaryBan = AtomicBoolean(false)

    init {
        // Launch a coroutine to manage request throttling and temporary bans
        mScope.launch(mHandler) {
            val internalSettings = settingsUseCases.getInternalSettings()

            REQUEST_PER_MINUTE_LIMIT = internalSettings.requestPerMinLimit
            BAN_DURATION_MILLIS = internalSettings.banDurationMillis
            LAST_BAN_AT = internalSettings.lastBanAt

            val now = System.currentTimeMillis()

            // A ban stored before a restart is resumed. With a five minute ban set at 10:00, a
            // start at 10:03 bans again.
            if (now - LAST_BAN_AT < BAN_DURATION_MILLIS) {
                // The resumed ban lasts only the remaining time of the configured duration.
                temporaryBan(banTime = LAST_BAN_AT, banDuration = BAN_DURATION_MILLIS - (now - LAST_BAN_AT))
            }

            // Infinite loop to reset the request count every minute
            while (true) {
                // The count is cleared at a fixed one minute interval, so this is a fixed window,
                // not a sliding one.
                mRequestsLastMinute.set(0) // Reset the request count
                delay(ONE_MINUTE) // Delay 1 minute before looping again
            }
        }
    }

    fun updateSettings(updateAction: PulsateUpdateAction<PulsateInternalSettingsDBO>) {
        mScope.launch(mHandler) {
            settingsUseCases.updateInternalSettings(updateAction)

            val internalSettings = settingsUseCases.getInternalSettings()

            REQUEST_PER_MINUTE_LIMIT = internalSettings.requestPerMinLimit
            BAN_DURATION_MILLIS = internalSettings.banDurationMillis
            LAST_BAN_AT = internalSettings.lastBanAt
        }
    }

    /**
     * Resets the request count and unbans the user
     */
    fun temporaryUnban() {
        mRequestsLastMinute.set(0)  // Reset the request count
        mTemporaryBan.set(false)    // Unban the user
    }

    /**
     * Bans the user for a temporary duration
     * @param banDuration the duration of the temporary ban in milliseconds (default: configured ban duration)
     */
    fun temporaryBan(
        banTime: Long,
        banDuration: Long = BAN_DURATION_MILLIS
    ) {
        // Repeat calls during a ban neither restart the timer nor report the error again.
        if (mTemporaryBan.get()) return    // Return if the user is already temporarily banned

        PulsateProvider.getDI().pulsateNewRelicManager().caughtPulsateError(PulsateError("NETWORK_ERROR", "Temporary Ban, 60 requests per minute limit", null))

        // The flag is set before the coroutine starts, so canDoRequest refuses requests at once.
        mTemporaryBan.set(true)     // Ban the user

        // Launch a coroutine to manage the temporary ban
        mScope.launch(mHandler) {
            val pulsate = PulsateProvider.getDI().pulsate()
            pulsate.stopEverything()
            delay(1000L)

            // Storing banTime lets a restart within the ban duration resume the ban.
            updateSettings(PulsateUpdateLastBanAt(value = banTime))

            delay(banDuration)    // Delay for the specified ban duration

            temporaryUnban()    // Unban the user after the ban duration has passed
        }
    }

    fun canDoRequest(): Boolean {
        // Refused calls also increment the count, so requests over the limit keep it above the
        // limit until the next reset.
        val requests = mRequestsLastMinute.incrementAndGet()
        // With a limit of 60, the 61st call within one window is refused.
        if (requests > REQUEST_PER_MINUTE_LIMIT) {
            return false
        }

        if (getTemporaryBan()) return false

        return true
    }

    fun getTemporaryBan(): Boolean {
        return mTemporaryBan.get()
    }
}

/*
 * Starts a user session for a given alias and reports the outcome as a PulsateResource. Each call
 * goes through mPulsateSessionStartQueue. It records the alias, turns on the sessionStart setting,
 * and then runs startSession. startSession checks canStartSession and only then marks the session
 * manager as starting and fetches data through the data manager. A background check that fails is
 * retried every five seconds until the retry limit is reached.
 */
package com.obvora.internal.features.session.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateResource
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateSessionStart
import com.obvora.internal.util.PulsateQueue

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

@Singleton
class PulsateStartSession @Inject constructor() {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope that the queue uses for
     * later tasks.
     */
    private val mScope:             CoroutineScope                               = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Passes any exception it receives to the New Relic manager taken from the DI container.
     */
    private val mHandler:           CoroutineExceptionHandler                    = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
        }
    }

    private val mPulsateSessionStartQueue: PulsateQueue<PulsateResource<PulsateStartAndGetData>> = PulsateQueue(mScope)

    internal suspend operator fun invoke(alias: String): PulsateResource<PulsateStartAndGetData> {

        // The work runs as a queued task, and this call suspends on await until the task's result
        // is ready.
        return mPulsateSessionStartQueue.queueTask {
            val userUseCases                            = PulsateProvider.getDI().userUseCases()

            val getActiveUser                           = userUseCases.getActiveUserAlias
            val currentUser                             = getActiveUser()
            // This is read before setActiveUserAlias, so it compares the new alias with the
            // previously active one; true means the user changed.
            val aliasCheck                              = currentUser.alias != alias

            val settingsUseCases                        = PulsateProvider.getDI().settingsUseCases()

            userUseCases.setActiveUserAlias(alias)
            // Written before startSession so that the sessionStart check in canStartSession sees
            // it enabled.
            settingsUseCases.updateSettings(PulsateUpdateSessionStart(true))

            startSession(aliasCheck, 0)
        }.await()
    }

    private suspend fun retryStart(aliasChanged: Boolean, retryCounter: Int, reason: String): PulsateResource<PulsateStartAndGetData> {
        log("PulsateSessionManagerPrivate - retryStart(aliasChanged == $aliasChanged)")
        // The wait comes before the counter check, so the last failure also waits. Starting from
        // 0, attempts 0 to 5 run with six 5-second waits, which is about 30 seconds, before the
        // error is returned.
        delay(5000L)
        log("PulsateSessionManagerPrivate - retryStart() - retrying")

        if(retryCounter >= 5) {
            return PulsateResource.Error(Throwable("startSession failed. Too many retries. Reason: $reason"))
        }

        return startSession(aliasChanged, retryCounter + 1)
    }

    /**
     * Starts a session if the current state allows it; retries while the app is not in the foreground.
     */
    internal suspend fun startSession(aliasChanged: Boolean, retryCounter: Int): PulsateResource<PulsateStartAndGetData> {

        log("PulsateSessionManagerPrivate - start(aliasChanged == $aliasChanged)")

        val canStartSession = canStartSession(aliasChanged)

        // Every state except CAN_START_SESSION ends here. Only the background case loops back
        // through retryStart.
        if(canStartSession !is PulsateStartSessionState.CAN_START_SESSION) {

            when(canStartSession) {
                is PulsateStartSessionState.ERROR_NOT_IN_FOREGROUND -> {
                    return retryStart(aliasChanged, retryCounter, "startSession failed. isAppInForeground is false")
                }

                is PulsateStartSessionState.ERROR_NOT_LOGGED_IN -> {
                    return PulsateResource.Error(Throwable("startSession failed. manageSessions is false"))
                }

                is PulsateStartSessionState.ERROR_SESSION_STARTING, is PulsateStartSessionState.ERROR_SESSION_ACTIVE -> {
                    // A start is already in progress or a session is already active for the same
                    // alias.
                    return PulsateResource.Blocked()
                }

                else -> {
                    // Covers NONE.
                    return PulsateResource.Error(Throwable("startSession failed. Unknown error"))
                }
            }
        }

        val sessionManager      = PulsateProvider.getDI().sessionManager()

        // Set before fetching so that a concurrent call with an unchanged alias gets
        // ERROR_SESSION_STARTING.
        sessionManager.mIsSessionStarting = true

        val dataManager             = PulsateProvider.getDI().dataManager()

        return dataManager.startSessionGetData(aliasChanged)
    }

    private suspend fun canStartSession(aliasChanged: Boolean): PulsateStartSessionState {

        // In unit test mode every check is skipped.
        if(PulsateDebugLogger.UNIT_TEST_MODE) return PulsateStartSessionState.CAN_START_SESSION

        val sessionManager      = PulsateProvider.getDI().sessionManager()

        if(!sessionManager.isAppInForeground()) {
            return PulsateStartSessionState.ERROR_NOT_IN_FOREGROUND
        }

        val pulsateSettingsDBO  = PulsateProvider.getDI().settingsUseCases().getSettings()
        val manageSession       = pulsateSettingsDBO.sessionStart

        if(!manageSession) {
            return PulsateStartSessionState.ERROR_NOT_LOGGED_IN
        }

        // A changed alias bypasses both the starting and active flags, so switching users always
        // begins a new start.
        if(sessionManager.mIsSessionStarting && !aliasChanged) {
            return PulsateStartSessionState.ERROR_SESSION_STARTING
        }

        if(sessionManager.mIsSessionActive && !aliasChanged) {
            return PulsateStartSessionState.ERROR_SESSION_ACTIVE
        }

        return PulsateStartSessionState.CAN_START_SESSION
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_SESSION_MANAGER,
                PulsateLogTag.PULSATE_SESSION_MANAGER,
                message
        )
    }
}

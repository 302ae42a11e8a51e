/*
 * Ends the current session by running the shutdown steps as a task on a queue bound to an
 * IO-dispatched supervisor scope, and suspends the caller until that task finishes. The task
 * clears the inbox manager's unauthorized intent and then checks the shared session manager taken
 * from the DI provider. If no session is active, it only resets the active and starting flags.
 * Otherwise it resets both flags and asks the send-end-session worker to try again with the DIRECT
 * send method.
 */
package com.obvora.internal.features.session.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.session.jobs.PulsateSendEndSession
import com.obvora.internal.util.PulsateQueue

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Singleton
class PulsateEndSession @Inject constructor() {

    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
    /**
     * Tasks run through this queue on mScope, and invoke awaits the result that queueTask returns.
     */
    private var mPulsateSessionEndQueue = PulsateQueue<Unit>(mScope)

    suspend operator fun invoke() {
        mPulsateSessionEndQueue.queueTask {
            log("onPulsateAppEvent - event is PulsateAppEvent.OnAppStop")
            // This is cleared on every stop, whether or not a session was active.
            PulsateInboxManager.mUnauthorizedIntent = null
            endSession()
        }.await()
    }

    private fun endSession() {
        log("PulsateSessionManagerPrivate - endSession()")
        val sessionManager = PulsateProvider.getDI().sessionManager()
        // Both flags are reset in this branch too, so a session that was starting but never became
        // active is also cleared, though only an active session leads to the end-session send.
        if (!sessionManager.mIsSessionActive) {
            log("PulsateSessionManagerPrivate - endSession() - Trying to end session but session isnt active")
            sessionManager.mIsSessionActive = false
            sessionManager.mIsSessionStarting = false
            return
        }
        // Clearing the flags before the send means a repeated call finds the session inactive and
        // takes the early-return branch.
        sessionManager.mIsSessionActive = false
        sessionManager.mIsSessionStarting = false

        val pulsateApplication = PulsateProvider.getDI().application()
        val sendEndSessionWorker = PulsateSendEndSession.instance
        sendEndSessionWorker.tryAgain(pulsateApplication, PulsateConstants.SendDataMethod.DIRECT)
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_SESSION_MANAGER,
            PulsateLogTag.PULSATE_SESSION_MANAGER,
            message
        )
    }
}

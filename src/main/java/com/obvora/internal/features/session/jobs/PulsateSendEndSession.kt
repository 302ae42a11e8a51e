package com.obvora.internal.features.session.jobs

import android.app.Application

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import com.obvora.internal.util.PulsateCoroutineUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps on trying to send the end session request until it succeeds.
 */
internal class PulsateSendEndSession {
    /**
     * Coroutine scope for async tasks to run in.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Handler to ensure that exceptions are handled when sending events.
     */
    val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    /**
     * Used for throttling methods, such as sending the end session event to ensure that they are not spammed.
     */
    val mPulsateCoroutineUtils = PulsateCoroutineUtils()

    /**
     * Lambda callback for optimizing the end session API trying to send end session event. Throttles requests.
     */
    private val mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Application, PulsateConstants.SendDataMethod>(10000L, mScope) { application, sendDataMethod ->
        when (sendDataMethod) {
            // Only the first call in each 10-second window gets through, so a burst of end-session
            // triggers leads to one request or one job.
            PulsateConstants.SendDataMethod.DIRECT -> sendDirectRequest(application)
            PulsateConstants.SendDataMethod.BACKGROUND -> startBackgroundJob(application)
            else -> { }
        }
    }

    // Stuff for singleton
    companion object {
        /**
         * Volatile, along with the synchronized getter, makes every thread see the same single
         * instance.
         */
        @Volatile
        private var INSTANCE: PulsateSendEndSession? = null

        /**
         * Standard Singleton instance method.
         */
        val instance: PulsateSendEndSession
            @Synchronized get() {
                if (INSTANCE == null) {
                    INSTANCE = PulsateSendEndSession()
                }

                // Cannot be null here, because the check above runs under the same lock.
                return INSTANCE!!
            }
    }

    /**
     * Goes through the throttle (at most once per 10 seconds) to trigger sending the end session event.
     *
     * @param application The application.
     * @param sendDataMethod Tells us whether to try a background job, or sending immediately.
     */
    fun tryAgain(application: Application, sendDataMethod: PulsateConstants.SendDataMethod) {
        mThrottleCallback.invoke(application, sendDataMethod)
    }

    /**
     * Used to try and make a direct, immediate request to the API to end the session.
     *
     * @param application The application.
     */
    private fun sendDirectRequest(application: Application) {
        // Failures thrown while sending go to the handler and are not retried; only a returned
        // Throwable leads to a retry.
        mScope.launch(mHandler) {
            val throwable = sendEndSessionRequest()
            if (throwable == null) {
                // All is well. Stop the Job just in case.
                PulsateEndSessionJob.deleteJobs()
                // On success any pending or scheduled end-session jobs are removed so the session
                // is not ended twice.
                PulsateEndSessionJob.stopQueues()
            } else {
                // Retry through a background job after 10 seconds.
                delay(10000)
                tryAgain(application, PulsateConstants.SendDataMethod.BACKGROUND)
            }
        }
    }

    /**
     * Used to send the actual request to the API to create an end session event. Will return `null` if
     * everything went okay or should not be retried, or a `Throwable` if it failed.
     */
    suspend fun sendEndSessionRequest(): Throwable? {
        val dataManager = PulsateProvider.getDI().dataManager()
        val lifecycleManager = PulsateProvider.getDI().pulsateLifecycleManager()
        val sendEndSessionTaskResult = dataManager.endSessionUpdateData()
        if (sendEndSessionTaskResult != null) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_SESSION_MANAGER, PulsateLogTag.PULSATE_SESSION_MANAGER, "PulsateSendEndSession - sendEndSessionRequest() - endSessionUpdateData() - error - ${sendEndSessionTaskResult.message}")

            // A "Pulsate Error" is not worth retrying. Fire off the onPulsateSessionEnd(false) event.
            val killQueues = sendEndSessionTaskResult.message?.contains("Pulsate Error") == true
            // A message containing "Pulsate Error" ends the session as failed and returns null, so
            // callers treat it as done and stop retrying.
            if (killQueues) {
                val sessionEvent = PulsateSessionEvent.OnPulsateSessionEnd(false)
                lifecycleManager.onPulsateSessionEvent(sessionEvent)

                return null
            } else {
                // Any other error is returned so the caller can retry.
                return sendEndSessionTaskResult
            }
        } else {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_SESSION_MANAGER, PulsateLogTag.PULSATE_SESSION_MANAGER, "PulsateSendEndSession - sendRequest() - endSessionUpdateData() - success")
            val sessionEvent = PulsateSessionEvent.OnPulsateSessionEnd(true)
            // A null result from the data manager means success, so the session ends as
            // successful.
            lifecycleManager.onPulsateSessionEvent(sessionEvent)

            return null
        }
    }

    /**
     * Called in the event of the end session event failing to send, schedules a background job to try again.
     *
     * @param application The application.
     */
    private fun startBackgroundJob(application: Application) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_SESSION_MANAGER, PulsateLogTag.PULSATE_SESSION_MANAGER, "PulsateSendEndSession - startBackgroundJob() - Sending End Session Event immediately failed. Scheduling Job.")
        // Schedules the job only; whether the send then succeeds is left to the job.
        PulsateEndSessionJob.scheduleJob(application)
    }
}

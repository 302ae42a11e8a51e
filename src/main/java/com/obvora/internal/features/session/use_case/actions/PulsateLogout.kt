/*
 * Logs the user out through a throttled callback: invoke hands the listener to a throttleFirst
 * wrapper, and the wrapped block launches on an IO supervisor scope whose handler reports uncaught
 * exceptions to the New Relic manager. If the settings show no session was started, the listener
 * gets onSuccess and nothing else runs. Otherwise sessionStart is set to false, and an active
 * session has its end-session data updated, its jobs deleted and its queues stopped, with the
 * outcome passed to handleEndSessionResource. Last, the current user is logged out and the result
 * goes to handleLogoutResource.
 */
package com.obvora.internal.features.session.use_case.actions

import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateResource
import com.obvora.internal.features.session.jobs.PulsateEndSessionJob
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateSessionStart
import com.obvora.internal.util.PulsateCoroutineUtils

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class PulsateLogout @Inject constructor() {

    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }

    private val mPulsateCoroutineUtils = PulsateCoroutineUtils()
    /**
     * The throttle window is 1000 * 10.toLong() = 10,000 ms, and a null listener is accepted and
     * passed through as is.
     */
    private val mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<IPulsateRequestListener?>(
        1000 * 10.toLong(),
        mScope
    ) { requestListener ->
        mScope.launch(mHandler) {

            val settingsUseCases = PulsateProvider.getDI().settingsUseCases()
            val settings = PulsateProvider.getDI().settingsUseCases().getSettings()
            // With no session started there is nothing to undo, so the listener is told of success
            // straight away.
            if (!settings.sessionStart) {
                requestListener?.onSuccess()
                return@launch
            }

            // This is cleared before the teardown, so a later logout call takes the early-return
            // branch above.
            settingsUseCases.updateSettings(
                PulsateUpdateSessionStart(false)
            )

            val sessionManager = PulsateProvider.getDI().sessionManager()
            val coroutineHelper = PulsateProvider.getDI().coroutineHelper()
            val dataManager = PulsateProvider.getDI().dataManager()
            if (sessionManager.mIsSessionActive) {
                val endSessionDataUpdateError = dataManager.endSessionUpdateData()
                PulsateEndSessionJob.deleteJobs()
                PulsateEndSessionJob.stopQueues()

                // A null result from endSessionUpdateData means the update succeeded; any other
                // value is wrapped as the error resource. The jobs and queues were already stopped
                // in either case.
                when (endSessionDataUpdateError) {
                    null -> sessionManager.handleEndSessionResource(PulsateResource.Success(true), requestListener)
                    else -> sessionManager.handleEndSessionResource(
                        PulsateResource.Error(
                            endSessionDataUpdateError
                        ),
                        requestListener
                    )
                }
            }

            // This runs whether or not a session was active, so the same listener can receive both
            // an end-session result and a logout result.
            val resource = coroutineHelper.awaitLogoutCurrentUser()
            sessionManager.handleLogoutResource(resource, requestListener)
        }
    }

    operator fun invoke(requestListener: IPulsateRequestListener?) {
        mThrottleCallback(requestListener)
    }
}

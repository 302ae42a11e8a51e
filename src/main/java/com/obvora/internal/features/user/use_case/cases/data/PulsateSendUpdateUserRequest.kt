/*
 * Debounces requests to call the data manager's updateUser. Each call cancels the pending job and
 * starts a new one that waits 30 seconds, so only the last call in a burst reaches the check.
 * After the wait, under a mutex, the job reads the stored user actions and updates. It calls
 * updateUser only when either list is longer than the threshold.
 */
package com.obvora.internal.features.user.use_case.cases.data

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateSendUpdateUserRequest @Inject constructor(
    private val repo: PulsateUserRepo
) {
    /**
     * Holds the pending delayed job, and each invoke replaces it.
     */
    private var mDebounceJob: Job? = null
    private val mMutex = Mutex()

    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later calls can still
     * launch.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        // Here we catch any uncaught exception so we do not crash the application.
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)

    }

    /**
     * @param cause who asks for the update, for the log
     */
    operator fun invoke(threshold: Int, cause: String = "") {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_USER_MANAGER,
            PulsateLogTag.PULSATE_USER_MANAGER,
            "PulsateSendUpdateUserRequest - invoke(threshold = $threshold, cause = $cause)"
        )

        // For example, calls at 0s and 10s give one check at about 40s, using the second call's
        // threshold.
        mDebounceJob?.cancel()
        mDebounceJob = mScope.launch(mHandler) {

            delay(30 * 1000L)

            mMutex.withLock {

                try {


                    val mApplication = PulsateProvider.getDI().application()
                    val mPulsateDataManager =
                        PulsateProvider.getDI(mApplication).dataManager()
                    val mUserActions = repo.getUserActions()
                    val mUserUpdate = repo.getUserUpdates()


                    // The comparison is strict, so threshold 0 triggers on any single pending
                    // entry.
                    if (mUserActions.size > threshold || mUserUpdate.size > threshold) {

                        // Suspends until the returned stream emits its first item, and any error
                        // it raises lands in the catch below.
                        mPulsateDataManager.updateUser().awaitFirst()


                    }

                    return@withLock

                } catch (e: Throwable) {
                    // Failures are only printed, and this job does not retry.
                    e.printStackTrace()
                    return@withLock
                }

            }
        }
    }
}

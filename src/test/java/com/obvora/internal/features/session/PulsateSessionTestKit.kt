/*
 * Gives the session and user tests a fixed sequence of steps: start boots the host, clears
 * process-wide throttles and returns the manager; startSession opens a session and waits for it.
 * After that, a test reads back results in two places: the server's side, through requests and
 * user, filed under the app's token; and the SDK's local store, through guid and userData.
 * workerParameters lets a test call a worker's doWork directly, without WorkManager scheduling it.
 */
package com.obvora.internal.features.session

import com.obvora.PulsateTestHost
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.util.PulsateCoroutineController
import com.obvora.stubs.server.PulsateStandInServer
import kotlinx.coroutines.runBlocking
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors

/** What the session and user tests share: the app's manager, its token and what reached the stand-in. */
internal object PulsateSessionTestKit {

    /**
     * The token is computed on every read from the host's app id and key, and the server files
     * this app's requests under it.
     */
    val token: String get() = PulsateStandInServer.tokenFor(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY)

    /** Starts the SDK as Android does; the throttles of an earlier test's sends are process-wide. */
    fun start(): IPulsateManager {
        PulsateTestHost.start()
        // Clearing the throttles before the manager is fetched keeps an earlier test's sends from
        // holding back this test's.
        PulsateCoroutineController.stopAll()
        return PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!
    }

    /**
     * The token parameter defaults to this app's but can point the lookup at another app's
     * requests.
     */
    fun requests(path: String, token: String = this.token) = PulsateTestHost.server.app(token).requests(path)

    fun guid(): String = runBlocking { PulsateProvider.getDI().settingsUseCases().getSettings().guid }

    /**
     * The !! fails if the server has no device under the SDK's stored guid yet.
     */
    fun user(alias: String) = PulsateTestHost.server.app(token).device(guid())!!.user(alias)

    fun userData() = runBlocking { PulsateProvider.getDI().userUseCases().getUserData() }

    /** Starts a session for the alias and waits until the SDK holds it as active. */
    fun startSession(manager: IPulsateManager, alias: String): Outcome {
        val outcome = Outcome()
        manager.startPulsateSessionForAlias(alias, outcome)
        // Both conditions must hold: the listener has answered, and the session manager marks the
        // session active. After a failed start the wait runs out, and check throws
        // IllegalStateException.
        check(PulsateTestHost.await { outcome.done && PulsateProvider.getDI().sessionManager().mIsSessionActive })
        return outcome
    }

    /** The parameters WorkManager hands a worker it runs. */
    fun workerParameters(input: Data = Data.EMPTY): WorkerParameters {
        // The same single-thread executor serves as the background executor and as the task
        // executor's, so the worker's work runs on one thread.
        val executor = Executors.newSingleThreadExecutor()
        // The parameters carry no tags, a run attempt count of 0 and a generation of 0. The
        // progress and foreground updaters return futures that are never completed.
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() }
        )
    }

    class Outcome : IPulsateRequestListener {
        @Volatile var success = 0
        @Volatile var error: Throwable? = null
        @Volatile var failed = false
        /**
         * done becomes true after the first success or after any error; for example, an onError
         * with success still 0 gives done true.
         */
        val done get() = success > 0 || failed
        override fun onSuccess() { success++ }
        override fun onError(e: Throwable?) { error = e; failed = true }
    }
}

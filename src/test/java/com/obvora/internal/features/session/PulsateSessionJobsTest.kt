/*
 * Robolectric tests of the SDK's session handling, built on PulsateSessionTestKit: each test
 * instance gets a fresh manager from the kit's start(), and tearDown stops the host's server after
 * every test. The tests start sessions for aliases, log out, drive the lifecycle manager's
 * callbacks, run the end-session job's doWork directly and make the server fail once with chosen
 * statuses. They then check the requests the server recorded, through requests(url) or
 * requests(url, token), together with state read from the SDK's provider. Suspend reads go through
 * runBlocking and waits through the host's await.
 */
package com.obvora.internal.features.session

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import com.obvora.PulsateTestHost
import com.obvora.PulsateTestHost.await
import com.obvora.external.pulsate.common.PulsateAuthData
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.session.jobs.PulsateEndSessionJob
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.features.session.PulsateSessionTestKit.Outcome
import com.obvora.internal.features.session.PulsateSessionTestKit.requests
import com.obvora.internal.features.session.PulsateSessionTestKit.startSession
import com.obvora.stubs.server.PulsateStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulsateSessionJobsTest {

    private val manager = PulsateSessionTestKit.start()

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    @Test
    fun requestsCarryTheTokenOfTheIdAndKeyLastSet() {
        startSession(manager, "")
        assertEquals(1, requests(PulsateUrl.START_SESSION).size)

        // Each repeat gives 64 characters.
        val otherId = "c3".repeat(32)
        val otherKey = "d4".repeat(32)
        manager.setAuthorizationData(PulsateAuthData(otherId, otherKey))
        val outcome = Outcome()
        // The start after the change must carry the token of the new id and key; the wait looks
        // for a request filtered by that token.
        manager.startPulsateSessionForAlias("other", outcome)
        val otherToken = PulsateStandInServer.tokenFor(otherId, otherKey)
        assertTrue(await { requests(PulsateUrl.START_SESSION, otherToken).isNotEmpty() })
    }

    @Test
    fun sessionStartReachesTheServerAndFansOut() {
        val server = PulsateTestHost.server

        // Without an alias the session belongs to the anonymous user.
        assertEquals(1, startSession(manager, "").success)
        val device = server.app(PulsateSessionTestKit.token).device(PulsateSessionTestKit.guid())!!
        assertEquals("", device.alias())
        // The avatar is set on the server's user before that alias starts a session, and is later
        // expected in the SDK's local user data.
        device.user("alice").setAvatarUrl("https://img.example/alice.png")

        startSession(manager, "alice")
        assertEquals("alice", device.alias())
        // Both starts, anonymous then aliased, are counted on the same device.
        assertEquals(2, device.sessionsStarted())
        val di = PulsateProvider.getDI()
        // The last session start time is read through runBlocking and must become positive after a
        // start.
        assertTrue(await { runBlocking { di.settingsUseCases().getSettings().lastSessionStartMillis } > 0 })
        assertEquals("alice", runBlocking { di.userUseCases().getActiveUserAlias().alias })
        assertTrue(await { PulsateSessionTestKit.userData().avatar == "https://img.example/alice.png" })
    }

    @Test
    fun logoutEndsTheSessionAndLogsTheAliasOut() {
        startSession(manager, "bob")
        val outcome = Outcome()
        manager.logoutCurrentAlias(outcome)

        // The wait needs both the logout request and a success from the outcome; the session end
        // and the logout both carry the alias that was active.
        assertTrue(await { requests(PulsateUrl.LOGOUT).isNotEmpty() && outcome.success > 0 })
        assertEquals("bob", requests(PulsateUrl.END_SESSION).single().alias)
        assertEquals("bob", requests(PulsateUrl.LOGOUT).single().alias)
        // After logout the session manager reports no active session and the active alias goes
        // back to the empty string.
        assertFalse(PulsateProvider.getDI().sessionManager().mIsSessionActive)
        assertTrue(await { runBlocking { PulsateProvider.getDI().userUseCases().getActiveUserAlias().alias } == "" })

        // userHasLoggedOut turns both the in-app and the authorization flag off in the local user
        // data, and userHasLoggedIn turns both back on.
        manager.userHasLoggedOut()
        assertTrue(await { PulsateSessionTestKit.userData().let { !it.isInAppEnabled && !it.isAuthorized } })
        manager.userHasLoggedIn()
        assertTrue(await { PulsateSessionTestKit.userData().let { it.isInAppEnabled && it.isAuthorized } })
    }

    @Test
    fun appStartAndStopStartAndEndTheSessionWithTheScreensShown() {
        val lifecycle = PulsateProvider.getDI().pulsateLifecycleManager()
        // The SDK registers its activity callbacks while it starts.
        val callbacks = android.app.Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }
        assertTrue(await { (callbacks.get(PulsateTestHost.application) as List<*>).contains(lifecycle) })
        startSession(manager, "gina")

        // As ProcessLifecycleOwner reports the app's first activity starting and its last stopping.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        lifecycle.onStart(ProcessLifecycleOwner.get())
        // onStart with a session already begun sends a second start, carrying the alias active
        // before.
        assertTrue(await { requests(PulsateUrl.START_SESSION).size == 2 })
        assertEquals("gina", requests(PulsateUrl.START_SESSION).last().alias)
        activity.pause().stop()
        lifecycle.onStop(ProcessLifecycleOwner.get())

        assertTrue(await { requests(PulsateUrl.END_SESSION).isNotEmpty() })
        assertEquals("gina", requests(PulsateUrl.END_SESSION).last().alias)
        // One screen record, named Activity after the shown activity's class, for the alias's
        // user.
        assertEquals(listOf("Activity"), PulsateSessionTestKit.user("gina").screenRecords().map { it.get("name").asString })
    }

    @Test
    fun screensShownInQuickSuccessionAreAllRecorded() {
        val lifecycle = PulsateProvider.getDI().pulsateLifecycleManager()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The screen pauses and resumes again and again, faster than the recorder is told.
        repeat(20) {
            lifecycle.onActivityPaused(activity)
            lifecycle.onActivityResumed(activity)
        }
        lifecycle.onActivityPaused(activity)
        val records = { runBlocking { PulsateProvider.getDI().dataManager().getAllScreenRecords() } }
        // setup() already resumed the activity; 20 pause and resume pairs plus the last pause make
        // 21 pauses, and 21 records are expected, one per pause.
        assertTrue(await { records().size == 21 })
    }

    @Test
    fun aSessionEndThatTheJobCannotSendIsRetriedAtOnce() {
        startSession(manager, "finn")
        PulsateTestHost.server.failOnce(PulsateUrl.END_SESSION, 500, "Internal Server Error")
        // The job reads its event time from its input data under this key.
        val input = workDataOf(PulsateEndSessionJob.PULSATE_END_SESSION_EVENT_TIME to System.currentTimeMillis())
        val started = System.currentTimeMillis()
        // doWork is called directly in runBlocking, without WorkManager, so its result can be
        // compared.
        val result = runBlocking { PulsateEndSessionJob(PulsateTestHost.application, PulsateSessionTestKit.workerParameters(input)).doWork() }
        assertEquals(ListenableWorker.Result.retry(), result)
        // Exactly one request, the failed one: the job answers retry without a second try of its
        // own.
        assertEquals(listOf(500), requests(PulsateUrl.END_SESSION).map { it.status })
        // The answer is not held back for the job's 10 s throttle window.
        assertTrue(System.currentTimeMillis() - started < 8_000)
    }

    @Test
    fun aFailedSessionEndIsSentAgainByTheJob() {
        startSession(manager, "erin")
        PulsateTestHost.server.failOnce(PulsateUrl.END_SESSION, 500, "Internal Server Error")
        // Ends the session directly through the use case, outside any lifecycle callback.
        runBlocking { PulsateProvider.getDI().sessionUseCases().endSession() }

        // The failed send is handed to WorkManager, which runs the job. WorkManager is process-wide
        // across the tests; where it does not run the job, the test runs it as WorkManager would
        // (not beside WorkManager's run: two runs at once both pass the job's throttle).
        val workManager = WorkManager.getInstance(PulsateTestHost.application)
        // Waits up to 30 s for the unique work to exist, then up to 5 s for WorkManager's own run
        // to send the second request.
        assertTrue(await(30_000) { workManager.getWorkInfosForUniqueWork(PulsateEndSessionJob.PULSATE_END_SESSION_JOB).get().isNotEmpty() })
        if (!await(5_000) { requests(PulsateUrl.END_SESSION).size == 2 }) {
            val input = workDataOf(PulsateEndSessionJob.PULSATE_END_SESSION_EVENT_TIME to System.currentTimeMillis())
            runBlocking { PulsateEndSessionJob(PulsateTestHost.application, PulsateSessionTestKit.workerParameters(input)).doWork() }
        }
        assertTrue(await { requests(PulsateUrl.END_SESSION).size == 2 })
        // The first answer was the forced 500 and the second a 200.
        assertEquals(listOf(500, 200), requests(PulsateUrl.END_SESSION).map { it.status })
    }

    @Test
    fun anUnavailableApplicationIsBlacklistedButOtherAnswersAreNot() {
        val server = PulsateTestHost.server
        // A 410 with the plain Gone body fails the start; only the 410 whose body is
        // APPLICATION_UNAVAILABLE is then checked to put the kit's token on the blacklist.
        server.failOnce(PulsateUrl.START_SESSION, 410, "Gone")
        val first = Outcome()
        manager.startPulsateSessionForAlias("", first)
        assertTrue(await { first.failed })

        server.failOnce(PulsateUrl.START_SESSION, 410, PulsateStandInServer.APPLICATION_UNAVAILABLE)
        val second = Outcome()
        manager.startPulsateSessionForAlias("", second)
        assertTrue(await { second.failed })
        val settings = PulsateProvider.getDI().settingsUseCases()
        assertTrue(await { settings.isTokenInBlacklist(PulsateSessionTestKit.token) })

        val third = Outcome()
        manager.startPulsateSessionForAlias("", third)
        assertTrue(await { third.failed })
        // The third start fails without reaching the server: only the first two starts were
        // recorded.
        assertEquals(2, requests(PulsateUrl.START_SESSION).size)
    }

    @Test
    fun aThrottledAnswerBansRequestsForAWhile() {
        val server = PulsateTestHost.server
        // A 404 fails the start but leaves the temporary ban off; the 429 that follows turns it
        // on.
        server.failOnce(PulsateUrl.START_SESSION, 404, "Not Found")
        val first = Outcome()
        manager.startPulsateSessionForAlias("", first)
        assertTrue(await { first.failed })
        assertFalse(PulsateProvider.getDI().throttleHandler().getTemporaryBan())

        server.failOnce(PulsateUrl.START_SESSION, 429, "Too Many Requests")
        val second = Outcome()
        manager.startPulsateSessionForAlias("", second)
        assertTrue(await { second.failed })
        assertTrue(PulsateProvider.getDI().throttleHandler().getTemporaryBan())

        val third = Outcome()
        manager.startPulsateSessionForAlias("", third)
        assertTrue(await { third.failed })
        // While the ban holds, the third start fails locally, so the server still has only two
        // start requests.
        assertEquals(2, requests(PulsateUrl.START_SESSION).size)
    }

}

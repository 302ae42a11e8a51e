/*
 * Drives the manager's public API inside an open session and checks two results: what reaches the
 * test server (user fields, tags, events, privacy requests) and what the SDK keeps locally. Every
 * wait polls with await, and the steps that depend on a sync or a server round trip get longer
 * limits. tearDown restores the logger flag that one test turns off, then stops the server.
 */
package com.obvora.internal.features.user

import android.app.Activity
import com.google.gson.JsonObject
import com.obvora.PulsateTestHost
import com.obvora.PulsateTestHost.await
import com.obvora.external.pulsate.PulsateCurrency
import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.common.PulsateError
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.listener.IPulsateErrorListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.features.analytics.jobs.PulsateSyncEventsJob
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.session.PulsateSessionTestKit
import com.obvora.internal.features.session.PulsateSessionTestKit.requests
import com.obvora.internal.features.session.PulsateSessionTestKit.startSession
import com.obvora.internal.features.session.PulsateSessionTestKit.user
import com.obvora.internal.features.session.PulsateSessionTestKit.userData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PulsateUserJobsTest {

    /**
     * JUnit builds a new instance for every test method, so this initializer starts the SDK afresh
     * before each test.
     */
    private val manager = PulsateSessionTestKit.start()

    @After
    fun tearDown() {
        // The flag is reset here, not inside the privacy test, so later tests run in unit-test
        // mode even if that test fails partway.
        PulsateDebugLogger.UNIT_TEST_MODE = true
        PulsateTestHost.server.stop()
    }

    @Test
    fun userFieldsAreStoredAndSentWithTheSessionEnd() {
        startSession(manager, "dana")
        manager.updateFirstName("Dana")
        manager.updateLastName("Scully")
        manager.updateEmail("dana@example.com")
        manager.updatePhoneNumber("+1 650-253-0000")
        // Not a number in international form: left out.
        manager.updatePhoneNumber("650 253")
        manager.updateGender(PulsateGender.FEMALE)
        manager.updateAge("33")
        // The wait is on the age, the last field set. The phone number is then read as stored:
        // digits after a plus, without spaces or dash, and the short second number has not
        // replaced it.
        assertTrue(await { userData().age == "33" })
        assertEquals("+16502530000", userData().phoneNumber)

        // Logging out ends the session, and the fields are read from the server only after the
        // end-session request has arrived.
        manager.logoutCurrentAlias(null)
        assertTrue(await { requests(PulsateUrl.END_SESSION).isNotEmpty() })
        val fields = user("dana").fields()
        assertEquals(listOf("Dana", "Scully", "dana@example.com", "+16502530000", "female", "33"),
            listOf("firstName", "lastName", "email", "phone", "gender", "age").map { fields.get(it)?.asString })
    }

    @Test
    fun attributesAndCountersReachTheServerOnAForcedSync() {
        startSession(manager, "")
        manager.createAttribute("plan", "gold")
        manager.createAttribute("visits", 4)
        manager.createAttribute("score", 2.5f)
        manager.createAttribute("vip", true)
        manager.createAttribute("joined", Date(0))
        manager.incrementCounter("taps", 5)
        manager.decrementCounter("lives", 2)
        // A counter needs a name.
        manager.incrementCounter("", 1)
        manager.forceAttributeSync()

        assertTrue(await(40_000) { requests(PulsateUrl.UPDATE_USER).isNotEmpty() })
        val tags = user("").tags()
        // Every value reaches the server as a string. The Date goes through its toString, and
        // decrementing "lives" by 2 from nothing gives "-2".
        assertEquals(listOf("gold", "4", "2.5", "true", Date(0).toString(), "5", "-2"),
            listOf("plan", "visits", "score", "vip", "joined", "taps", "lives").map { tags[it] })
        // Seven tags for eight calls shows that the counter with an empty name was never sent.
        assertEquals(7, tags.size)
        assertEquals("Date", user("").tagTypes()["joined"])
    }

    @Test
    fun eventsAndRevenueEventsReachTheServer() {
        startSession(manager, "")
        manager.createEvent("opened")
        // An event needs a name.
        manager.createEvent("")
        manager.createEvents(listOf("liked", "shared"))
        manager.createRevenueEvent(PulsateRevenueEvent("bought", 9.99, PulsateCurrency("EUR")))
        manager.createRevenueEvents(listOf(PulsateRevenueEvent("renewed", 5.0, PulsateCurrency("USD"))))

        // Five events are expected: three simple ones and two revenue ones. The unnamed event is
        // dropped.
        assertTrue(await { user("").events().size == 5 })
        // Sorting by name makes the checks independent of arrival order, so events[0] is "bought"
        // and events[2] is "opened".
        val events = user("").events().sortedBy { it.get("name").asString }
        assertEquals(listOf("bought", "liked", "opened", "renewed", "shared"), events.map { it.get("name").asString })
        val bought = events[0].getAsJsonObject("params")
        assertEquals("Revenue" to "EUR", events[0].get("type").asString to bought.get("currency").asString)
        assertEquals(9.99, bought.get("amount").asDouble, 0.0)
        assertEquals("Simple", events[2].get("type").asString)
    }

    @Test
    fun privacyIsKeptAtOnceAndReachesTheServer() {
        startSession(manager, "")
        // Outside the unit-test shortcut, as in an app.
        PulsateDebugLogger.UNIT_TEST_MODE = false
        manager.setPrivacy(PulsatePrivacy.UNSUBSCRIBE)
        // The one-slot array lets the anonymous listener write a result that the await predicate
        // can read.
        val read = arrayOfNulls<PulsatePrivacy>(1)
        manager.getPrivacy(object : IPulsateValueListener<PulsatePrivacy> {
            override fun onSuccess(value: PulsatePrivacy) { read[0] = value }
            override fun onError(e: Throwable) {}
        })
        // This read succeeds from local state, before any server round trip is awaited.
        assertTrue(await { read[0] == PulsatePrivacy.UNSUBSCRIBE })

        assertTrue(await(75_000) { user("").privacy() == "unsubscribe" })
        // Locally, unsubscribing leaves the privacy flag false.
        assertTrue(await { !userData().privacy })
        assertEquals(PulsatePrivacy.UNSUBSCRIBE, runBlocking { manager.getPrivacy() })
        // Asking for what the server already holds sends nothing.
        manager.setPrivacy(PulsatePrivacy.UNSUBSCRIBE)
        // Still one privacy request in total, so repeating the server's current value made no
        // call.
        assertEquals(1, requests(PulsateUrl.PRIVACY).size)

        // A choice whose request fails stays pending, for the next session start to send again.
        PulsateTestHost.server.failOnce(PulsateUrl.PRIVACY, 500, "Internal Server Error")
        manager.setPrivacy(PulsatePrivacy.SUBSCRIBE)
        // The second request is the one that failed with 500, yet the local choice stays
        // SUBSCRIBE.
        assertTrue(await { requests(PulsateUrl.PRIVACY).size == 2 })
        assertEquals(PulsatePrivacy.SUBSCRIBE, runBlocking { manager.getPrivacy() })
    }

    @Test
    fun theErrorListenerHearsOfAnInAppThatCannotBeShown() {
        val errors = mutableListOf<PulsateError>()
        manager.setPulsateErrorListener(object : IPulsateErrorListener {
            // The list's own lock guards both the listener's writes and the test's reads, since
            // the listener need not run on the test thread.
            override fun onError(error: PulsateError) { synchronized(errors) { errors += error } }
        })
        // No type: not a valid in-app message.
        val inApp = JsonObject().apply {
            addProperty("guid", "in-app-1"); addProperty("campaign_guid", "campaign-1"); addProperty("size", "small")
        }
        // The in-app message is attached to the "checkout" event, so creating that event on the
        // server side triggers it.
        PulsateTestHost.server.app(PulsateSessionTestKit.token).addInAppOnEvent("checkout", inApp)
        val lifecycle = com.obvora.internal.PulsateProvider.getDI().pulsateLifecycleManager()
        // An in-app message needs a current activity, so the test waits until the lifecycle
        // manager has recorded the one just set up.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(await { lifecycle.mCurrentActivity != null })
        startSession(manager, "")
        manager.createEvent("checkout")

        assertTrue(await { synchronized(errors) { errors.isNotEmpty() } })
        assertEquals("INAPP_ERROR", errors.first().type)
    }

    @Test
    fun theDailySyncJobSendsTheUserUpdate() {
        startSession(manager, "")
        manager.createAttribute("plan", "silver")
        manager.incrementCounter("taps", 1)
        // Two pending updates, one attribute and one counter, must be stored before the job runs;
        // otherwise it would have nothing to send.
        assertTrue(await { runBlocking { com.obvora.internal.PulsateProvider.getDI().userUseCases().getUserUpdates() }.size == 2 })

        // doWork is called directly with the kit's parameters, outside WorkManager; runBlocking
        // bridges the suspend call.
        val result = runBlocking { PulsateSyncEventsJob(PulsateTestHost.application, PulsateSessionTestKit.workerParameters()).doWork() }
        assertEquals(androidx.work.ListenableWorker.Result.success(), result)
        assertTrue(await(40_000) { requests(PulsateUrl.UPDATE_USER).isNotEmpty() })
        assertEquals("silver", user("").tags()["plan"])
    }
}

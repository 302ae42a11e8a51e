/*
 * Robolectric tests that drive the SDK's location features through its public manager, with a
 * local test server recording requests and LocationDevice recording the location and geofencing
 * calls the SDK makes. setUp starts the server, looks up the app whose token the manager's
 * requests carry, builds the manager, installs the device and hands the throttled geofence and
 * beacon start methods to quicken. Every test then grants permissions, feeds positions, starts a
 * session and waits on what the device or the server recorded. tearDown undoes the shared state:
 * the logger mode, the device, the server and the beacon library's static instance.
 */
package com.obvora.internal.features.location

import android.Manifest
import android.app.PendingIntent
import android.location.Location
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.obvora.PulsateTestHost
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.location.LocationDevice.Companion.fix
import com.obvora.internal.features.location.LocationDevice.Companion.quicken
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.location.geofence.PulsateGeofenceTransitionsReceiver
import com.obvora.internal.features.location.geofence.jobs.PulsateSendGeofenceJob
import com.obvora.internal.util.PulsateCoroutineController
import com.obvora.stubs.server.PulsateStandInServer
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Jobs 25-27: the location switch, the last location, geofences and beacons, from the SDK's start. */
@RunWith(RobolectricTestRunner::class)
class PulsateLocationTest {

    /**
     * Records each call by method name for args, hands positions to the SDK through deliverFix
     * and, while failing names a method, makes that method fail; each test instance has its own.
     */
    private val device = LocationDevice()
    private lateinit var server: PulsateStandInServer
    private lateinit var app: PulsateStandInServer.App
    private lateinit var manager: IPulsateManager
    /**
     * Current position used by the geofence and beacon tests; the current_location their events
     * report is compared with its latitude and longitude.
     */
    private val here = fix(53.3498, -6.2603)

    @Before
    fun setUp() {
        HostManifest.install(PulsateTestHost.application)
        server = PulsateTestHost.start()
        PulsateCoroutineController.stopAll()
        // The token is built from the same id and key the manager is given next, so the requests
        // the manager sends are recorded under this app.
        app = server.app(PulsateStandInServer.tokenFor(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))
        // The !! makes setup fail at once if the factory gives back null.
        manager = PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!
        device.install()
        val locationManager = PulsateProvider.getDI().locationManager()
        quicken(locationManager.pulsateGeofenceManager, "startGeofenceManagerThrottled")
        quicken(locationManager.pulsateBeaconManager, "startBeaconManagerThrottled")
        // The geofencing client's update delay is set to 0 once the device is installed, so the
        // registrations the tests wait for do not wait on it.
        PulsateProvider.getDI().pulsateGeofencingClient().mUpdateDelay = 0
    }

    @After
    fun tearDown() {
        // The switch test turns this mode off; setting it back here keeps every later test on the
        // unit-test shortcut, even after a test that failed half way.
        PulsateDebugLogger.UNIT_TEST_MODE = true
        device.uninstall()
        server.stop()
        // BeaconManager keeps its instance in this static field; clearing it makes the next test's
        // getInstanceForApplication build a new one instead of reusing one that still holds this
        // test's regions and notifiers.
        LocationDevice.setStatic(BeaconManager::class.java, "sInstance", null)
    }

    /**
     * Grants through Robolectric's shadow of the application; without a grant the SDK's calls
     * fail, as the last-location test shows with its first answer being a Throwable.
     */
    private fun grant(vararg permissions: String) = shadowOf(PulsateTestHost.application).grantPermissions(*permissions)

    /**
     * The listener's answers are ignored: a start counts as done only once the server has recorded
     * a 200 answer on the session start path, and the assertion fails if that does not happen
     * within the wait.
     */
    private fun startSession() {
        manager.startPulsateSession(object : IPulsateRequestListener {
            override fun onSuccess() {}
            override fun onError(e: Throwable?) {}
        })
        assertTrue(PulsateTestHost.await { app.requests("/api/mobile/v4/sessions/start").any { it.status == 200 } })
    }

    /**
     * single() throws unless the server has seen exactly one device; user("") picks that device's
     * user under the empty alias.
     */
    private fun user() = app.devices().single().user("")

    /** What a listener-taking call of the app's manager answers (a value or an error). */
    private fun <T> answer(call: (IPulsateValueListener<T>) -> Unit): Any? {
        // null means no answer yet: the listener stores either the value or the Throwable, and the
        // wait ends on the first non-null. A success that passes null is not told apart from no
        // answer, so such a call fails the assertion.
        var answer: Any? = null
        call(object : IPulsateValueListener<T> {
            override fun onSuccess(value: T) { answer = value }
            override fun onError(e: Throwable) { answer = e }
        })
        assertTrue(PulsateTestHost.await { answer != null })
        return answer
    }

    /**
     * False if the wait runs out before any work of that unique name has reached SUCCEEDED;
     * callers build the name, e.g. the job constant followed by g-2Station and the transition
     * code.
     */
    private fun jobDone(name: String) = PulsateTestHost.await {
        WorkManager.getInstance(PulsateTestHost.application).getWorkInfosForUniqueWork(name).get()
            .any { it.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun locationSwitchReachesTheServerAndStopsOrStartsTracking() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        quicken(PulsateProvider.getDI().pulsateManager().pulsateLocationManager)
        startSession()
        // Exactly one location request is expected after the session starts with both permissions;
        // its interval must be 5 minutes, 300000 ms.
        assertTrue(device.await { device.args("requestLocationUpdates").size == 1 })
        val request = device.args("requestLocationUpdates")[0][0] as LocationRequest
        assertEquals(TimeUnit.MINUTES.toMillis(5), request.intervalMillis)

        // The app's switch, as it runs outside the host's unit-test shortcut.
        PulsateDebugLogger.UNIT_TEST_MODE = false
        // A burst of changes: only the last one is sent; it is reported at once.
        manager.setLocationUpdatesEnabled(true)
        manager.setLocationUpdatesEnabled(false)
        // The local value already reads false, before any server request is awaited.
        assertEquals(false, answer<Boolean> { manager.isLocationUpdatesEnabled(it) })
        val tracking = "/api/mobile/v2/general/update_location_tracking"
        assertTrue(device.await { app.requests(tracking).size == 1 })
        // The server's user reads tracking off, the value of the later of the two calls.
        assertFalse(user().locationTrackingEnabled())
        // The assertion asks for at least two removeLocationUpdates calls and any removeGeofences
        // call, not for exact counts.
        assertTrue(device.await { device.args("removeLocationUpdates").size >= 2 && device.args("removeGeofences").isNotEmpty() })

        manager.setLocationUpdatesEnabled(true)
        // Turning it back on sends a second tracking request and asks for location updates a
        // second time.
        assertTrue(device.await { app.requests(tracking).size == 2 && device.args("requestLocationUpdates").size == 2 })
        assertTrue(user().locationTrackingEnabled())
    }

    @Test
    fun lastKnownLocationSkipsOldFixes() {
        // A lambda, so each call asks the manager again and waits for a new answer.
        val lastKnown = { answer<Location> { manager.getLastKnownLocation(it) } }
        assertTrue(lastKnown() is Throwable)   // no permission

        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        device.lastLocation = fix(53.0, -6.0)
        // The device's last location is at latitude 53.0 while the delivered position at 52.0 is
        // two hours old; the answer of 53.0 shows the old delivered one is passed over.
        device.deliverFix(fix(52.0, -7.0, ageMs = TimeUnit.HOURS.toMillis(2)))
        assertEquals(53.0, (lastKnown() as Location).latitude, 0.0)

        // A fresh delivered position at 54.0 is now answered instead of the device's last location
        // at 53.0.
        device.deliverFix(fix(54.0, -8.0))
        assertEquals(54.0, (lastKnown() as Location).latitude, 0.0)
    }

    @Test
    fun geofencesFromTheSessionAreRegisteredAndTransitionsReported() {
        // Three geofences; registered request ids are the guid, a dot and the name, e.g.
        // g-1.Office, while the server's events carry the bare guid, e.g. g-1.
        app.addGeofence("g-1", "Office", 53.3499, -6.2604, 100)
            .addGeofence("g-2", "Station", 53.3530, -6.2500, 150)
            .addGeofence("g-3", "London", 51.5074, -0.1278, 100)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Appended to from the listener and read by the wait loop; a copy-on-write list lets both
        // happen at once, and its order is checked at the end.
        val triggers = java.util.concurrent.CopyOnWriteArrayList<Int>()
        manager.setGeofenceListener(object : IPulsateGeofenceListener {
            override fun onTrigger(geofencingEvent: GeofencingEvent?) { triggers += geofencingEvent!!.geofenceTransition }
        })
        // Delivered before the session starts, so a position is already known when the session's
        // geofences come in.
        device.deliverFix(here)
        startSession()

        assertTrue(device.await { device.args("addGeofences").isNotEmpty() })
        // Argument 0 of the last addGeofences call is the GeofencingRequest; only its request ids
        // are compared, as a set.
        val registered = (device.args("addGeofences").last()[0] as GeofencingRequest).geofences.map { it.requestId }
        assertEquals(setOf("g-1.Office", "g-2.Station"), registered.toSet())   // London is too far

        val enter = Geofence.GEOFENCE_TRANSITION_ENTER
        val exit = Geofence.GEOFENCE_TRANSITION_EXIT
        val events = { app.devices().single().geofenceEvents().map { it["geofence_guid"].asString + " " + it["event"].asString } }
        // Play services answers through the PendingIntent the SDK registered with.
        val registration = device.args("addGeofences").last()[1] as PendingIntent
        // Argument 1 of that same call is the PendingIntent; device.transition builds the
        // transition intent at here for one request id, and sending it through the registered
        // PendingIntent reaches the SDK the way a real transition would.
        val send = { transition: Int, id: String -> registration.send(PulsateTestHost.application, 0, device.transition(transition, here, id)) }
        send(enter, "g-1.Office")
        PulsateGeofenceTransitionsReceiver().onReceive(PulsateTestHost.application, device.transition(exit, here, "g-2.Station"))   // not the SDK's intent: ignored
        send(exit, "g-1.Office")
        // Two server events and two listener calls: the exit handed straight to a new receiver
        // produced neither.
        assertTrue(PulsateTestHost.await { events().size == 2 && triggers.size == 2 })
        assertEquals(setOf("g-1 enter", "g-1 exit"), events().toSet())
        // current_location is a JSON array with latitude at index 0, compared here within 1e-9.
        val location = app.devices().single().geofenceEvents()[0]["current_location"] as JsonArray
        assertEquals(53.3498, location[0].asDouble, 1e-9)
        // The listener saw the enter before the exit, in the order they were sent.
        assertEquals(listOf(enter, exit), triggers)

        // The direct send fails once: the job sends it.
        server.failOnce("/api/mobile/v2/general/send_geofence_event", 500, "Internal Server Error")
        send(enter, "g-2.Station")
        // The event still arrives as the third one, and the unique work named by the job constant,
        // g-2Station and the transition code has succeeded, so the job sent what the direct send
        // could not.
        assertTrue(PulsateTestHost.await { events().size == 3 })
        assertEquals("g-2 enter", events()[2])
        assertTrue(jobDone("${PulsateSendGeofenceJob.PULSATE_SEND_GEOFENCE_JOB}g-2Station$enter"))

        // A job that runs more than 15 minutes after its event sends nothing.
        PulsateSendGeofenceJob.scheduleJob(PulsateTestHost.application, "", "g-2", "Station", exit,
            System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20), here.latitude, here.longitude)
        // The job still ends SUCCEEDED, so the stale event is dropped rather than retried, and the
        // server's count stays at 3.
        assertTrue(jobDone("${PulsateSendGeofenceJob.PULSATE_SEND_GEOFENCE_JOB}g-2Station$exit"))
        assertEquals(3, events().size)
    }

    @Test
    fun geofencesThatFailToBeAddedAreAddedOnTheNextFix() {
        app.addGeofence("g-1", "Office", 53.3499, -6.2604, 100)
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // While failing names addGeofences the device makes it fail, yet each try is still
        // recorded, which the wait below relies on.
        device.failing = "addGeofences"
        device.deliverFix(here)
        startSession()
        assertTrue(device.await { device.args("addGeofences").isNotEmpty() })
        // The session start's own follow-up updates settle while adding still fails.
        Thread.sleep(3000)

        device.failing = null
        // The number of tries so far; only a try made after adding works again can satisfy the
        // wait below.
        val tries = device.args("addGeofences").size
        // A new position 0.0001 degrees of latitude from here; it must bring another try, whose
        // request holds just the one geofence.
        device.deliverFix(fix(53.3497, -6.2603))
        assertTrue(device.await { device.args("addGeofences").size > tries })
        val registered = (device.args("addGeofences").last()[0] as GeofencingRequest).geofences.map { it.requestId }
        assertEquals(listOf("g-1.Office"), registered)
    }

    @Test
    fun beaconsFromTheServerAreMonitoredAndEventsReported() {
        val u1 = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0"
        val u2 = "F7826DA6-4FA2-4E98-8024-BC5B71E0893E"
        app.addBeacon(u1, "1", "2").addBeacon(u2, "3", "4").addBeacon(u1, "1", "12").addBeacon(u1, "11", "2")
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Turned on before the session so the first events carry current_location; the longitude
        // check below depends on it.
        manager.sendLocationWithBeaconEvents(true)
        device.deliverFix(here)
        startSession()

        // beacons is the library's shared instance; notifier is the SDK's own notifier, which the
        // test calls directly in place of the library.
        val beacons = BeaconManager.getInstanceForApplication(PulsateTestHost.application)
        val notifier = PulsateProvider.getDI().locationManager().pulsateBeaconManager
        // Builds a region whose id is uuid, major and minor joined: for u1 with 1 and 12 and with
        // 11 and 2 both ids end in 112, so only the identifiers tell those two apart.
        val region = { u: String, major: String, minor: String ->
            Region("$u$major$minor", Identifier.parse(u), Identifier.parse(major), Identifier.parse(minor))
        }
        // Waits until the SDK has registered its notifier and monitors regions of both uuids; ids
        // are uppercased to match the constants.
        assertTrue(device.await {
            notifier in beacons.monitoringNotifiers &&
                beacons.monitoredRegions.mapNotNull { it.id1?.toString()?.uppercase() }.containsAll(listOf(u1, u2))
        })
        notifier.didEnterRegion(Region("all-beacons-region", null, null, null))   // no beacon: ignored
        notifier.didEnterRegion(region("0C5D3B8E-1111-4A4A-9999-000000000001", "5", "6"))   // not from the server
        notifier.didEnterRegion(region(u1, "1", "2"))
        notifier.didEnterRegion(region(u2, "3", "4"))
        notifier.didExitRegion(region(u1, "1", "2"))

        val events = { app.devices().single().beaconEvents() }
        // Of the five region calls only the three for server beacons are sent: the region without
        // identifiers and the unknown uuid leave no event.
        assertTrue(PulsateTestHost.await { events().size == 3 })
        assertEquals(setOf("$u1 1 2 enter", "$u2 3 4 enter", "$u1 1 2 exit"),
            events().map { "${it["uuid"].asString} ${it["major"].asString} ${it["minor"].asString} ${it["event"].asString}" }.toSet())
        // Index 1 of current_location is the longitude, compared exactly with here's.
        assertTrue(events().all { (it["current_location"] as JsonArray)[1].asDouble == here.longitude })

        // Without the location, and the direct send failing once: the job sends it.
        manager.sendLocationWithBeaconEvents(false)
        // The setting is read back until false, so the exit below is sent with location off.
        assertTrue(PulsateTestHost.await { answer<Boolean> { manager.isLocationWithBeaconEvents(it) } == false })
        server.failOnce("/api/mobile/v2/general/send_beacon_event", 500, "Internal Server Error")
        notifier.didExitRegion(region(u2, "3", "4"))
        assertTrue(PulsateTestHost.await { events().size == 4 })
        assertEquals("$u2 exit", events()[3]["uuid"].asString + " " + events()[3]["event"].asString)
        // With location off the event carries JSON null, not an array.
        assertEquals(JsonNull.INSTANCE, events()[3]["current_location"])

        // Beacons of one uuid whose major and minor digits split differently are told apart.
        assertTrue(beacons.monitoredRegions.map { "${it.id2} ${it.id3}" }.containsAll(listOf("1 12", "11 2")))
        // The DAO answers with an Rx source, read on the io scheduler and blocked on.
        val beaconDao = PulsateAppDatabase.getInstance(PulsateTestHost.application).pulsateBeaconDao()
        val active = { beaconDao.getAllActiveBeacons().subscribeOn(Schedulers.io()).blockingGet().size }
        val activeBefore = active()
        notifier.didEnterRegion(region(u1, "1", "12"))
        // Entering the (1, 12) beacon adds an event and raises the count of active beacons stored
        // by the SDK.
        assertTrue(PulsateTestHost.await { events().size == 5 && active() > activeBefore })
        notifier.didEnterRegion(region(u1, "11", "2"))
        assertTrue(PulsateTestHost.await { events().size == 6 })
        // drop(4) keeps the fifth and sixth events; sorting keeps their arrival order out of the
        // check.
        assertEquals(listOf("1 12", "11 2"), events().drop(4).map { "${it["major"].asString} ${it["minor"].asString}" }.sorted())
    }
}

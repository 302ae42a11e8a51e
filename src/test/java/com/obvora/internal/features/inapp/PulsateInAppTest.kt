/*
 * Runs in-app messages end to end. A server is told to answer a session start or a named event
 * with an in-app, openApp brings the app to the foreground, and each test waits for the small
 * banner in the host activity or for a popup window, then acts on it. Outcomes are checked on the
 * server side: the user's events and, through sentUserActions, the action keys reported for each
 * campaign guid. The server is started before every test and stopped after it. The manager comes
 * from PulsateFactory with the same app id and key.
 */
package com.obvora.internal.features.inapp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.util.PulsateCallToActionActivity
import com.obvora.stubs.server.PulsateStandInServer
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An app screen with the theme the SDK's small in-app (a Material bottom bar) needs. */
class InAppHostActivity : AppCompatActivity() {
    /**
     * setTheme has to run before super.onCreate, ahead of any view inflated with that theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class PulsateInAppTest {

    private lateinit var server: PulsateStandInServer
    private lateinit var pulsate: IPulsateManager
    /**
     * A getter, so it is looked up again on each read; setUp replaces server before every test.
     */
    private val app get() = server.app(PulsateStandInServer.tokenFor(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))

    @Before
    fun setUp() {
        // start() returns the running server, and the factory then hands out the manager for the
        // same id and key.
        server = PulsateTestHost.start()
        pulsate = PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun smallInAppFromTheSessionStartIsShownAndItsTapRunsItsCallToAction() {
        // The fronts are the elements placed inside front[]: a message header at position 0 and a
        // URL call to action with one in-app event at position 3.
        app.addInAppOnSessionStart(inApp("small", "c-small", """
            {"type":"image_header_with_message","position":0,"attrs":[{"message":"Hi there"}]},
            {"type":"call_to_action","position":3,"attrs":[{"destination_type":"url",
              "destination":"https://example.com/offer","in_app_events":[{"value":"offer_opened"}]}]}"""))
        val host = openApp()

        val message = awaitView<TextView>(host, R.id.text_message)
        assertEquals("Hi there", message.text.toString())
        (message.parent.parent as View).performClick()

        // The tap opens the SDK's call-to-action screen, which sends the in-app events and opens the link.
        val cta = shadowOf(host).nextStartedActivity
        assertEquals(PulsateCallToActionActivity::class.java.name, cta.component?.className)
        val ctaActivity = Robolectric.buildActivity(PulsateCallToActionActivity::class.java, cta).create().get()
        assertEquals("https://example.com/offer", shadowOf(ctaActivity).nextStartedActivity.dataString)
        assertTrue(PulsateTestHost.await { user()?.events()?.any { it["name"].asString == "offer_opened" } == true })
        // in_app_delivery is reported too, though only the click and the impression are waited
        // for. The list is sorted, so its order says nothing about when each key was sent.
        assertEquals(listOf("in_app_button_click_one", "in_app_delivery", "in_app_impression"),
            sentUserActions(app, "c-small", "in_app_button_click_one", "in_app_impression"))
    }

    @Test
    fun bigInAppFromAnEventAnswerIsShownAndItsDismissIsReported() {
        // Positions are out of array order (text 2, headline 1), so the popup has to order its
        // parts by position.
        app.addInAppOnEvent("purchase", inApp("large", "c-big", """
            {"type":"text","position":2,"attrs":[{"text":"Read all about it"}]},
            {"type":"headline","position":1,"attrs":[{"text":"Big news"}]},
            {"type":"call_to_action","position":10,"attrs":[{"label":"Later","order_number":"1","destination_type":"dismiss"},
              {"label":"Show me","order_number":"2","destination_type":"openfeed"}]}"""))
        openApp()
        // Events are created only once a session has started, which is seen through the server's
        // session count.
        assertTrue(PulsateTestHost.await { (app.devices().firstOrNull()?.sessionsStarted() ?: 0) > 0 })

        // An event whose answer holds no in-app shows nothing.
        pulsate.createEvent("browse")
        // Exactly one user event, browse, shows it was received before purchase is created.
        assertTrue(PulsateTestHost.await { user()?.events()?.size == 1 })
        pulsate.createEvent("purchase")
        val popup = awaitPopup()
        val shown = texts(popup.contentView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Later", "Show me")))
        // Big news must come before Read all about it in the flattened texts; if either text is
        // missing, indexOf gives -1 and the range check fails.
        assertTrue(shown.toString(), shown.indexOf("Big news") in 0 until shown.indexOf("Read all about it"))
        assertEquals("{}", app.requests("/api/mobile/v2/general/send_in_app_events").first().response)

        popup.dismiss() // what a back press does
        // Idling the main looper lets the dismiss handling run before the actions are collected.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("in_app_delivery", "in_app_dismiss", "in_app_impression"), sentUserActions(app, "c-big", "in_app_dismiss", "in_app_impression"))
    }

    @Test
    fun htmlInAppHeldWhileInAppIsOffIsShownByShowLastInAppNotification() {
        pulsate.setInAppNotificationEnabled(false)
        // The html in-app carries its page URL in a top-level html property, which the popup's
        // WebView then loads.
        app.addInAppOnSessionStart(inApp("html", "c-html", """{"type":"html","position":0,"attrs":[]}""")
            .apply { addProperty("html", "https://example.com/inapp.html") })
        openApp()
        assertTrue(PulsateTestHost.await { app.requests("/api/mobile/v4/sessions/start").any { it.response.contains("c-html") } })
        // await(3000) must end false: no popup appears while in-apps are off, even though session
        // start returned one.
        assertFalse(PulsateTestHost.await(3000) { popupOrNull() != null })
        assertEquals(false, valueOf<Boolean> { pulsate.isInAppNotificationEnabled(it) })

        // Shows the held in-app even though in-apps are still off at this point.
        pulsate.showLastInAppNotification()
        val popup = awaitPopup()
        val webView = find(popup.contentView) { it is WebView } as WebView
        assertEquals("https://example.com/inapp.html", shadowOf(webView).lastLoadedUrl)

        // Turning in-apps back on while the popup is up is read back as true.
        pulsate.setInAppNotificationEnabled(true)
        assertEquals(true, valueOf<Boolean> { pulsate.isInAppNotificationEnabled(it) })

        popup.dismiss() // what a back press does: heard and reported like the big one's
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sentUserActions(app, "c-html", "in_app_dismiss").contains("in_app_dismiss"))
    }

    @Test
    fun smallInAppTimesOutAfterTheSetDuration() {
        pulsate.setSmallInAppNotificationDuration(2)
        pulsate.setSmallInAppNotificationDuration(0) // ignored
        assertEquals(2, valueOf<Int> { pulsate.getSmallInAppNotificationDuration(it) })
        app.addInAppOnSessionStart(inApp("small", "c-timed", """
            {"type":"image_header_with_message","position":0,"attrs":[{"message":"Quick one"}]}"""))
        val host = openApp()
        awaitView<TextView>(host, R.id.text_message)

        // 1.5 s on the paused looper is short of the 2 s time-out, so the banner is still there.
        // Two more seconds make 3.5 s, and by then it has been removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(host.findViewById<View>(R.id.text_message) != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(host.findViewById<View>(R.id.text_message))
        // in_app_time_out is reported in place of a click or a dismiss.
        assertEquals(listOf("in_app_delivery", "in_app_impression", "in_app_time_out"), sentUserActions(app, "c-timed", "in_app_time_out", "in_app_impression"))
    }

    // ---------------------------------------------------------------- helpers

    private fun inApp(size: String, campaign: String, fronts: String): JsonObject = JsonParser.parseString("""
        {"created_at":1700000000,"guid":"g-$campaign","campaign_guid":"$campaign","size":"$size",
         "type":"corporate","position":"bottom","front":[$fronts]}""").asJsonObject

    /**
     * The app comes to the foreground: its first screen starts, and the process lifecycle (whose
     * initializer, a manifest provider, Robolectric does not create) reports the start that the
     * SDK begins its session from.
     */
    private fun openApp(): InAppHostActivity {
        val host = Robolectric.buildActivity(InAppHostActivity::class.java).setup().get()
        PulsateProvider.getDI().pulsateLifecycleManager().onStart(ProcessLifecycleOwner.get())
        return host
    }

    /**
     * The user under an empty alias on the first device, or null before any device is registered.
     */
    private fun user() = app.devices().firstOrNull()?.user("")

    private fun <T : View> awaitView(host: InAppHostActivity, id: Int): T {
        assertTrue(PulsateTestHost.await { host.findViewById<View>(id) != null })
        return host.findViewById(id)
    }

    /**
     * Only the latest popup counts, and only while it is showing, so a dismissed one reads as
     * null.
     */
    private fun popupOrNull(): PopupWindow? =
        shadowOf(PulsateTestHost.application).latestPopupWindow?.takeIf { it.isShowing }

    private fun awaitPopup(): PopupWindow {
        assertTrue(PulsateTestHost.await { popupOrNull() != null })
        return popupOrNull()!!
    }

    /**
     * Unlike the shared valueOf, this one keeps the value itself and throws an AssertionError from
     * inside onError.
     */
    private fun <T> valueOf(call: (IPulsateValueListener<T>) -> Unit): T? {
        var result: T? = null
        call(object : IPulsateValueListener<T> {
            override fun onSuccess(value: T) { result = value }
            override fun onError(e: Throwable) = throw AssertionError(e)
        })
        PulsateTestHost.await { result != null }
        return result
    }

    /**
     * Depth-first pre-order: the view itself, then each child subtree in order; the first match
     * wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Texts in depth-first child order, which the headline-before-text check reads as the display
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Once the SDK holds the actions [keys] for [guid], sends them to the stand-in through its own
 * update request (what its sync does after a 30 s wait); returns the action keys that reached the
 * stand-in for [guid], sorted.
 */
internal fun sentUserActions(app: PulsateStandInServer.App, guid: String, vararg keys: String): List<String> {
    val di = PulsateProvider.getDI()
    fun sent() = app.devices().firstOrNull()?.user("")?.userActions().orEmpty()
        .filter { it["guid"].asString == guid }.map { it["key"].asString }
    // Keys may still be held by the SDK or already sent by an earlier sync, so the two lists
    // together must cover every key before the update is forced.
    assertTrue(PulsateTestHost.await {
        val held = runBlocking { di.userUseCases().getUserActions() }.filter { it.guid == guid }.map { it.key }
        (held + sent()).containsAll(keys.toList())
    })
    // Not blocking: the token it asks Firebase for is answered on the main looper.
    val sentOk = AtomicBoolean()
    di.dataManager().updateUser().subscribe({ sentOk.set(true) }, { throw AssertionError(it) })
    assertTrue(PulsateTestHost.await { sentOk.get() })
    // distinct collapses repeats, so each key shows once no matter how often it was sent.
    return sent().distinct().sorted()
}

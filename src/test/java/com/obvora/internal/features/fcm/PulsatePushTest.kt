/*
 * Feeds data-message pushes to the SDK and checks what follows. That covers notifications posted
 * on the SDK channel, the user actions reported to the server, the screens opened by taps and
 * buttons, quick replies, dismissals, and action pushes that change request limits, bans and push
 * settings. Each test starts the host server and builds the SDK instance. Pushes go through the
 * messaging service or IPulsateManager.onMessageReceived, whose Boolean tells whether the push was
 * taken as the SDK's. Notifications are looked up by the hash of their guid, pending intents are
 * unwrapped with Robolectric shadows and run by building their activities, and asynchronous
 * results are polled with PulsateTestHost.await.
 */
package com.obvora.internal.features.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.RemoteInput
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateBadgeUpdateListener
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.feed.PulsateInboxActivity
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickButtonActivity
import com.obvora.internal.features.fcm.receiver.PulsateFirebaseMessagingService
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver
import com.obvora.internal.features.fcm.receiver.PulsateNotificationQuickReplyService
import com.obvora.internal.features.inapp.sentUserActions
import com.obvora.internal.util.PulsateCallToActionActivity
import com.obvora.stubs.server.PulsateStandInServer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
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

@RunWith(RobolectricTestRunner::class)
class PulsatePushTest {

    private lateinit var server: PulsateStandInServer
    private lateinit var pulsate: IPulsateManager
    /**
     * Resolves, on each access, the server-side app for the same id and key the SDK was built
     * with.
     */
    private val app get() = server.app(PulsateStandInServer.tokenFor(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))
    /**
     * The shadow lists every notification the SDK has posted.
     */
    private val notifications get() = shadowOf(PulsateTestHost.application.getSystemService(NotificationManager::class.java))

    /**
     * The card has guid c1, badge 3 and thread "news", which becomes its group. b is a JSON array
     * of two buttons: a link button and a dismiss button whose label comes out changed in the
     * actions checked below.
     */
    private val card = mapOf("sender" to "Pulsate", "cg" to "c1", "title" to "Card title", "message" to "Card body",
        "badge" to "3", "thread-id" to "news", "ea" to "1900000000",
        "b" to """[{"l":"Open","d":"https://example.com/a","dt":"url","on":"1"},{"l":"EmojiLike","dt":"dismiss","on":"2"}]""")
    /**
     * The talk push has guid t1. The "an" and "at" values are joined into the notification title.
     */
    private val talk = mapOf("sender" to "Pulsate", "tg" to "t1", "message" to "Hi from support", "an" to "Ann", "at" to "Support")
    /**
     * The simple push carries its link at the top level and has no buttons, so its notification
     * has no actions.
     */
    private val simple = mapOf("sender" to "Pulsate", "cg" to "s1", "dt" to "url", "d" to "https://example.com/s",
        "title" to "Simple", "message" to "Simple body")

    @Before
    fun setUp() {
        server = PulsateTestHost.start()
        // !! fails at once if the factory returns no instance.
        pulsate = PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun cardTalkAndSimplePushesBecomeNotificationsOnTheSdkChannel() {
        val badges = mutableListOf<Int>()
        pulsate.setBadgeUpdateListener(object : IPulsateBadgeUpdateListener {
            // The listener may be called off the test thread, so the list is guarded. It returns
            // the badge unchanged.
            override fun onBadgeUpdate(badge: Int): Int = badge.also { synchronized(badges) { badges.add(it) } }
        })
        // The card goes through the real messaging service built by Robolectric; the rest go
        // through the manager.
        val service = Robolectric.buildService(PulsateFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push(card))
        assertTrue(pulsate.onMessageReceived(push(talk)))
        assertTrue(pulsate.onMessageReceived(push(simple)))
        // Not the SDK's: another sender's push, and one of its own without any guid.
        assertFalse(pulsate.onMessageReceived(push(mapOf("sender" to "Other", "cg" to "x1", "message" to "Not ours"))))
        // It still counts as the SDK's, but no notification is posted for it: the total below is
        // three plus the summary.
        assertTrue(pulsate.onMessageReceived(push(mapOf("sender" to "Pulsate", "message" to "No guid"))))

        val channel = PulsateTestHost.application.getString(R.string.pulsate_notification_channel_id)
        val cardNotification = notification("c1")
        assertEquals(listOf(channel), notifications.allNotifications.map { it.channelId }.distinct())
        assertEquals(3 + 1, notifications.allNotifications.size) // with the "news" group summary
        assertEquals("Card title", cardNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Card body", cardNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("news", cardNotification.group)
        // The card's badge of 3 becomes the notification number and is also passed to the badge
        // listener.
        assertEquals(3, cardNotification.number)
        assertTrue(synchronized(badges) { badges.contains(3) })
        // The dismiss button's label is shown as the escaped character, not as its raw text.
        assertEquals(listOf("Open", "\uD83D\uDE00"), cardNotification.actions.map { it.title.toString() })
        assertEquals("Ann Support", notification("t1").extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The talk notification's only action is a reply whose remote input uses this key, reused
        // in the quick-reply test.
        assertEquals(listOf("key_text_reply"), notification("t1").actions.single().remoteInputs.map { it.resultKey })
        assertEquals("Simple", notification("s1").extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNull(notification("s1").actions)

        // Delivery is reported for both the card and the talk push.
        assertEquals(listOf("push_delivery"), sentUserActions(app, "c1", "push_delivery"))
        assertEquals(listOf("push_delivery"), sentUserActions(app, "t1", "push_delivery"))
    }

    @Test
    fun tappingANotificationOrOneOfItsButtonsOpensItsScreen() {
        listOf(card, talk, simple).forEach { pulsate.onMessageReceived(push(it)) }

        val cardScreen = open(notification("c1").contentIntent)
        // The tap trampoline opens the inbox at the card's front, with the card's guid.
        assertEquals(PulsateInboxActivity::class.java.name, cardScreen.component?.className)
        assertEquals(PulsateConstants.PULSATE_DESTINATION_CARD_FRONT, cardScreen.getStringExtra(PulsateConstants.PULSATE_ACTIVITY_NAME))
        assertEquals("c1", cardScreen.getStringExtra(PulsateConstants.PULSATE_GUID))
        assertEquals(PulsateConstants.PULSATE_DESTINATION_THREAD,
            open(notification("t1").contentIntent).getStringExtra(PulsateConstants.PULSATE_ACTIVITY_NAME))
        // The simple push's tap goes to the call-to-action screen, which opens its link.
        assertEquals("https://example.com/s", runCallToAction(open(notification("s1").contentIntent)))

        // The card's actions array holds exactly the two buttons, in push order.
        val (openButton, dismissButton) = notification("c1").actions
        assertEquals("https://example.com/a", runCallToAction(open(openButton.actionIntent)))
        open(dismissButton.actionIntent)
        // The dismiss button cancels the card's notification, whose id is the hash of c1.
        assertNull(notifications.getNotification("c1".hashCode()))

        // Each button click and the tap are reported for the card, along with its delivery.
        assertEquals(listOf("push_button_click_one", "push_button_click_two", "push_click", "push_delivery"),
            sentUserActions(app, "c1", "push_click", "push_button_click_one", "push_button_click_two"))
        assertEquals(listOf("push_click", "push_delivery"), sentUserActions(app, "t1", "push_click"))
    }

    @Test
    fun quickReplySendsTheMessageAndADismissIsReported() {
        // The server's inbox holds the talk thread t1 before the push arrives.
        app.addInboxItem(JsonParser.parseString("""{"type":"talk","guid":"t1","subject":"Help","last_interaction_at":1700000000}""").asJsonObject)
        listOf(card, talk).forEach { pulsate.onMessageReceived(push(it)) }

        val reply = notification("t1").actions.single()
        val replyIntent = shadowOf(reply.actionIntent).savedIntent
        // A reply intent without any typed text is ignored.
        PulsateNotificationQuickReplyService().onReceive(PulsateTestHost.application, Intent(replyIntent))
        // Puts "Thanks!" under the reply's result key, as the system would when the user types a
        // reply.
        RemoteInput.addResultsToIntent(reply.remoteInputs.map { RemoteInput.Builder(it.resultKey).build() }.toTypedArray(),
            replyIntent, Bundle().apply { putCharSequence("key_text_reply", "Thanks!") })
        PulsateNotificationQuickReplyService().onReceive(PulsateTestHost.application, replyIntent)
        // The reply is stored as a message in thread t1 for the device's user.
        assertTrue(PulsateTestHost.await { app.devices().firstOrNull()?.user("")?.messages("t1").orEmpty().any { it["content"].asString == "Thanks!" } })
        assertEquals(1, app.requests("/api/mobile/v2/messages/create_message").size)
        assertTrue(PulsateTestHost.await {
            // After the reply, the notification's text is replaced with the replied string.
            notifications.getNotification("t1".hashCode())?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() ==
                PulsateTestHost.application.getString(R.string.pulsate_notification_replied)
        })

        // Runs the card notification's delete intent through the dismiss receiver, as a swipe-away
        // would.
        PulsateNotificationDismissReceiver().onReceive(PulsateTestHost.application, shadowOf(notification("c1").deleteIntent).savedIntent)
        assertEquals(listOf("dismiss_push", "push_delivery"), sentUserActions(app, "c1", "dismiss_push"))
        // The quick reply is reported as a reply button click on t1.
        assertEquals(listOf("push_button_click_reply", "push_delivery"), sentUserActions(app, "t1", "push_button_click_reply"))
    }

    @Test
    fun actionPushesLimitAndBanRequests() {
        val throttle = PulsateProvider.getDI().throttleHandler()
        val settings = PulsateProvider.getDI().settingsUseCases()
        val events = "/api/mobile/v2/general/send_in_app_events"
        // Not the SDK's, and not a value the SDK knows: both ignored.
        assertFalse(pulsate.onMessageReceived(push(mapOf("sender" to "Other", "action" to "temp_ban", "action_value" to "true"))))
        // Unknown values such as "maybe" and "ten" change nothing, so the event below is sent and
        // no ban is set.
        pulsate.onMessageReceived(action("temp_ban", "maybe"))
        pulsate.onMessageReceived(action("request_limit", "ten"))
        pulsate.createEvent("first")
        assertTrue(PulsateTestHost.await { server.requests(events).isNotEmpty() })
        assertFalse(throttle.getTemporaryBan())

        // One request a minute: the next one is refused, and refusing it bans the app.
        pulsate.onMessageReceived(action("request_limit", "1"))
        assertTrue(PulsateTestHost.await { runBlocking { settings.getInternalSettings().requestPerMinLimit } == 1 })
        pulsate.createEvent("second")
        assertTrue(PulsateTestHost.await { throttle.getTemporaryBan() })
        // The refused event never reached the server; only "first" did.
        assertEquals(listOf("first"), server.requests(events).map { it.json()["in_app_events"].asJsonArray[0].asJsonObject["name"].asString })

        pulsate.onMessageReceived(action("temp_ban", "false"))
        assertTrue(PulsateTestHost.await { !throttle.getTemporaryBan() })
        pulsate.onMessageReceived(action("temp_ban", "true"))
        assertTrue(PulsateTestHost.await { throttle.getTemporaryBan() })

        // A ban lasts as long as the server has set: one of a second ends by itself.
        pulsate.onMessageReceived(action("temp_ban", "false"))
        // Sets the ban length to 1000 ms. The ban set after it should then lift by itself.
        pulsate.onMessageReceived(action("request_ban_duration_millis", "1000"))
        assertTrue(PulsateTestHost.await { runBlocking { settings.getInternalSettings().banDurationMillis } == 1000L })
        Thread.sleep(300) // the handler reloads the stored settings just after writing them
        pulsate.onMessageReceived(action("temp_ban", "true"))
        assertTrue(PulsateTestHost.await { throttle.getTemporaryBan() })
        // Once the 1000 ms pass, the ban is lifted without another push.
        assertTrue(PulsateTestHost.await { !throttle.getTemporaryBan() })
    }

    @Test
    fun pushPreferenceReachesTheServerAfterItsWait() {
        val fcmManager = PulsateProvider.getDI().pulsateManager().pulsateFcmManager
        // Must run before the preference changes, so the wait that change starts uses the scope
        // that skips delays.
        skipWaits(fcmManager)
        pulsate.setPushNotificationEnabled(true) // as it already is: nothing to send
        // No local PUSH_ENABLED value is kept when the preference does not change.
        assertTrue(PulsateTestHost.await { PulsateProvider.getDI().dataManager().getLocalValue("PUSH_ENABLED") == null })
        pulsate.setPushNotificationEnabled(false)
        val path = "/api/mobile/v2/general/update_push_preferences"
        assertTrue(PulsateTestHost.await { app.requests(path).isNotEmpty() })
        // Only one update request is sent for the change.
        assertEquals(1, app.requests(path).size)
        // The server records the device's user as opted out of push.
        assertEquals(true, app.devices().single().user("").optedOutOfPush())
        assertTrue(PulsateTestHost.await { runBlocking { pulsate.isPushNotificationEnabled() } == false })
    }

    // ---------------------------------------------------------------- helpers

    private fun push(data: Map<String, String>) = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build()

    /**
     * Builds an SDK action push with the given action name and value.
     */
    private fun action(action: String, value: String) = push(mapOf("sender" to "Pulsate", "action" to action, "action_value" to value))

    /**
     * Notifications are posted with the hash of their guid as id. !! fails if none is showing.
     */
    private fun notification(guid: String): Notification = notifications.getNotification(guid.hashCode())!!

    /** Android starting the activity a PendingIntent holds; returns the screen it opens next. */
    private fun open(pendingIntent: PendingIntent): Intent {
        val intent = shadowOf(pendingIntent).savedIntent
        // The click activity handles content intents. Any other intent is run through the button
        // activity.
        val activity = when (intent.component?.className) {
            PulsateNotificationClickActivity::class.java.name ->
                Robolectric.buildActivity(PulsateNotificationClickActivity::class.java, intent).create().get()
            else -> Robolectric.buildActivity(PulsateNotificationClickButtonActivity::class.java, intent).create().get()
        }
        // Both activities must finish at once after starting the next screen.
        assertTrue(activity.isFinishing)
        // A button that opens nothing, such as dismiss, yields an empty Intent.
        return shadowOf(activity).nextStartedActivity ?: Intent()
    }

    /** Runs the SDK's call-to-action screen; returns the link it opens. */
    private fun runCallToAction(intent: Intent): String? {
        assertEquals(PulsateCallToActionActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PulsateCallToActionActivity::class.java, intent).create().get()
        // Returns the data of the intent the call-to-action screen starts, or null if it starts
        // none.
        return shadowOf(activity).nextStartedActivity?.dataString
    }

    /** The manager's one-minute wait passes at once (its scope's dispatcher skips delays). */
    @OptIn(InternalCoroutinesApi::class)
    private fun skipWaits(listener: Any) {
        // A dispatcher that runs blocks on Dispatchers.IO and, as a Delay, resumes any delay at
        // once whatever its length.
        val noDelay = object : CoroutineDispatcher(), Delay {
            override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
            override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
                dispatch(continuation.context, Runnable { continuation.resumeWith(Result.success(Unit)) })
        }
        // The field is declared on PulsateLifecycleListener, so it is looked up there and set on
        // the given manager instance.
        val field = com.obvora.internal.lifecycle.PulsateLifecycleListener::class.java.getDeclaredField("mScope")
        field.isAccessible = true
        // SupervisorJob keeps one failing child from cancelling the others in the new scope.
        field.set(listener, CoroutineScope(SupervisorJob() + noDelay))
    }
}

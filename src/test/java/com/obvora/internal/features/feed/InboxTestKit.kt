package com.obvora.internal.features.feed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.stubs.server.PulsateStandInServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the inbox tests share: the manager, inbox items in the server's JSON, screens and clicks. */
internal object InboxTestKit {

    val token: String get() = PulsateStandInServer.tokenFor(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY)
    /**
     * Evaluated on each access, so it follows whichever server the test host started last.
     */
    val app: PulsateStandInServer.App get() = PulsateTestHost.server.app(token)

    /**
     * Starts the SDK as [PulsateTestHost.start] does, with Rx's main thread the real main looper
     * again: the screens set LiveData and views from observeOn(mainThread()).
     */
    fun start() {
        PulsateTestHost.start()
        // Must run after PulsateTestHost.start, which installs the handler this clears.
        io.reactivex.rxjava3.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(null)
    }

    fun manager(): IPulsateManager =
        PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /**
     * In seconds, like last_interaction_at and created_at in the JSON below.
     */
    private val now get() = System.currentTimeMillis() / 1000

    /** A card: a headline and two front buttons (a link with an in-app event, the back); text, table and a button behind. */
    fun card(guid: String, headline: String, age: Long = 100) = json(
        """{"type":"card","guid":"$guid","campaign_guid":"$guid","is_campaign_unread":true,
        "last_interaction_at":${now - age},"expiry_at":0,
        "front":[{"type":"headline","position":0,"attrs":[{"text":"$headline"}]},
          {"type":"call_to_action","position":1,"attrs":[
            {"order_number":"1","label":"Open","destination_type":"url","destination":"https://example.com/$guid",
             "in_app_events":[{"value":"opened_$guid"}]},
            {"order_number":"2","label":"More","destination_type":"card_back","destination":""}]}],
        "back":[{"type":"text","position":0,"attrs":[{"text":"Back of $headline"}]},
          {"type":"table","position":1,"attrs":[{"rows":[{"label":"Price","value":"10 EUR"},{"label":"Until","value":"May"}]}]},
          {"type":"call_to_action","position":2,"attrs":[
            {"order_number":"1","label":"Buy","destination_type":"url","destination":"https://example.com/buy"}]}]}"""
    )

    /** A talk with an admin greeting and the user's answer, [unread] admin messages unread. */
    fun talk(guid: String, subject: String, unread: Int = 0, age: Long = 50) = json(
        """{"type":"talk","guid":"$guid","subject":"$subject","user_messages_unread":$unread,"both_replied":true,
        "last_interaction_at":${now - age},"admin":{"name":"Ann Admin","job_title":"Support","avatar":""},
        "user":{"fullname":"","avatar":""},
        "last_messages":[{"content":"Thanks, that helps","sender":"user","created_at":${now - age}},
          {"content":"Welcome aboard, how can we help you today?","sender":"admin","created_at":${now - age - 10}}]}"""
    )

    /** Builds the activity Android would start from [intent] (resumed and shown), letting its loads finish. */
    fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T {
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Runs queued main-looper work, such as results the screens observe on the main thread.
        idle()
        return activity
    }

    /** The inbox screen the SDK asked Android to start, built as Android would. */
    fun openStartedInbox(): PulsateInboxActivity {
        val intent = nextStarted()
        assertTrue("started: $intent", intent?.component?.className == PulsateInboxActivity::class.java.name)
        return open(PulsateInboxActivity::class.java, intent!!)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The inbox fragment on top of the navigation host. */
    fun top(activity: PulsateInboxActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.pulsate_nav_host_fragment) as NavHostFragment
        // The last child fragment is the one on top of the back stack.
        return host.childFragmentManager.fragments.last()
    }

    /** Waits for the fragment of [cls] to be on top of the inbox. */
    fun <T : Fragment> awaitTop(activity: PulsateInboxActivity, cls: Class<T>): T {
        // A fragment with no view yet has not been laid out, so both conditions are awaited.
        assertTrue("${cls.simpleName} on top", PulsateTestHost.await { cls.isInstance(top(activity)) && top(activity).view != null })
        @Suppress("UNCHECKED_CAST")
        return top(activity) as T
    }

    /** Lays the list out tall enough for every row to be bound; returns the rows. */
    fun rows(recycler: RecyclerView): List<View> {
        // 20000 px exactly makes the RecyclerView bind every row, not only the ones a phone screen
        // would show.
        recycler.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** A user's tap: past the SDK's one-second guard against double taps. */
    fun tap(view: View) {
        // 1100 ms moves the main looper's clock past the one-second guard, so the tap is not taken
        // as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // performClick returns false when the view has no click listener; the message names the
        // view's id.
        assertTrue("tap on ${view.resources.getResourceEntryName(view.id)}", view.performClick())
        idle()
    }

    fun user(): PulsateStandInServer.User {
        assertTrue(PulsateTestHost.await { app.devices().isNotEmpty() })
        val device = app.devices().first()
        // The server keys users by the device's alias.
        return device.user(device.alias())
    }
}

/** Waits for what an IPulsateValueListener call delivers; an error fails the test. */
internal fun <T> valueOf(call: (com.obvora.external.pulsate.listener.IPulsateValueListener<T>) -> Unit): T {
    // Unit marks "no answer yet". A success is wrapped in a list, so a null value is still told
    // apart from no answer.
    val result = java.util.concurrent.atomic.AtomicReference<Any?>(Unit)
    call(object : com.obvora.external.pulsate.listener.IPulsateValueListener<T> {
        override fun onSuccess(value: T) = result.set(listOf(value))
        override fun onError(e: Throwable) = result.set(e)
    })
    assertTrue("answer", PulsateTestHost.await { result.get() != Unit })
    val answer = result.get()
    // Rethrown as AssertionError with the error as its cause.
    if (answer is Throwable) throw AssertionError(answer)
    @Suppress("UNCHECKED_CAST")
    return (answer as List<T>)[0]
}

/** The next activity the SDK asked Android to start. */
internal fun nextStarted(): Intent? = shadowOf(PulsateTestHost.application).nextStartedActivity

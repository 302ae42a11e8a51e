/*
 * Drives talk threads under Robolectric through InboxTestKit, against the test host's server
 * seeded with one card and one talk that has an unread message. Helpers open the feed, then the
 * talk through its reply button, and send types and taps send the way a user would. Assertions
 * check the screen and also the requests and records kept on the server. One test works on the
 * thread view model alone, and another opens a talk twice, once with the initials setting on and
 * once with it off.
 */
package com.obvora.internal.features.feed

import android.view.View
import android.widget.TextView
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.internal.features.feed.InboxTestKit.app
import com.obvora.internal.features.feed.InboxTestKit.awaitTop
import com.obvora.internal.features.feed.InboxTestKit.card
import com.obvora.internal.features.feed.InboxTestKit.idle
import com.obvora.internal.features.feed.InboxTestKit.manager
import com.obvora.internal.features.feed.InboxTestKit.openStartedInbox
import com.obvora.internal.features.feed.InboxTestKit.rows
import com.obvora.internal.features.feed.InboxTestKit.talk
import com.obvora.internal.features.feed.InboxTestKit.tap
import com.obvora.internal.features.feed.InboxTestKit.user
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.features.feed.feed.ui.PulsateFeedFragment
import com.obvora.internal.features.feed.thread.PulsateThreadFragment
import com.obvora.internal.features.feed.thread.model.PulsateThreadViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16 (and the initials setting of job 17): a talk thread, its messages, and new threads. */
@RunWith(RobolectricTestRunner::class)
class PulsateThreadTest {

    /**
     * Server paths for a message in an existing talk and for a new talk; tests count the requests
     * made to each.
     */
    private val create = "/api/mobile/v2/messages/create_message"
    private val createTalk = "/api/mobile/v2/messages/create_talk"

    @Before
    fun setUp() {
        InboxTestKit.start()
        app.addInboxItem(card("c1", "Spring sale", age = 100))
            .addInboxItem(talk("t1", "Hello", unread = 1, age = 50))
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    private fun openFeed(): Pair<PulsateInboxActivity, PulsateFeedFragment> {
        manager().showFeed()
        val inbox = openStartedInbox()
        val feed = awaitTop(inbox, PulsateFeedFragment::class.java)
        // Two items: the seeded card and the talk.
        assertTrue(PulsateTestHost.await { feed.mAdapter?.itemCount == 2 })
        return inbox to feed
    }

    private fun openTalk(): Pair<PulsateInboxActivity, PulsateThreadFragment> {
        val (inbox, feed) = openFeed()
        // The talk row is the first row with a reply button.
        val talkRow = rows(feed._mBinding!!.activityInboxContent.aicRecyclerView)
            .first { it.findViewById<View>(R.id.btn_reply) != null }
        tap(talkRow.findViewById(R.id.btn_reply))
        val thread = awaitTop(inbox, PulsateThreadFragment::class.java)
        // The seeded talk holds two messages, so the thread is ready once both are bound.
        assertTrue(PulsateTestHost.await { thread.mAdapter?.itemCount == 2 })
        return inbox to thread
    }

    /** The user types into the message field (so it has the focus) and taps send. */
    private fun send(thread: PulsateThreadFragment, message: String) {
        val bar = thread.mBindingBottomBar
        // Past the one-second guard against double taps and the screen's one-second status timers.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        bar.messageText.setText(message)
        // requestFocus returns true only if the field could take the focus, so a failure shows up
        // here rather than at send.
        assertTrue(bar.messageText.requestFocus())
        // Robolectric answers Activity.getCurrentFocus from its own record.
        org.robolectric.Shadows.shadowOf(thread.requireActivity()).setCurrentFocus(bar.messageText)
        // performClick returns true only when a click listener ran.
        assertTrue(bar.sendBtn.performClick())
        idle()
    }

    /**
     * Texts of the bound message rows, in list order.
     */
    private fun messages(thread: PulsateThreadFragment): List<String> =
        rows(thread.mBindingThread.recyclerView).map { it.findViewById<TextView>(R.id.text_message).text.toString() }

    @Test
    fun aTalkThreadLoadsAndSendsAMessage() {
        val (inbox, thread) = openTalk()
        // The toolbar shows the talk's title.
        assertEquals("Hello", inbox.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("Welcome aboard, how can we help you today?", "Thanks, that helps"), messages(thread))

        // A blank message is not sent.
        send(thread, "   ")
        // A blank message shows the not-sent status and makes no request.
        assertEquals("Message not sent", thread.mBindingBottomBar.sendingStatus.text.toString())
        assertTrue(PulsateTestHost.server.requests(create).isEmpty())

        send(thread, "Can I pay by card, please?")
        // The sent message is awaited as a third row.
        assertTrue(PulsateTestHost.await { thread.mAdapter?.itemCount == 3 })
        val sent = PulsateTestHost.server.requests(create).single().json()
        assertEquals("t1", sent.get("talk_guid").asString)
        assertEquals("Can I pay by card, please?", sent.get("content").asString)
        // The server stored it as the latest message of talk t1.
        assertEquals("Can I pay by card, please?", user().messages("t1").last().get("content").asString)
        assertEquals("Can I pay by card, please?", messages(thread).last())
    }

    @Test
    fun aNewThreadIsCreatedWithItsCategory() {
        val (inbox, feed) = openFeed()
        tap(feed._mBinding!!.createThreadButton)
        val thread = awaitTop(inbox, PulsateThreadFragment::class.java)
        val binding = thread._mBinding!!
        // A new thread has no guid yet, so the screen shows the new-message title and a category
        // picker.
        assertTrue(PulsateTestHost.await { binding.toolbarTitle.text.toString() == "New message" })
        // Four categories are offered; the later checks rely on index 3 being Other and index 1
        // being Feedback.
        assertEquals(4, binding.categorySpinner.adapter.count)

        // "Other" wants a subject; without one nothing is created.
        binding.categorySpinner.setSelection(3)
        idle()
        send(thread, "Where is my order?")
        assertTrue(PulsateTestHost.server.requests(createTalk).isEmpty())

        binding.categorySpinner.setSelection(1)
        idle()
        send(thread, "Where is my order?")
        assertTrue(PulsateTestHost.await { PulsateTestHost.server.requests(createTalk).isNotEmpty() })
        val talk = PulsateTestHost.server.requests(createTalk).single().json().getAsJsonObject("talk")
        // The subject is taken from the chosen category's name.
        assertEquals("feedback", talk.get("category").asString)
        assertEquals("Feedback", talk.get("subject").asString)
        assertEquals("Where is my order?", talk.getAsJsonObject("message_attributes").get("content").asString)
        val created = user().inbox().single { it.get("category")?.asString == "feedback" }
        // The new thread is then shown with its first message.
        assertTrue(PulsateTestHost.await { thread.threadGuid == created.get("guid").asString && thread.mAdapter?.itemCount == 1 })
        assertEquals(listOf("Where is my order?"), messages(thread))
    }

    @Test
    fun aThreadLoadsAfterACallThatHadNothingToLoad() {
        // The view model is used directly, with no screen attached.
        val model = PulsateThreadViewModel()
        model.mFeedItem = PulsateFeedItemTalk.createEmptySelf().apply { guid = "-1" }
        model.getMessages("-1", true)   // a new thread: nothing to load yet
        // The same model is then given the real talk; its second call must still load both
        // messages even though the first found nothing.
        model.mFeedItem = valueOf { manager().getFeed(1, it) }.mFeed.feedItems.first { it.guid == "t1" } as PulsateFeedItemTalk
        model.getMessages("t1", true)
        assertTrue(PulsateTestHost.await { model.threadStateLiveData.value?.mGetMessage?.messages?.size == 2 })
    }

    @Test
    fun theUsersInitialsStandForTheirAvatarWhenAsked() {
        val manager = manager()
        // A first and last name that give the initials AL.
        manager.updateFirstName("Ada")
        manager.updateLastName("Lovelace")
        manager.setOnInboxRightButtonClickListener(null)
        manager.useInitialsForUserAvatar(true)
        // The setting is read back through the manager before any thread opens.
        assertTrue(valueOf { manager.isUseInitialsEnabled(it) })
        val (_, thread) = openTalk()
        val bar = thread.mBindingBottomBar
        assertTrue(PulsateTestHost.await { bar.textAvatar.visibility == View.VISIBLE })
        assertEquals("AL", bar.textAvatar.text.toString())
        val userRow = rows(thread.mBindingThread.recyclerView)
            .first { it.findViewById<TextView>(R.id.text_message).text.toString() == "Thanks, that helps" }
        // The user's own message row shows the same initials as the bottom bar.
        assertEquals("AL", userRow.findViewById<TextView>(R.id.text_avatar).text.toString())

        // With the setting off, the next opened thread shows the avatar image and not the
        // initials.
        manager.useInitialsForUserAvatar(false)
        assertTrue(!valueOf { manager.isUseInitialsEnabled(it) })
        val (_, plain) = openTalk()
        assertTrue(PulsateTestHost.await { plain.mBindingBottomBar.userAvatar.visibility == View.VISIBLE })
        assertNotEquals("AL", plain.mBindingBottomBar.textAvatar.text.toString())
    }
}

/*
 * Drives the inbox end to end under Robolectric, against a server seeded before each test with two
 * cards and one talk. Each test works through the public manager. showFeed starts
 * PulsateInboxActivity, which the test builds from the started intent, then waits until
 * PulsateFeedFragment is on top and its adapter holds the items. getFeed and getUnreadCount answer
 * through listeners awaited by valueOf. The server is stopped after every test, so each one starts
 * from a fresh seed.
 */
package com.obvora.internal.features.feed

import android.view.View
import android.widget.TextView
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.listener.IPulsateUserUnauthorizedListener
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.features.feed.InboxTestKit.app
import com.obvora.internal.features.feed.InboxTestKit.awaitTop
import com.obvora.internal.features.feed.InboxTestKit.card
import com.obvora.internal.features.feed.InboxTestKit.manager
import com.obvora.internal.features.feed.InboxTestKit.openStartedInbox
import com.obvora.internal.features.feed.InboxTestKit.rows
import com.obvora.internal.features.feed.InboxTestKit.talk
import com.obvora.internal.features.feed.InboxTestKit.tap
import com.obvora.internal.features.feed.feed.ui.PulsateFeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 12, 13 and 17: opening the inbox, its feed, and the inbox settings an app makes. */
@RunWith(RobolectricTestRunner::class)
class PulsateInboxTest {

    @Before
    fun setUp() {
        InboxTestKit.start()
        // Ages are seconds subtracted from now in last_interaction_at: the talk (50) is newest,
        // then c1 (100), then c2 (200), which fixes the order every test expects.
        app.addInboxItem(card("c1", "Spring sale", age = 100))
            .addInboxItem(card("c2", "Summer sale", age = 200))
            .addInboxItem(talk("t1", "Hello", unread = 2, age = 50))
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    /**
     * Shared path from the manager call to a loaded feed. It waits for at least three adapter
     * items because the items arrive after the fragment's view already exists.
     */
    private fun openFeed(): Pair<PulsateInboxActivity, PulsateFeedFragment> {
        manager().showFeed()
        val activity = openStartedInbox()
        val feed = awaitTop(activity, PulsateFeedFragment::class.java)
        assertTrue(PulsateTestHost.await { (feed.mAdapter?.itemCount ?: 0) >= 3 })
        return activity to feed
    }

    @Test
    fun showFeedOpensTheInboxWithItsFeed() {
        val (_, feed) = openFeed()
        // rows() lays the list out 20000 px tall, so all three rows are bound, not only the ones a
        // phone screen would show.
        val rows = rows(feed._mBinding!!.activityInboxContent.aicRecyclerView)
        // Newest first: the talk, then the two cards.
        assertEquals(3, rows.size)
        // The talk row shows its newest message, the user's answer, not the older admin greeting.
        assertEquals("Thanks, that helps", rows[0].findViewById<TextView>(R.id.first_user_text_message).text.toString())
        assertEquals(
            listOf("Spring sale", "Summer sale"),
            rows.drop(1).map { it.findViewById<TextView>(R.id.item_text_header).text.toString() }
        )
        // With items loaded, the empty-state layout must not be visible.
        assertNotEquals(View.VISIBLE, feed._mBinding!!.activityInboxContent.activityInboxEmpty.aieLayout.visibility)
    }

    @Test
    fun getFeedAndUnreadCountAnswerFromTheServerAndTheFeedFallsBackToItsCopy() {
        val manager = manager()
        val state = valueOf { manager.getFeed(1, it) }
        assertEquals(listOf("t1", "c1", "c2"), state.mFeed.feedItems.map { it.guid })
        assertTrue(state.mFeed.feedItems[0] is PulsateFeedItemTalk && state.mFeed.feedItems[1] is PulsateFeedItemCard)
        // The expected 4 equals the talk's 2 unread messages plus the 2 cards flagged
        // is_campaign_unread.
        assertEquals(4, state.mFeed.totalUnread)
        assertEquals(2, (state.mFeed.feedItems[0] as PulsateFeedItemTalk).userMessagesUnread)
        // Index 1 is c1. Its back holds a single call to action, Buy, so single() also fails if
        // the front's Open or More end up in this list.
        assertEquals(
            "Buy",
            (state.mFeed.feedItems[1] as PulsateFeedItemCard).getBackCallToActionAttrs().single().label
        )

        // The server fails once: the feed comes from the copy kept of the last answer, flagged.
        PulsateTestHost.server.failOnce("/api/mobile/v2/messages/get_inbox", 500, "Internal Server Error")
        val offline = valueOf { manager.getFeed(1, it) }
        assertEquals(listOf("t1", "c1", "c2"), offline.mFeed.feedItems.map { it.guid })
        // The copy is marked through mPulsateNetworkState: the inbox error string and
        // connected=false, while the items match the first answer.
        assertEquals(R.string.pulsate_server_inbox_error, offline.mPulsateNetworkState.message)
        assertFalse(offline.mPulsateNetworkState.connected)

        // The unread count asked after the one-time failure still matches the first total.
        assertEquals(4, valueOf<Int> { manager.getUnreadCount(it) })
    }

    @Test
    fun anUnauthorizedUserIsTurnedAwayAndTheInboxReplayedOnceAuthorized() {
        val manager = manager()
        // Counts listener calls; the refused inbox must raise it exactly once and finish itself.
        var turnedAway = 0
        manager.setUserUnauthorizedListener(object : IPulsateUserUnauthorizedListener {
            override fun onUnauthorizedAction() {
                turnedAway++
            }
        })
        // Even with the user unauthorized, showFeed still starts the inbox activity, which then
        // reports to the listener and finishes.
        manager.setUserAuthorized(false)
        assertFalse(valueOf { manager.isUserAuthorized(it) })
        manager.showFeed()
        val refused = openStartedInbox()
        assertTrue(PulsateTestHost.await { turnedAway == 1 && refused.isFinishing })

        manager.setUserAuthorized(true)
        assertTrue(valueOf { manager.isUserAuthorized(it) })
        // Replays the refused showFeed, so a second inbox activity is started, this time showing
        // all three items.
        manager.showLastUnauthorizedMessage()
        val inbox = openStartedInbox()
        val feed = awaitTop(inbox, PulsateFeedFragment::class.java)
        assertTrue(PulsateTestHost.await { (feed.mAdapter?.itemCount ?: 0) == 3 })
        assertFalse(inbox.isFinishing)
        // The count staying at 1 shows that the replay did not pass through the unauthorized path
        // again.
        assertEquals(1, turnedAway)
        // The message is replayed once only.
        manager.showLastUnauthorizedMessage()
        // nextStarted is null when no activity was asked for, so the second replay started
        // nothing.
        assertNull(nextStarted())
    }

    @Test
    fun theInboxButtonsFollowTheAppsSettings() {
        val manager = manager()
        // Counts taps on the toolbar's right button while a listener is set.
        var rightClicks = 0
        manager.setOnInboxRightButtonClickListener { rightClicks++ }
        // Settings are made before openFeed, since each check is done on a freshly built screen.
        manager.setNewThreadButtonEnabled(false)
        assertFalse(valueOf { manager.isNewThreadButtonEnabled(it) })
        val (_, feed) = openFeed()
        val binding = feed._mBinding!!
        // A set listener makes the right button visible. tap() first advances the main looper 1.1
        // s, past the SDK's double-tap guard.
        assertEquals(View.VISIBLE, binding.toolbarRightButton.visibility)
        tap(binding.toolbarRightButton)
        assertEquals(1, rightClicks)
        assertEquals(View.GONE, binding.createThreadButton.visibility)

        // Clearing the listener and enabling new threads, then opening a second inbox, checks that
        // each new screen reads the settings again: the right button is gone and the create-thread
        // button shows.
        manager.setOnInboxRightButtonClickListener(null)
        manager.setNewThreadButtonEnabled(true)
        assertTrue(valueOf { manager.isNewThreadButtonEnabled(it) })
        val (_, again) = openFeed()
        assertEquals(View.GONE, again._mBinding!!.toolbarRightButton.visibility)
        assertEquals(View.VISIBLE, again._mBinding!!.createThreadButton.visibility)
    }
}

/*
 * Drives the card flow end to end under Robolectric through InboxTestKit, against the test host's
 * server seeded with two campaign cards and one talk. Tests open screens through the manager or
 * through intents, wait for asynchronous results with PulsateTestHost.await, and then check both
 * the views and what the server recorded. Every test begins from a fresh kit in setUp and stops
 * the server in tearDown.
 */
package com.obvora.internal.features.feed

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.feed.InboxTestKit.app
import com.obvora.internal.features.feed.InboxTestKit.awaitTop
import com.obvora.internal.features.feed.InboxTestKit.card
import com.obvora.internal.features.feed.InboxTestKit.manager
import com.obvora.internal.features.feed.InboxTestKit.open
import com.obvora.internal.features.feed.InboxTestKit.openStartedInbox
import com.obvora.internal.features.feed.InboxTestKit.rows
import com.obvora.internal.features.feed.InboxTestKit.talk
import com.obvora.internal.features.feed.InboxTestKit.tap
import com.obvora.internal.features.feed.InboxTestKit.user
import com.obvora.internal.features.feed.card.PulsateCardBackFragment
import com.obvora.internal.features.feed.card.PulsateCardFrontFragment
import com.obvora.internal.features.feed.feed.ui.PulsateFeedFragment
import com.obvora.internal.features.feed.viewholder.PulsateCardViewHolder
import com.obvora.internal.util.PulsateCallToActionActivity
import com.obvora.internal.util.PulsateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 14 and 15: a card's front and back, its call-to-action buttons, and archiving. */
@RunWith(RobolectricTestRunner::class)
class PulsateCardTest {

    @Before
    fun setUp() {
        InboxTestKit.start()
        // Three items are seeded, which is why feedRows waits for an item count of 3.
        app.addInboxItem(card("c1", "Spring sale", age = 100))
            .addInboxItem(card("c2", "Summer sale", age = 200))
            .addInboxItem(talk("t1", "Hello", age = 50))
    }

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed.
        PulsateTestHost.server.stop()
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; Buttons are
     * TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits for all three seeded items before reading the attached rows, so a row lookup cannot
     * run against a half-filled list.
     */
    private fun feedRows(): Pair<PulsateFeedFragment, List<View>> {
        manager().showFeed()
        val feed = awaitTop(openStartedInbox(), PulsateFeedFragment::class.java)
        assertTrue(PulsateTestHost.await { feed.mAdapter?.itemCount == 3 })
        return feed to rows(feed._mBinding!!.activityInboxContent.aicRecyclerView)
    }

    @Test
    fun aCardOpensToItsFrontAndFlipsToItsBack() {
        val manager = manager()
        // Takes card c1 from page 1 of the feed as the manager returns it.
        val card = valueOf { manager.getFeed(1, it) }.mFeed.feedItems.first { it.guid == "c1" }
        manager.handleFeedClick(card, PulsateUtils.PulsateCardDestination.CARD)
        // The call-to-action screen passes the card on to the inbox, which opens its front.
        val cta = nextStarted()!!
        assertEquals(PulsateCallToActionActivity::class.java.name, cta.component!!.className)
        open(PulsateCallToActionActivity::class.java, cta)
        val inbox = openStartedInbox()
        val front = awaitTop(inbox, PulsateCardFrontFragment::class.java)
        val list = front.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one card is expected, so the single() below fails if none or more are bound.
        assertTrue(PulsateTestHost.await { list.adapter?.itemCount == 1 })
        val row = rows(list).single()
        assertEquals("Spring sale", row.findViewById<TextView>(R.id.item_text_header).text.toString())
        val more = row.findViewById<Button>(R.id.btn_card_two)
        // In the seeded card, button two is labelled More, and tapping it flips the card to its
        // back.
        assertEquals("More", more.text.toString())

        tap(more)
        val back = awaitTop(inbox, PulsateCardBackFragment::class.java)
        val content = back.requireView().findViewById<View>(R.id.main_background)
        // The back fills in after the fragment appears, so its text is awaited rather than read at
        // once; price and value must be in one text.
        assertTrue(PulsateTestHost.await { texts(content).contains("Back of Spring sale") })
        assertTrue(texts(content).any { it.contains("Price") && it.contains("10 EUR") })
        val buy = back.requireView().findViewById<Button>(R.id.btn_card_back_one)
        assertEquals(View.VISIBLE, buy.visibility)
        assertEquals("Buy", buy.text.toString())
        // The seeded back has a single call to action, so the second button stays GONE.
        assertEquals(View.GONE, back.requireView().findViewById<Button>(R.id.btn_card_back_two).visibility)

        // What the user did is kept for the next user update (sent after a 30 s quiet time).
        val actions = { kotlinx.coroutines.runBlocking { com.obvora.internal.PulsateProvider.getDI().userUseCases().getUserActions() }
            .map { com.obvora.internal.util.PulsateUtils.getGson().toJsonTree(it).asJsonObject.get("key").asString } }
        // Each recorded action is read through its JSON "key". Button two's click and the back
        // impression must both be recorded, while button one was never tapped and must have no
        // click.
        assertTrue(PulsateTestHost.await { actions().containsAll(listOf("card_front_button_click_two", "card_back_impression")) })
        assertTrue(actions().none { it == "card_front_button_click_one" })
    }

    @Test
    fun anExpiredCardIsRefusedWithAnAlert() {
        manager()
        // An expiry one minute in the past, in Unix seconds, passed as a string.
        val past = (System.currentTimeMillis() / 1000 - 60).toString()
        val inbox = open(
            PulsateInboxActivity::class.java,
            PulsateInboxActivity.createIntent("CardFrontActivity", "c2", past, PulsateConstants.CTAOrigin.NOTIFICATION)
        )
        // The alert is awaited, and then its text is read from the dialog's standard
        // android.R.id.message view.
        assertTrue(PulsateTestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("This notification has expired.", message.text.toString())
        // The refused card leaves the feed on top instead of its front.
        assertTrue(InboxTestKit.top(inbox) is PulsateFeedFragment)

        // An expiry left empty is no expiry.
        val inbox2 = open(
            PulsateInboxActivity::class.java,
            PulsateInboxActivity.createIntent("CardFrontActivity", "c2", "", PulsateConstants.CTAOrigin.NOTIFICATION)
        )
        // awaitTop is the check here: it fails unless the front screen comes up.
        awaitTop(inbox2, PulsateCardFrontFragment::class.java)
    }

    @Test
    fun aCallToActionButtonOpensItsLinkAndSendsItsEvent() {
        val (_, rows) = feedRows()
        val spring = rows.first { it.findViewById<TextView>(R.id.item_text_header)?.text?.toString() == "Spring sale" }
        val open = spring.findViewById<Button>(R.id.btn_card_one)
        // The label comes from card c1's first front call to action.
        assertEquals("Open", open.text.toString())
        tap(open)

        val cta = nextStarted()!!
        assertEquals(PulsateCallToActionActivity::class.java.name, cta.component!!.className)
        // The call-to-action activity only passes the link on: it starts the view intent and
        // finishes at once, which isFinishing confirms.
        val trampoline = open(PulsateCallToActionActivity::class.java, cta)
        assertTrue(trampoline.isFinishing)
        val link = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/c1", link.dataString)
        // The event reaches the server asynchronously, so the test waits on the user's event
        // record.
        assertTrue(PulsateTestHost.await {
            user().events().any { it.get("name").asString == "opened_c1" }
        })
    }

    @Test
    fun aRecycledCardRowTakesTheLayoutsButtonColoursBack() {
        val autumn = card("c3", "Autumn sale", age = 300)
        // The colours go on the first attrs of the card's second front part, the call to action
        // that button one shows.
        autumn.getAsJsonArray("front")[1].asJsonObject.getAsJsonArray("attrs")[0].asJsonObject.apply {
            addProperty("btn_color", "#D32F2F")
            addProperty("txt_color", "#FFEB3B")
        }
        app.addInboxItem(autumn)
        manager().showFeed()
        val feed = awaitTop(openStartedInbox(), PulsateFeedFragment::class.java)
        // Four items now, with c3 added.
        assertTrue(PulsateTestHost.await { feed.mAdapter?.itemCount == 4 })
        val list = feed._mBinding!!.activityInboxContent.aicRecyclerView
        // Only card rows are kept; the talk row's holder is of another type.
        val holders = rows(list).mapNotNull { list.getChildViewHolder(it) as? PulsateCardViewHolder }
        val coloured = holders.first { it.pulsateFeedItem?.guid == "c3" }
        val plain = holders.first { it.pulsateFeedItem?.guid == "c1" }
        val button = { holder: PulsateCardViewHolder -> holder.mBinding.cardContent.btnCardOne }
        // This confirms the autumn row really shows its template text colour before the rebind.
        assertEquals(Color.parseColor("#FFEB3B"), button(coloured).currentTextColor)

        // The list reuses the autumn row for the spring card, which has no colours of its own.
        feed.mAdapter!!.onBindViewHolder(coloured, list.getChildAdapterPosition(plain.itemView))
        assertEquals("Open", button(coloured).text.toString())
        assertEquals(button(plain).currentTextColor, button(coloured).currentTextColor)
        // Tint lists are compared by their string form.
        assertEquals(ViewCompat.getBackgroundTintList(button(plain)).toString(), ViewCompat.getBackgroundTintList(button(coloured)).toString())
    }

    @Test
    fun archivingACardAndATalkReachesTheServerAndLeavesTheFeed() {
        val (feed, rows) = feedRows()
        val spring = rows.first { it.findViewById<TextView>(R.id.item_text_header)?.text?.toString() == "Spring sale" }
        // The delete button sits on the row even while a swipe hides it, so tap reaches it
        // directly.
        tap(spring.findViewById(R.id.image_button_delete))
        // The server's list of archived guids is awaited before the adapter is checked.
        assertTrue(PulsateTestHost.await { user().archived() == listOf("c1") })
        assertTrue(PulsateTestHost.await { feed.mAdapter!!.getFeedObjects().none { it?.guid == "c1" } })

        // Rows are read again because the list has changed; the talk row is the first one with a
        // reply button.
        val talkRow = rows(feed._mBinding!!.activityInboxContent.aicRecyclerView)
            .first { it.findViewById<View>(R.id.btn_reply) != null }
        tap(talkRow.findViewById(R.id.image_button_delete))
        assertTrue(PulsateTestHost.await { user().archived() == listOf("c1", "t1") })
        // Requests come back in the order they were sent: the first carries the card's guid as a
        // campaign and the second the talk's guid as a talk.
        val archive = PulsateTestHost.server.requests("/api/mobile/v2/general/archive").map { it.json() }
        assertEquals("[\"c1\"]", archive[0].get("campaigns_guids").toString())
        assertEquals("[\"t1\"]", archive[1].get("talks_guids").toString())
        assertTrue(PulsateTestHost.await { feed.mAdapter!!.getFeedObjects().none { it?.guid == "t1" } })
        // Only c2 remains on page 1, so both archived items are gone from what the manager
        // returns.
        assertEquals(listOf("c2"), valueOf { manager().getFeed(1, it) }.mFeed.feedItems.map { it.guid })
    }
}

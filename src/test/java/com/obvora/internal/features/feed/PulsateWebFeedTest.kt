package com.obvora.internal.features.feed

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.features.feed.InboxTestKit.app
import com.obvora.internal.features.feed.InboxTestKit.idle
import com.obvora.internal.features.feed.InboxTestKit.manager
import com.obvora.internal.features.feed.InboxTestKit.open
import com.obvora.internal.features.feed.html.ui.PulsateWebFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 18: the web feed screen loads the app's feed pages. */
@RunWith(RobolectricTestRunner::class)
class PulsateWebFeedTest {

    @Before
    fun setUp() {
        InboxTestKit.start()
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    /**
     * A main-frame GET with a user gesture, as a tapped link would be, carrying only [url]; it is
     * passed straight to the client's shouldOverrideUrlLoading.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun theWebFeedLoadsItsFeedAndAPostsBackSide() {
        val manager = manager()
        // The getFeed answer must have come back so that exactly one device is registered;
        // single() fails with none or several.
        valueOf { manager.getFeed(1, it) }
        val guid = app.devices().single().guid
        // The query the feed and the post back side must both carry, in this exact order, since
        // whole URL strings are compared.
        val params = "sdkAppId=${PulsateTestHost.APP_ID}&sdkAppKey=${PulsateTestHost.APP_KEY}&alias=&deviceGuid=$guid"

        val activity = open(PulsateWebFeedActivity::class.java, Intent(PulsateTestHost.application, PulsateWebFeedActivity::class.java))
        val feed = activity.findViewById<WebView>(R.id.feed_webView)
        val back = activity.findViewById<WebView>(R.id.feed_post_back_webView)
        assertTrue(PulsateTestHost.await { shadowOf(feed).lastLoadedUrl != null })
        assertEquals("${PulsateUrl.FEED_URL}?$params", shadowOf(feed).lastLoadedUrl)

        // A post's back link without a guid is taken and leads nowhere.
        val client = shadowOf(feed).webViewClient
        // The client returns true, taking the link, even though there is no guid to load.
        assertTrue(client.shouldOverrideUrlLoading(feed, link("pulsate://postBack")))
        idle()
        assertEquals(null, shadowOf(back).lastLoadedUrl)

        assertTrue(client.shouldOverrideUrlLoading(feed, link("pulsate://postBack?guid=p7")))
        assertTrue(PulsateTestHost.await { shadowOf(back).lastLoadedUrl != null })
        // Guid p7 becomes FEED_POST_URL/p7/back, followed by the same query as the feed.
        assertEquals("${PulsateUrl.FEED_POST_URL}/p7/back?$params", shadowOf(back).lastLoadedUrl)

        // Back steps down to the feed first, then leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The first back press loads about:blank into the back view instead of finishing the
        // activity.
        assertEquals("about:blank", shadowOf(back).lastLoadedUrl)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // With the back view already blank, the second press leaves the screen.
        assertTrue(activity.isFinishing)
    }
}

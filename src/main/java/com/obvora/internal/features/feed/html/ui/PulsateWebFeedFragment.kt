/*
 * Hosts three stacked WebViews (the feed, a post, and a post's back side) in one fragment and
 * switches which are visible from a destination LiveData in a view model shared with the activity.
 * Each new destination from the observer may call setupWebview, which configures the view, builds
 * a URL from stored settings and the active user alias on the IO dispatcher, and loads it. Links
 * with the custom pulsate scheme push new destinations back into the view model, closing the loop.
 * A shimmer placeholder covers loading and is removed when a main page finishes, when an error
 * dialog appears, or after a three-second timer. Back presses either finish the activity or step
 * down one layer, depending on the current destination.
 */
package com.obvora.internal.features.feed.html.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obvora.R
import com.obvora.databinding.WebFeedFragmentBinding
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.util.PulsateCallToActionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PulsateWebFeedFragment : Fragment() {

    /**
     * Assigned in onCreateView and otherwise read only through safe calls, so UI updates do
     * nothing while it is null.
     */
    private var mBinding: WebFeedFragmentBinding? = null
    /**
     * Scoped to the host activity, so the destination LiveData is shared with anything else using
     * this view model in the same activity and outlives this fragment's view.
     */
    private val mViewModel: PulsateWebFeedViewModel by activityViewModels()
    /**
     * Shared by all three WebViews and reset by every setupWebview call, so the total time logged
     * in onPageFinished counts from the most recent setup, which may belong to a different view
     * than the page that finished.
     */
    private var startTime = 0L
    /**
     * Holds only the timer started by showShimmerWithTimeout; the first timer launched in
     * onViewCreated is not stored here, so cancelling this job does not stop that one.
     */
    private var shimmerTimeoutJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WebFeedFragmentBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so it is removed with the view; being enabled, it takes over
        // back handling, and the activity closes only through the explicit finish below.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // At feed level back closes the activity; deeper, it pops one layer, e.g.
                    // FEED_POST_TO_BACK becomes BACK_TO_FEED_POST.
                    if (shouldNavigateBack()) {
                        activity?.finish()
                    } else {
                        switchWebviewVisibility()
                    }
                }
            })
        // The observer gets values only once the view lifecycle is started, after the shimmer
        // below is already showing, so the first load always starts under the shimmer.
        setupDestinationListener()

        mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.VISIBLE
        mBinding?.shimmerLayout?.shimmerViewContainer?.startShimmer()

        // Fallback: the shimmer is removed after three seconds whatever the page state, and if no
        // WebView is visible then, the feed view is shown so the screen is never left blank.
        lifecycleScope.launch {
            delay(3000)
            // Passing null hides only the shimmer and makes no view visible; it also cancels any
            // pending showShimmerWithTimeout timer.
            hideShimmerShowWebView(null)
            if (mBinding?.feedWebView?.visibility != View.VISIBLE && mBinding?.feedPostWebView?.visibility != View.VISIBLE && mBinding?.feedPostBackWebView?.visibility != View.VISIBLE) {
                mBinding?.feedWebView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps each destination to fixed visibilities for the three stacked views and loads pages only
     * on forward moves; the BACK_TO_ destinations change visibility alone, so pages already loaded
     * in those views are reused as they are.
     */
    fun setupDestinationListener() {
        mViewModel.pulsateFeedDestination.observe(viewLifecycleOwner) { destination ->
            when (destination) {
                is PulsateFeedDestination.FEED -> {
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.INVISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                    setupWebview(
                        mBinding?.feedWebView,
                        destination,
                        PulsateWebViewType.FEED_WEBVIEW
                    )
                }

                is PulsateFeedDestination.FEED_POST -> {
                    // Reloads the feed underneath as well as the post, so a FEED_POST that arrives
                    // directly still leaves a feed behind it for the back step.
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                    setupWebview(
                        mBinding?.feedWebView,
                        destination,
                        PulsateWebViewType.FEED_WEBVIEW
                    )
                    setupWebview(
                        mBinding?.feedPostWebView,
                        destination,
                        PulsateWebViewType.FEED_POST_WEBVIEW
                    )
                }

                is PulsateFeedDestination.FEED_POST_BACK -> {
                    // Set from the feed view's postBack link; the feed stays visible under the
                    // back view while the post view is hidden, and only the back view loads.
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.INVISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.VISIBLE
                    setupWebview(
                        mBinding?.feedPostBackWebView,
                        destination,
                        PulsateWebViewType.FEED_POST_BACK_WEBVIEW
                    )
                }

                is PulsateFeedDestination.FEED_POST_TO_BACK -> {
                    // Set from a post's postBack link; all three layers stay visible, so the post
                    // remains under the back view and reappears with BACK_TO_FEED_POST.
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.VISIBLE
                    setupWebview(
                        mBinding?.feedPostBackWebView,
                        destination,
                        PulsateWebViewType.FEED_POST_BACK_WEBVIEW
                    )
                }

                is PulsateFeedDestination.BACK_TO_FEED -> {
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.INVISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                }

                is PulsateFeedDestination.BACK_TO_FEED_POST -> {
                    mBinding?.feedWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostWebView?.visibility = View.VISIBLE
                    mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                }

                is PulsateFeedDestination.FEED_EXIT -> {}
            }
        }
    }

    /**
     * Configures the given view and loads the page for its type; each forward destination calls it
     * again, replacing the view's clients and restarting startTime. With a null view nothing is
     * configured or loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebview(
        webView: WebView?,
        destination: PulsateFeedDestination,
        type: PulsateWebViewType
    ) {
        startTime = System.currentTimeMillis()
        webView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
                builtInZoomControls = false
                displayZoomControls = false
                userAgentString = "$userAgentString PulsateSDK"
            }
            webChromeClient = WebChromeClient()
            // A fresh client per setup, so isError and startPageTime belong to this load of this
            // view only, and an error on one view never marks another.
            webViewClient = object : WebViewClient() {
                var isError = false
                var startPageTime = 0L
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Clearing isError here means a retry via reload starts clean, and an earlier
                    // failure does not carry into the next onPageFinished.
                    startPageTime = System.currentTimeMillis()
                    isError = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Delegates to the fragment so load timing and shimmer removal are shared by
                    // all three views.
                    this@PulsateWebFeedFragment.onPageFinished(view, url, startPageTime, isError)
                }

                @Suppress("DEPRECATION")
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame failures count: a failed sub-resource such as an image
                    // leaves the page shown and raises no dialog.
                    if (request?.isForMainFrame == true) {
                        // Maps platform error codes to localized text; e.g. ERROR_HOST_LOOKUP, the
                        // usual result when offline, becomes the no-internet message, and any
                        // unlisted code gets the generic one.
                        val errorMessage = when (error?.errorCode) {
                            WebViewClient.ERROR_CONNECT -> getContext().getString(R.string.pulsate_feed_error_failed_to_connect)
                            WebViewClient.ERROR_FILE -> getContext().getString(R.string.pulsate_feed_error_error_opening_file)
                            WebViewClient.ERROR_FILE_NOT_FOUND -> getContext().getString(R.string.pulsate_feed_error_file_not_found)
                            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> getContext().getString(R.string.pulsate_feed_error_unsupported_url)
                            WebViewClient.ERROR_TIMEOUT -> getContext().getString(R.string.pulsate_feed_error_time_out)
                            WebViewClient.ERROR_BAD_URL -> getContext().getString(R.string.pulsate_feed_error_malformed_url)
                            WebViewClient.ERROR_HOST_LOOKUP -> getContext().getString(R.string.pulsate_feed_error_no_internet_connection)
                            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> getContext().getString(R.string.pulsate_feed_error_ssl_handshake_failed)
                            else -> getContext().getString(R.string.pulsate_feed_error_unexpected_error)
                        }
                        isError = true
                        // The log prefers the platform's own description and falls back to the
                        // localized message.
                        logErrorHideShimmer(
                            view = view,
                            logMessage = "WebView onReceivedError HTTP error isForMainFrame: ${error?.description ?: errorMessage}",
                            errorMessage = errorMessage
                        )
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // As with load errors, only failed main-frame responses are handled.
                    if (request.isForMainFrame) {
                        val statusCode = errorResponse.statusCode
                        val reasonPhrase =
                            errorResponse.reasonPhrase
                                ?: getContext().getString(R.string.pulsate_feed_error_unknown_error)
                        // Listed codes get localized text; any other status is formatted inline,
                        // e.g. 503 with reason Service Unavailable gives HTTP Error 503: Service
                        // Unavailable.
                        val errorMessage = when (statusCode) {
                            403 -> getContext().getString(R.string.pulsate_feed_error_403)
                            404 -> getContext().getString(R.string.pulsate_feed_error_404)
                            500 -> getContext().getString(R.string.pulsate_feed_error_500)
                            else -> "HTTP Error $statusCode: $reasonPhrase."
                        }
                        // A main-frame 404 is passed over entirely: no isError and no dialog, so
                        // the server's 404 body stays and the shimmer clears normally when it
                        // finishes.
                        if (statusCode == 404) {
                            return
                        }
                        isError = true
                        logErrorHideShimmer(
                            view = view,
                            logMessage = "WebView onReceivedHttpError HTTP error isForMainFrame: $statusCode: $reasonPhrase $errorMessage",
                            errorMessage = errorMessage,
                        )
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Any SSL error, in any frame, is treated as a page failure with the SSL
                    // message and dialog.
                    isError = true
                    logErrorHideShimmer(
                        view = view,
                        logMessage = "WebView onReceivedSslError: SSL Error occurred. Unable to load the page.",
                        errorMessage = getContext().getString(R.string.pulsate_feed_error_ssl_error)
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // type is captured from this setupWebview call, so the same link is routed
                    // differently on each layer.
                    return overrideUrlFeed(view, request, type)
                }
            }
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // Settings and the alias come from suspend calls run on the IO dispatcher; loadUrl
            // must run on the main thread, hence the switch back.
            lifecycleScope.launch(Dispatchers.IO) {
                val params = getFeedParams()
                // For guid abc, a post view loads FEED_POST_URL/abc?params and a back view
                // FEED_POST_URL/abc/back?params; the feed view ignores the guid.
                val url = when (type) {
                    PulsateWebViewType.FEED_WEBVIEW -> PulsateUrl.FEED_URL + "?" + params
                    PulsateWebViewType.FEED_POST_WEBVIEW -> PulsateUrl.FEED_POST_URL + "/" + destination.feedPostGuid + "?" + params
                    PulsateWebViewType.FEED_POST_BACK_WEBVIEW -> PulsateUrl.FEED_POST_URL + "/" + destination.feedPostGuid + "/back?" + params
                }
                withContext(Dispatchers.Main) {
                    this@apply.loadUrl(url)
                }
            }
        }
    }

    /**
     * Logs two durations: since the last setupWebview (shared startTime) and since this client's
     * own page start.
     */
    private fun onPageFinished(view: WebView?, url: String?, startPageTime: Long, isError: Boolean) {
        val endTime = System.currentTimeMillis()
        val loadTime = endTime - startTime
        val pageLoadTime = endTime - startPageTime
        PulsateProvider.getNR()

        log("WebView finished loading in $loadTime ms")
        log("WebView page finished loading in $pageLoadTime ms")
        // about:blank is what switchWebviewVisibility loads to clear the back view; returning
        // early keeps its finish from revealing that hidden view.
        if (url?.contains("about:blank") == true) {
            return
        }
        // Hides the shimmer and makes this view visible only if the shimmer was still showing.
        hideShimmerShowWebView(view)
    }

    private fun overrideUrlFeed(
        view: WebView,
        request: WebResourceRequest,
        type: PulsateWebViewType
    ): Boolean {
        val url: Uri = request.url
        val host = url.host
        val scheme = url.scheme
        if (scheme == "pulsate" && host == "backbtn") {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return true
        } else if (scheme == "pulsate" && host == "postBack") {
            // A postBack link without a guid is consumed with no effect.
            val guidParam = url.getQueryParameter("guid") ?: return true
            val destination = when (type) {
                PulsateWebViewType.FEED_WEBVIEW -> PulsateFeedDestination.FEED_POST_BACK(guidParam)
                PulsateWebViewType.FEED_POST_WEBVIEW -> PulsateFeedDestination.FEED_POST_TO_BACK(
                    guidParam
                )

                // A back view cannot open a further back layer, so the link is consumed and
                // nothing changes.
                PulsateWebViewType.FEED_POST_BACK_WEBVIEW -> null
            }

            if (destination != null) {
                // The shimmer goes up before the destination changes so it covers the back view
                // while loading; its own timer is the fallback if the page never finishes.
                showShimmerWithTimeout()
                mViewModel.setPulsateFeedDestination(destination)
            }
            return true
        }
        val urlToLoad = url.toString()
        // The registered listener may claim the link by returning true; with no listener, or
        // false, the URL goes out as an ACTION_VIEW intent.
        if (Pulsate.mPulsateLinkListener?.onLinkTrigger(urlToLoad) == true) {
            return true
        } else {
            val uri = urlToLoad.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the intent start from view.context even when it is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            PulsateCallToActionActivity.openActivitySafely(view.context, intent)
        }
        return true
    }

    /**
     * Steps back one layer after stopping any shimmer; the back view is blanked in every branch
     * but FEED_EXIT, and the BACK_TO_ destinations set here only toggle visibility in the
     * observer, so nothing reloads.
     */
    private fun switchWebviewVisibility() {
        mBinding?.shimmerLayout?.shimmerViewContainer?.stopShimmer()
        mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.GONE
        when (val destination = mViewModel.pulsateFeedDestination.value) {
            is PulsateFeedDestination.FEED_POST, is PulsateFeedDestination.FEED_POST_BACK, is PulsateFeedDestination.BACK_TO_FEED_POST -> {
                mBinding?.feedPostBackWebView?.loadUrl("about:blank")
                mBinding?.feedWebView?.visibility = View.VISIBLE
                mBinding?.feedPostWebView?.visibility = View.INVISIBLE
                mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                mViewModel.setPulsateFeedDestination(PulsateFeedDestination.BACK_TO_FEED)
            }

            is PulsateFeedDestination.FEED_POST_TO_BACK -> {
                // From a back view opened over a post, back returns to that post, keeping its
                // guid.
                mBinding?.feedPostBackWebView?.loadUrl("about:blank")
                mBinding?.feedWebView?.visibility = View.VISIBLE
                mBinding?.feedPostWebView?.visibility = View.VISIBLE
                mBinding?.feedPostBackWebView?.visibility = View.INVISIBLE
                mViewModel.setPulsateFeedDestination(
                    PulsateFeedDestination.BACK_TO_FEED_POST(
                        destination.feedPostGuid
                    )
                )
            }

            is PulsateFeedDestination.FEED, is PulsateFeedDestination.BACK_TO_FEED, null -> {
                // Only reached with a null destination, since FEED and BACK_TO_FEED make
                // shouldNavigateBack finish the activity first.
                mBinding?.feedPostBackWebView?.loadUrl("about:blank")
            }

            is PulsateFeedDestination.FEED_EXIT -> {}

        }
    }

    /**
     * True only at feed level; with no destination yet, or FEED_EXIT, it is false, and
     * switchWebviewVisibility then sets no new destination.
     */
    private fun shouldNavigateBack(): Boolean {
        return when (mViewModel.pulsateFeedDestination.value) {
            is PulsateFeedDestination.FEED, is PulsateFeedDestination.BACK_TO_FEED -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Called from the IO coroutine in setupWebview; only the alias is encoded, e.g. alias a b is
     * sent as a%20b.
     */
    private suspend fun getFeedParams(): String {
        val settings =
            PulsateProvider.getDI().settingsUseCases().getSettings()
        val alias = getFeedAlias()
        // The query is built by plain concatenation; the alias is percent-encoded and the other
        // values are sent exactly as stored.
        return "sdkAppId=" + settings.appId + "&sdkAppKey=" + settings.apiKey + "&alias=" + Uri.encode(alias) + "&deviceGuid=" + settings.guid
    }

    /**
     * The use case is invoked as a function and its alias is returned unchanged; encoding is left
     * to getFeedParams.
     */
    private suspend fun getFeedAlias(): String {
        val userUseCases = PulsateProvider.getDI().userUseCases()
        val getActiveUserAlias = userUseCases.getActiveUserAlias
        return getActiveUserAlias().alias
    }

    /**
     * The dialog cannot be dismissed without a choice: retry reloads the same view, whose
     * onPageStarted clears its error flag, and exit sends a back press, which finishes at feed
     * level or steps back a layer otherwise.
     */
    private fun showErrorMessage(view: WebView?, errorMessage: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pulsate_feed_error_title)
            .setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton(R.string.pulsate_feed_error_retry) { _, _ ->
                view?.reload()
            }
            .setNegativeButton(R.string.pulsate_feed_error_exit) { _, _ ->
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            .show()
    }

    /**
     * Cancels any earlier timer so only one is pending; the timeout handling matches the first
     * timer in onViewCreated.
     */
    private fun showShimmerWithTimeout() {
        shimmerTimeoutJob?.cancel()
        mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.VISIBLE
        mBinding?.shimmerLayout?.shimmerViewContainer?.startShimmer()
        shimmerTimeoutJob = lifecycleScope.launch {
            delay(3000)
            hideShimmerShowWebView(null)
            if (mBinding?.feedWebView?.visibility != View.VISIBLE && mBinding?.feedPostWebView?.visibility != View.VISIBLE && mBinding?.feedPostBackWebView?.visibility != View.VISIBLE) {
                mBinding?.feedWebView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cancels the timer first so a later timeout cannot repeat this; the visibility check makes
     * later calls no-ops, so only the first view to finish while the shimmer shows is revealed
     * here. The catch repeats the steps without the check and ignores a second failure.
     */
    private fun hideShimmerShowWebView(webView: WebView?) {
        shimmerTimeoutJob?.cancel()
        try {
            if (mBinding?.shimmerLayout?.shimmerMainLayout?.visibility == View.VISIBLE) {
                mBinding?.shimmerLayout?.shimmerViewContainer?.stopShimmer()
                mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
            try {
                mBinding?.shimmerLayout?.shimmerViewContainer?.stopShimmer()
                mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
            } catch (_: Exception) {
                // ignore
            }

        }
    }

    /**
     * The failed view is hidden instead of showing its error page; shimmer and timer are cleared
     * before the retry/exit dialog opens.
     */
    private fun logErrorHideShimmer(view: WebView?, logMessage: String, errorMessage: String) {
        shimmerTimeoutJob?.cancel()
        view?.visibility = View.INVISIBLE
        mBinding?.shimmerLayout?.shimmerViewContainer?.stopShimmer()
        mBinding?.shimmerLayout?.shimmerMainLayout?.visibility = View.GONE
        log(logMessage)
        showErrorMessage(view, errorMessage)
    }

    /**
     * All messages from this fragment share one log tag.
     */
    private fun log(message: String) {
        PulsateLogger.showLog(PulsateLogTag.PULSATE_WEB_FEED, message)
    }

}

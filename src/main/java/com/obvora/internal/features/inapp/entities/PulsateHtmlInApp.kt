/*
 * Shows an In App notification as a web page inside a full-screen popup anchored to the bottom of
 * a parent view. Creation goes through make, which inflates the layout hidden, opens the popup at
 * once and only then builds the instance. showInApp later configures the web view, loads the
 * notification's html field, hides the keyboard and scales the content in. dismissInApp and
 * swapActivity each report to the listener and clear the popup's dismiss listener before
 * dismissing, so the popup's own callback does not report a second time.
 */
package com.obvora.internal.features.inapp.entities

import android.app.Activity
import android.app.Application
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.obvora.databinding.BigInAppHtmlBinding
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class PulsateHtmlInApp private constructor(
    private val mInAppNotification: PulsateInAppNotification?,
    private val mApplication: Application,
    private val mBinding: BigInAppHtmlBinding,
    private val mPopupWindow: PopupWindow?,
    private val mListener: PulsateInAppBuilder.IPulsateInAppListener?
) : IPulsateInApp {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mBinding.root.context)

    init {
        // A popup closed without going through this class, for example by the back key since the
        // popup is focusable, still reports through dismissInApp with the action reason.
        mPopupWindow?.setOnDismissListener {
            dismissInApp(PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTION)
        }
    }

    /**
     * Starts from a transparent, zero-scale view and, after a 350 ms delay, grows it to full size
     * and opacity over 350 ms, ending about 700 ms after the call.
     */
    private fun animateInApp() {

        mBinding.root.alpha = 0.0F
        mBinding.root.scaleX = 0.0F
        mBinding.root.scaleY = 0.0F
        mBinding.root.visibility = View.VISIBLE

        mBinding.root.animate()
            .setStartDelay(350L)
            .alpha(1.0F)
            .scaleX(1.0F)
            .scaleY(1.0F)
            .setDuration(350L)
            .start()
    }

    /**
     * Shrinks and fades the content over 350 ms, then a 350 ms timer calls dismissInApp on the
     * main thread, so the popup closes only once the animation has run.
     */
    private fun animateOutApp() {

        mBinding.root.alpha = 1.0F
        mBinding.root.scaleX = 1.0F
        mBinding.root.scaleY = 1.0F
        mBinding.root.visibility = View.VISIBLE

        mBinding.root.animate()
            .alpha(0.0F)
            .scaleX(0.0F)
            .scaleY(0.0F)
            .setDuration(350L)
            .start()

        Completable.timer(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : CompletableObserver {

                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {
                        dismissInApp(PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTION)
                    }

                    override fun onError(e: Throwable) {}
                }
            )
    }

    /**
     * Hides the keyboard of whichever view holds focus, returning early when there is no focused
     * view or it has no window token.
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager = activity
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity.currentFocus == null) {
            return
        }
        if (activity.currentFocus!!.windowToken == null) {
            return
        }
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }

    override fun showInApp(activity: Activity) {

        // Deferred with post, so the settings and the load run from the web view's message queue
        // after make has shown the popup.
        mBinding.webView.post {
            mBinding.webView.settings.builtInZoomControls = false
            mBinding.webView.settings.displayZoomControls = false
            mBinding.webView.settings.setSupportZoom(false)
            mBinding.webView.settings.loadWithOverviewMode = true
            mBinding.webView.settings.databaseEnabled = true
            mBinding.webView.settings.domStorageEnabled = true
            mBinding.webView.settings.javaScriptEnabled = true

            // The notification's html field is passed to loadUrl as it stands.
            mBinding.webView.loadUrl(mInAppNotification?.html ?: "")

            hideSoftKeyboard(activity)
            animateInApp()
        }
    }

    override fun swapActivity() {

        // The listener is removed first so dismiss does not route through dismissInApp and add an
        // action report on top of the activity-swap report.
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()

        // Needs a non-null notification; a null one throws here, after the popup is already gone.
        mListener?.onDismiss(
            mInAppNotification!!,
            PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTIVITY_SWAP
        )
    }

    /**
     * The listener is told first; clearing the dismiss listener before dismiss keeps the popup's
     * callback from re-entering this method.
     */
    override fun dismissInApp(dismissType: PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType) {
        mListener?.onDismiss(
            mInAppNotification!!,
            dismissType
        )
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()
    }

    companion object {

        /**
         * Returns null when the parent has no display, so callers must cope with a missing In App;
         * a null parent throws.
         */
        fun make(
            inApp: PulsateInAppNotification?,
            application: Application,
            parent: ViewGroup?,
            listener: PulsateInAppBuilder.IPulsateInAppListener?
        ): PulsateHtmlInApp? {
            return inflateHtmlInApp(inApp, application, parent, listener)
        }

        private fun inflateHtmlInApp(
            inApp: PulsateInAppNotification?,
            application: Application,
            parent: ViewGroup?,
            listener: PulsateInAppBuilder.IPulsateInAppListener?
        ): PulsateHtmlInApp? {

            val inflater = LayoutInflater.from(parent!!.context)
            val binding = BigInAppHtmlBinding.inflate(inflater)

            // The content ends invisible but keeps its layout space, so the popup can be sized and
            // shown before animateInApp reveals it.
            binding.root.visibility = View.GONE
            binding.root.visibility = View.INVISIBLE

            val popupWindow = createPopupWindow(parent, binding)
                ?: return null

            // Shown immediately at the bottom of the parent's window; the web view is filled later
            // by showInApp.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

            return PulsateHtmlInApp(
                inApp,
                application,
                binding,
                popupWindow,
                listener
            )
        }

        /**
         * Sizes the popup to the display width and 10 pixels less than its height, so a 1080x2340
         * display gives 1080x2330, and makes it focusable; returns null if the parent is not
         * attached to a display.
         */
        private fun createPopupWindow(parent: ViewGroup?, binding: BigInAppHtmlBinding): PopupWindow? {

            val display = parent!!.display ?: return null

            val size = Point()
            display.getSize(size)

            return PopupWindow(
                binding.root, size.x, size.y - 10, true
            )
        }
    }
}

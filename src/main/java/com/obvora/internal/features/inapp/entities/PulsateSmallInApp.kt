/*
 * Shows a small in-app notification as a Material transient bar that slides in at the top or
 * bottom of a given parent view. The companion make() inflates a personal or corporate layout and
 * then sets, in this order, the duration, the position, the content from the notification's front
 * items, the dismiss callback and the swipe handler. Callers then drive it through showInApp,
 * swapActivity or dismissInApp. One shared callback turns the bar's own dismiss events into the
 * listener's dismiss types. The click, swipe and activity-swap paths remove that callback before
 * dismissing, so each close reaches the listener only once. Positioning searches the parent's view
 * tree for an app bar or bottom navigation and offsets the margin by its height.
 */
package com.obvora.internal.features.inapp.entities

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.obvora.databinding.SmallInAppCorporateMessageBinding
import com.obvora.databinding.SmallInAppPersonalMessageBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttrEvents
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.PulsateInAppSwipeListener
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder
import java.lang.reflect.Field

/**
 * The constructor is private so that instances come only from make(), which runs the setup steps
 * in the required order; mTitle is null for the corporate layout.
 */
internal class PulsateSmallInApp private constructor(
    private val mInAppNotification: PulsateInAppNotification,
    private val mApplication: Application,
    parent: ViewGroup,
    root: View,
    private val mImage: ImageView?,
    private val mTitle: TextView?,
    private val mMessage: TextView?,
    animationCallback: AnimationCallback,
    private val mListener: PulsateInAppBuilder.IPulsateInAppListener?,
) : BaseTransientBottomBar<PulsateSmallInApp>(parent, root, animationCallback), IPulsateInApp {

    /**
     * Nullable handle on the inflated root, which receives both the click handler and the swipe
     * touch handler.
     */
    private val mRoot: View? = root

    /**
     * Registered in setDismissListeners and removed again before any dismiss the class starts
     * itself, so it reports only dismissals that the bar triggers on its own.
     */
    private val mCallback: BaseCallback<PulsateSmallInApp> =
        object : BaseCallback<PulsateSmallInApp>() {
            override fun onDismissed(transientBottomBar: PulsateSmallInApp?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // Only these four events are forwarded; any other dismiss event, such as a
                // consecutive replacement, is not reported to the listener.
                when(event){
                    DISMISS_EVENT_ACTION -> mListener?.onDismiss(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTION)
                    DISMISS_EVENT_MANUAL -> mListener?.onDismiss(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_MANUAL)
                    DISMISS_EVENT_TIMEOUT -> mListener?.onDismiss(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_TIMEOUT)
                    DISMISS_EVENT_SWIPE -> mListener?.onDismiss(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_SWIPE)
                }
            }
        }

    /**
     * Padding is cleared first so the inflated layout sits flush against the edge chosen by
     * gravity.
     */
    private fun updatePosition(position: String?, parent: ViewGroup) {
        view.setPadding(0, 0, 0, 0)
        if(position == "top"){
            val toolbar: View? = returnToolbarIfExists(parent)
            // Layout params are a CoordinatorLayout type when the parent is a CoordinatorLayout;
            // every other parent is handled as a FrameLayout.
            when(view.layoutParams){
                is CoordinatorLayout.LayoutParams -> {
                    (view.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.TOP
                    // The top margin equals the found toolbar's height, so the bar sits just below
                    // the app bar rather than over it.
                    if (toolbar != null) {
                        (view.layoutParams as CoordinatorLayout.LayoutParams).topMargin = toolbar.height
                    }
                }
                else -> {
                    (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                    if (toolbar != null) {
                        (view.layoutParams as FrameLayout.LayoutParams).topMargin = toolbar.height
                    }
                }
            }
            // Re-apply so the updated gravity and margins take effect
            view.layoutParams = view.layoutParams
        } else {
            // Any position value other than "top", including null, lands in this bottom branch.
            val bottomNavigation: View? = returnBottomNavigationIfExists(parent)
            when(view.layoutParams){
                is CoordinatorLayout.LayoutParams -> {
                    (view.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.BOTTOM
                    if (bottomNavigation != null) {
                        (view.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = bottomNavigation.height
                    }
                }
                else -> {
                    (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
                    if (bottomNavigation != null) {
                        (view.layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomNavigation.height
                    }
                }
            }
            // Re-apply so the updated gravity and margins take effect
            view.layoutParams = view.layoutParams
            // The margin is also written into the base bar's stored margins, because setting the
            // layout params alone does not keep it.
            if (bottomNavigation != null) {
                fixSnackBarMarginBottomBug(this, bottomNavigation.height)
            }
        }
    }

    /**
     * Each front item fills one part of the view, and only the first attrs entry of an item is
     * read.
     */
    private fun createFrontView(listener: PulsateInAppBuilder.IPulsateInAppListener) {
        for (item in mInAppNotification.front) {
            item?.let {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_IN_APP_MANAGER,
                    PulsateLogTag.PULSATE_IN_APP_MANAGER,
                    "Creating ${item.type}"
                )
                when(item.type) {
                    "call_to_action" -> {
                        // This return leaves createFrontView as a whole, so front items after one
                        // with null or empty attrs are not processed.
                        if (item.attrs.isNullOrEmpty()) return
                        val attrs = item.attrs[0]
                        setOnClickListener(attrs.destination, attrs.destinationType, attrs.inAppEvents, listener)
                    }
                    "admin_header_with_message" -> {
                        if (item.attrs.isNullOrEmpty()) return
                        val attrs = item.attrs[0]
                        val admin = attrs.admin
                        // The !! requires the admin entry to be present for this item type and
                        // throws when it is null.
                        val avatarUrl = admin!!.avatarUrl
                        val adminName = admin.name
                        val adminJobTitle = admin.jobTitle
                        val message = attrs.message

                        // Produces the admin name, a comma and the job title wrapped in a
                        // font-colour tag; with an empty job title only the plain name is shown.
                        var adminTitle = "$adminName, <font color='#999999'>${adminJobTitle}</font>"
                        if(adminJobTitle.isEmpty()){
                            adminTitle = adminName.toString()
                        }

                        setAdminTitle(HtmlCompat.fromHtml(adminTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        setImage(avatarUrl)
                        setMessage(message)
                    }
                    "image_header_with_message" -> {
                        if (item.attrs.isNullOrEmpty()) return
                        val attrs = item.attrs[0]
                        setImage(attrs.imageUrl)
                        setMessage(attrs.message)
                    }
                }
            }
        }
    }

    private fun setDismissListeners() {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_IN_APP_MANAGER,
            PulsateLogTag.PULSATE_IN_APP_MANAGER,
            "setShowDismissListeners()"
        )
        this.addCallback(mCallback)
    }

    private fun setSwipeListeners() {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_IN_APP_MANAGER,
            PulsateLogTag.PULSATE_IN_APP_MANAGER,
            "setSwipeListeners()"
        )
        // Only the dismiss gesture matters here; swipe progress is ignored.
        val listener = object : PulsateInAppSwipeListener() {
            override fun onSwipeEvent() {}
            override fun onDismissEvent() {
                // With no listener set, a swipe does not dismiss the bar.
                mListener?.let {
                    dismissInApp(PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_SWIPE)
                }
            }
        }

        mRoot?.setOnTouchListener(listener)
    }

    private fun setAdminTitle(text: Spanned) {
        mTitle?.let {
            it.text = text
        }
    }

    private fun setMessage(text: String?) {
        mMessage?.let {
            it.text = text
        }
    }

    /**
     * Images load through Glide with the application context, so the request is not tied to an
     * activity's lifecycle.
     */
    private fun setImage(text: String?) {
        mImage?.let {
            // Same substring test as in inflateSmallInApp, so personal layouts also get a
            // circle-cropped avatar.
            val isPersonal = mInAppNotification.type.contains("personal")
            if(isPersonal){
                Glide.with(mApplication)
                    .load(text)
                    .apply(RequestOptions.circleCropTransform())
                    .into(it)
            } else {
                Glide.with(mApplication).load(text).into(it)
            }
        }
    }

    /**
     * The whole root view acts as the call-to-action target, and the destination and events come
     * from the first attrs entry of the call_to_action item.
     */
    private fun setOnClickListener(
        destination: String?,
        destinationType: String?,
        inAppEventsList: List<PulsateFrontAttrEvents>?,
        listener: PulsateInAppBuilder.IPulsateInAppListener) {
        mRoot?.setOnClickListener {
            // Only the value strings of the event objects are passed on; a null event list gives
            // an empty list.
            val inAppEvents: ArrayList<String> = arrayListOf()
            inAppEventsList?.forEach { inAppEvent ->
                inAppEvents.add(inAppEvent.value)
            }

            PulsateProvider.getDI().utils().handleCallToAction(
                PulsateConstants.CTAOrigin.IN_APP_NOTIFICATION,
                mInAppNotification.campaignGuid,
                "0",
                destination,
                destinationType,
                inAppEvents
            )

            // The callback is removed before dismiss() so the listener gets onClick instead of a
            // second, dismiss-type report for the same close.
            this.removeCallback(mCallback)
            this.dismiss()
            listener.onClick(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateClickType.PULSATE_IN_APP_CLICK_BODY)
        }
    }

    companion object {
        /**
         * Returns the configured bar without showing it; showInApp must be called to display it.
         */
        fun make(
            inApp: PulsateInAppNotification,
            application: Application,
            parent: ViewGroup,
            duration: Int,
            listener: PulsateInAppBuilder.IPulsateInAppListener
        ): PulsateSmallInApp {
            val snackbar = inflateSmallInApp(inApp, application, parent, listener)
            snackbar.duration = duration
            // The fully transparent ARGB colour clears the bar's default background, so only the
            // inflated layout is visible.
            snackbar.view.setBackgroundColor(Color.parseColor("#00000000"))
            // Must run after inflation, because it reads the bar view's layout params that the
            // base class attaches to the parent.
            snackbar.updatePosition(inApp.position, parent)
            snackbar.createFrontView(listener)
            snackbar.setDismissListeners()
            snackbar.setSwipeListeners()
            return snackbar
        }

        private fun inflateSmallInApp(
            inApp: PulsateInAppNotification,
            application: Application,
            parent: ViewGroup,
            listener: PulsateInAppBuilder.IPulsateInAppListener
        ): PulsateSmallInApp {
            var snackbar: PulsateSmallInApp? = null
            val inflater = LayoutInflater.from(parent.context)
            // A substring match, so any type containing "personal" selects the personal layout
            // with a title view.
            val isPersonal = inApp.type.contains("personal")
            if(isPersonal){
                val binding = SmallInAppPersonalMessageBinding.inflate(inflater)
                snackbar = PulsateSmallInApp(
                    inApp,
                    application,
                    parent,
                    binding.root,
                    binding.imageAvatar,
                    binding.textAdminTitle,
                    binding.textMessage,
                    AnimationCallback(binding.root, inApp.position),
                    listener
                )
            } else {
                // The corporate layout has no title view, so null is passed and setAdminTitle does
                // nothing.
                val binding = SmallInAppCorporateMessageBinding.inflate(inflater)
                snackbar = PulsateSmallInApp(
                    inApp,
                    application,
                    parent,
                    binding.root,
                    binding.imageAvatar,
                    null,
                    binding.textMessage,
                    AnimationCallback(binding.root, inApp.position),
                    listener
                )
            }

            return snackbar
        }

        /**
         * Depth-first search in child order that returns the first AppBarLayout or appcompat
         * Toolbar found, or null when none exists or the view is not a group.
         */
        private fun returnToolbarIfExists(view: View): View? {
            if (view is ViewGroup) {
                var i = 0
                while (i < view.childCount) {
                    if (view.getChildAt(i) is AppBarLayout) {
                        return view.getChildAt(i)
                    }
                    if (view.getChildAt(i) is Toolbar) {
                        return view.getChildAt(i)
                    }
                    // An AppBarLayout is matched before this check, so the search never descends
                    // into it and the app bar itself is returned rather than its inner toolbar.
                    if (view.getChildAt(i) is ViewGroup) {
                        val viewInner = view.getChildAt(i)
                        returnToolbarIfExists(viewInner)?.let{
                            return it
                        }

                    }
                    i++
                }
            }
            return null
        }

        /**
         * Same depth-first walk as returnToolbarIfExists, stopping at the first
         * BottomNavigationView.
         */
        private fun returnBottomNavigationIfExists(view: View): View? {
            if (view is ViewGroup) {
                var i = 0
                while (i < view.childCount) {
                    if (view.getChildAt(i) is BottomNavigationView) {
                        return view.getChildAt(i)
                    }
                    if (view.getChildAt(i) is ViewGroup) {
                        val viewInner = view.getChildAt(i)
                        returnBottomNavigationIfExists(viewInner)?.let { return it }
                    }
                    i++
                }
            }
            return null
        }

        // Overrides the bar's private "originalMargins" via reflection so the bottom margin sticks
        private fun fixSnackBarMarginBottomBug(snackBar: Any, newMarginBottom: Int): Boolean {
            try{
                // The field is declared on Snackbar's superclass, BaseTransientBottomBar, which
                // this class also extends, so it can be set on this instance.
                val clazz: Class<*> = Class.forName("com.google.android.material.snackbar.Snackbar")
                if (clazz.superclass != null) {
                    val field: Field = clazz.superclass.getDeclaredField("originalMargins")
                    field.isAccessible = true
                    // Only the bottom is set, so the left, top and right margins stored in the bar
                    // become zero.
                    val fixedOriginalMargins: Rect = Rect()
                    fixedOriginalMargins.bottom = newMarginBottom
                    field.set(snackBar, fixedOriginalMargins)
                    return true
                }
            }  catch (e: IllegalAccessException) {
                // Each reflection failure is reported through the injected exception manager, and
                // the method then falls through to return false.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            } catch (e: NoSuchFieldException) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            } catch (e: ClassNotFoundException) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
            return false
        }
    }

    /**
     * The activity argument is not used; the bar shows in the parent it was built with.
     */
    override fun showInApp(activity: Activity) {
        show()
    }

    /**
     * Reported as an activity swap after the silent dismiss, so the listener does not also see a
     * manual or action event.
     */
    override fun swapActivity() {
        this.removeCallback(mCallback)
        this.dismiss()
        mListener?.onDismiss(mInAppNotification, PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTIVITY_SWAP)
    }

    /**
     * The listener is notified first and the callback removed afterwards, so the dismiss() that
     * follows is not reported a second time.
     */
    override fun dismissInApp(dismissType: PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType) {
        mListener?.onDismiss(mInAppNotification, dismissType)
        this.removeCallback(mCallback)
        this.dismiss()
    }

    /**
     * Handles the slide animations of the content view by translation along the Y axis.
     */
    private class AnimationCallback(
        private val mView: View,
        private val mPosition: String?
    ) : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            if(mPosition == "top"){
                // Starts two view heights beyond the chosen edge: a view 100 px tall starts at
                // -200 for "top" and +200 otherwise.
                mView.translationY = -mView.height.toFloat() * 2
            } else {
                mView.translationY = mView.height.toFloat() * 2
            }
            // The slide-in runs for twice the duration the base bar supplies, after its delay.
            ViewCompat.animate(mView).translationY(0F).setDuration(duration.toLong() * 2).setStartDelay(
                delay.toLong()
            )
        }

        /**
         * Only top bars slide out, upward by twice their height; bottom bars get no slide-out
         * animation from this method.
         */
        override fun animateContentOut(delay: Int, duration: Int) {
            if(mPosition == "top") {
                ViewCompat.animate(mView).translationY(-mView.height.toFloat() * 2)
                    .setDuration(duration.toLong()).setStartDelay(delay.toLong())
            }
        }
    }
}

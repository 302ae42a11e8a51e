/*
 * Builds and runs a full-screen in-app message shown in a PopupWindow. The companion's make
 * inflates the layout, shows the popup at the bottom of the parent, fills the card from the
 * notification's front items and then wires the close and dismiss handlers. Each front item,
 * ordered by position, becomes a view in the scroll child, the admin header or one of two buttons,
 * and appends spoken text to the notification's contentDescription, which ends up on the card.
 * showInApp fades and scales the hidden card in. Clicks, activity swaps and dismissals clear the
 * popup's own dismiss listener before dismissing it, so each path reports to the listener only
 * once.
 */
package com.obvora.internal.features.inapp.entities

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvora.R
import com.obvora.databinding.BigInAppItemAdminHeaderBinding
import com.obvora.databinding.BigInAppItemDividerBinding
import com.obvora.databinding.BigInAppItemHeadlineBinding
import com.obvora.databinding.BigInAppItemImageBinding
import com.obvora.databinding.BigInAppItemTextBinding
import com.obvora.databinding.BigInAppMessageWhiteBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttr
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppFront
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateClickType
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateClickType.PULSATE_IN_APP_CLICK_ONE
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateClickType.PULSATE_IN_APP_CLICK_TWO
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTION
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTIVITY_SWAP
import com.obvora.internal.view.PulsateOnSingleClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from make, which shows the popup before
 * building the card content.
 */
internal class PulsateBigInApp private constructor(
    private val mInAppNotification: PulsateInAppNotification?,
    private val mApplication: Application,
    private val mBinding: BigInAppMessageWhiteBinding,
    private val mPopupWindow: PopupWindow?,
    private val mListener: IPulsateInAppListener?
) : IPulsateInApp {

    /**
     * Built from the binding's context and shared by every setup method that inflates an item
     * layout.
     */
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mBinding.root.context)

    private fun createFrontView() {
        // The fronts are sorted by position into a new list. An absent notification gives an
        // empty list, so no views are added.
        val frontsSorted = (mInAppNotification?.front ?: arrayListOf()).sortedWith { a, b ->
            compareValues(a?.position, b?.position)
        }

        // Deferred to the root's message queue. setupImage sizes images from cardView.width, which
        // stays zero until the card has been laid out.
        mBinding.root.post {
            // Resets the description to a base sentence, overwriting any earlier value. Each setup
            // method then appends to it, so this line must run before the loop.
            mInAppNotification?.contentDescription = mApplication.getString(R.string.big_in_app_content_desc_0) + "."

            // Null entries in the sorted list are skipped, so they add neither a view nor any
            // description text.
            for (i in frontsSorted.indices) {
                val inApp = frontsSorted[i]
                if (inApp != null) {
                    this.addViewToCard(inApp)
                }
            }

            // Added after the loop, so the divider always ends up as the last child of the scroll
            // content.
            addMarginToCard()

            mBinding.cardView.contentDescription = mInAppNotification?.contentDescription

            mBinding.cardView.requestLayout()
        }
    }

    /**
     * Picks a layout by the type string, and types not matched here add nothing. Headlines, text
     * and images go into the scroll child, the admin header goes into its own container, and calls
     * to action reuse the two fixed buttons.
     */
    private fun addViewToCard(inAppFront: PulsateInAppFront) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_IN_APP_MANAGER,
            PulsateLogTag.PULSATE_IN_APP_MANAGER,
            "addViewToCard() ${inAppFront.type}"
        )
        val direction = mBinding.scrollViewChild
        when (inAppFront.type) {
            "headline" -> {
                setupHeadline(inAppFront, direction)
            }
            "call_to_action" -> {
                setupCTA(inAppFront)
            }
            "text" -> {
                setupText(inAppFront, direction)
            }
            "image" -> {
                setupImage(inAppFront, direction)
            }
            "admin_header_with_message" -> {
                setupAdminHeader(inAppFront)
            }
        }
    }

    /**
     * Inflates and attaches the divider to the scroll child. It is called once, after all front
     * items.
     */
    private fun addMarginToCard() {
        val bindingTemp = BigInAppItemDividerBinding.inflate(
            mLayoutInflater,
            mBinding.scrollViewChild,
            true
        )

        bindingTemp.root.visibility = View.VISIBLE
    }

    /**
     * Only the first attr is read. An empty attrs list leaves the header container untouched and
     * adds no description.
     */
    private fun setupAdminHeader(inAppFront: PulsateInAppFront) {
        if (inAppFront.attrs.isEmpty()) {
            return
        }

        val attrs = inAppFront.attrs[0]

        val admin = attrs.admin

        val imageUrl = admin.avatarUrl
        val adminName = admin.name
        val jobTitle = admin.jobTitle
        val message = attrs.message

        // Attaches to contentAdminHeader rather than the scroll child, so the header sits outside
        // the scrolling items.
        val bindingTemp = BigInAppItemAdminHeaderBinding.inflate(
            mLayoutInflater,
            mBinding.contentAdminHeader,
            true
        )

        Glide.with(mApplication)
            .load(imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(bindingTemp.imageAvatar)

        // The job title is wrapped in a font tag whose color is the resource color's integer as a
        // string, and Html.fromHtml renders it. For name "Ann" and title "Lead" the text is "Ann,
        // " followed by the colored "Lead". With an empty title it is just "Ann", with no comma.
        var name = "$adminName, "
        var jtitle =
            "<font color='" + ContextCompat.getColor(
                mApplication,
                R.color.pulsate_card_admin_title_text_color
            ).toString() + "'>$jobTitle</font>"

        if (jobTitle.isEmpty()) {
            name = adminName
            jtitle = ""
        }

        bindingTemp.textAdminTitle.setTextColor(
            ContextCompat.getColor(
                mApplication,
                R.color.pulsate_card_admin_name_text_color
            )
        )
        bindingTemp.textAdminTitle.text = Html.fromHtml(name + jtitle)

        bindingTemp.textMessage.text = message

        // Appends the admin part of the description: the desc_1 string, name and title, then the
        // desc_2 string, name and message, each part ended with a period.
        mInAppNotification!!.contentDescription += (" " +
                mApplication.getString(R.string.big_in_app_content_desc_1) +
                " " + adminName + " " +
                "$jobTitle." + " " +
                mApplication.getString(R.string.big_in_app_content_desc_2) +
                " " + adminName + " " +
                "$message.")
    }

    /**
     * Scales the image to the card's width while keeping its aspect ratio. With a card 1080 px
     * wide and an image of 540 by 300, the multiplier is 2.0 and the height is 600 px.
     */
    private fun setupImage(inAppFront: PulsateInAppFront, direction: ViewGroup) {
        if (inAppFront.attrs.isEmpty()) {
            return
        }

        val attrs = inAppFront.attrs[0]

        val imageUrl = attrs.imageUrl

        val bindingTemp = BigInAppItemImageBinding.inflate(mLayoutInflater, direction, true)
        bindingTemp.root.visibility = View.VISIBLE

        val pictureHeight = attrs.height
        val proportionMultiplier = mBinding.cardView.width.toFloat() / attrs.width

        // The image, progress and background views all get the final size as their minimum, so the
        // space is already taken before Glide finishes loading.
        bindingTemp.itemImage.minimumWidth = mBinding.cardView.width
        bindingTemp.itemImageProgress.minimumWidth = mBinding.cardView.width
        bindingTemp.itemImageBackground.minimumWidth = mBinding.cardView.width

        bindingTemp.itemImage.minimumHeight = (pictureHeight * proportionMultiplier).toInt()
        bindingTemp.itemImageProgress.minimumHeight = (pictureHeight * proportionMultiplier).toInt()
        bindingTemp.itemImageBackground.minimumHeight =
            (pictureHeight * proportionMultiplier).toInt()

        // Glide is asked for exactly the computed size and center-crops into it, matching the
        // minimum sizes set above.
        Glide.with(mApplication)
            .load(imageUrl)
            .apply(RequestOptions.centerCropTransform())
            .apply(
                RequestOptions.overrideOf(
                    mBinding.cardView.width,
                    (pictureHeight * proportionMultiplier).toInt()
                )
            )
            .into(bindingTemp.itemImage)
    }

    /**
     * Uses only the first attr's text. Like the other text items, it adds a labelled sentence to
     * the description.
     */
    private fun setupHeadline(inAppFront: PulsateInAppFront, direction: ViewGroup) {
        if (inAppFront.attrs.isEmpty()) {
            return
        }

        val attrs = inAppFront.attrs[0]

        val message = attrs.text

        val bindingTemp = BigInAppItemHeadlineBinding.inflate(mLayoutInflater, direction, true)
        bindingTemp.root.visibility = View.VISIBLE

        bindingTemp.itemTextHeader.text = message

        mInAppNotification!!.contentDescription += (" " +
                mApplication.getString(R.string.big_in_app_content_desc_3) +
                ". " + "$message.")
    }

    /**
     * Same flow as setupHeadline, but with the plain text layout and a different description
     * label.
     */
    private fun setupText(inAppFront: PulsateInAppFront, direction: ViewGroup) {
        if (inAppFront.attrs.isEmpty()) {
            return
        }

        val attrs = inAppFront.attrs[0]

        val message = attrs.text

        val bindingTemp = BigInAppItemTextBinding.inflate(mLayoutInflater, direction, true)
        bindingTemp.root.visibility = View.VISIBLE

        bindingTemp.itemText.text = message

        mInAppNotification!!.contentDescription += (" " +
                mApplication.getString(R.string.big_in_app_content_desc_4) +
                ". " + "$message.")
    }

    /**
     * One attr always drives button one, whatever its orderNumber. Several attrs are placed by
     * orderNumber.
     */
    private fun setupCTA(inAppFront: PulsateInAppFront) {
        if (inAppFront.attrs.isEmpty()) {
            return
        }

        val attrs = inAppFront.attrs

        if (attrs.size == 1) {
            val value = attrs[0]

            val params: ViewGroup.MarginLayoutParams =
                mBinding.cardViewFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Lifts the card frame 56 dp so the single button does not cover it. At density 2.75
            // this gives (56 * 2.75).toInt() = 154 px. If there are no display metrics, the
            // density counts as 1, giving 56 px.
            params.bottomMargin = (56 * (mApplication.resources?.displayMetrics?.density ?: 1f)).toInt()
            mBinding.cardViewFrameLayout.layoutParams = params

            setupButton(mBinding.buttonInappOne, value, PULSATE_IN_APP_CLICK_ONE)
            setupButtonColors(mBinding.buttonInappOne, value)

            mInAppNotification!!.contentDescription += (" " +
                    mApplication.getString(R.string.big_in_app_content_desc_5) +
                    ". " + value.label + ".")
        } else {

            // Only orderNumber "1" or "2" maps to a button. Other values are set up nowhere but
            // still feed the description below.
            attrs.forEach { attr ->
                when (attr.orderNumber) {
                    "1" -> {
                        setupButton(mBinding.buttonInappOne, attr, PULSATE_IN_APP_CLICK_ONE)
                        setupButtonColors(mBinding.buttonInappOne, attr)
                    }
                    "2" -> {
                        setupButton(mBinding.buttonInappTwo, attr, PULSATE_IN_APP_CLICK_TWO)
                        setupButtonColors(mBinding.buttonInappTwo, attr)
                    }
                }
            }

            // The spoken order follows list position, not orderNumber: attrs[1]'s label is read
            // first, then the desc_7 string, then attrs[0]'s label.
            val left = attrs[1]
            val right = attrs[0]

            mInAppNotification!!.contentDescription += (" " +
                    mApplication.getString(R.string.big_in_app_content_desc_5) +
                    ". " + left.label + " " + mApplication.getString(R.string.big_in_app_content_desc_7) + " "
                    + right.label + ".")
        }
    }

    /**
     * Makes the button visible with the label. The click handler captures this attr and click
     * type, so a later call replaces the earlier binding.
     */
    private fun setupButton(
        button: Button,
        attr: PulsateFrontAttr,
        clickType: PulsateClickType
    ) {
        button.visibility = View.VISIBLE
        button.text = attr.label
        button.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                handleClick(
                    attr,
                    clickType
                )
            }
        })
    }

    /**
     * A non-blank color from the API takes priority. If it fails to parse, the stack trace is
     * printed and the tint already on the button stays. Without one, a default tint is chosen by
     * orderNumber, and other values get no tint.
     */
    private fun setupButtonColors(button: Button, attr: PulsateFrontAttr) {
        // Colors from API
        if (!attr.btnColor.isNullOrEmpty() && !attr.btnColor.isNullOrBlank()) {
            try {
                val buttonColor = ColorStateList.valueOf(Color.parseColor(attr.btnColor))
                ViewCompat.setBackgroundTintList(button, buttonColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (button.context != null) {
            val context = button.context

            if (attr.orderNumber == "1") {
                val buttonColor = ColorStateList.valueOf(
                    context.getColor(
                        R.color.pulsate_big_in_app_one_button_color
                    )
                )
                ViewCompat.setBackgroundTintList(button, buttonColor)
            } else if (attr.orderNumber == "2") {
                val buttonColor = ColorStateList.valueOf(
                    context.getColor(
                        R.color.pulsate_big_in_app_two_button_color
                    )
                )
                ViewCompat.setBackgroundTintList(button, buttonColor)
            }
        }

        // Text color follows the same order: a parsed API color first, otherwise a default by
        // orderNumber "1" or "2", otherwise the button's current color.
        if (!attr.txtColor.isNullOrEmpty() && !attr.txtColor.isNullOrBlank()) {
            try {
                button.setTextColor(Color.parseColor(attr.txtColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (attr.orderNumber == "1") {
            button.setTextColor(
                mBinding.root.context.getColor(
                    R.color.pulsate_big_in_app_one_button_text_color
                )
            )
        } else if (attr.orderNumber == "2") {
            button.setTextColor(
                mBinding.root.context.getColor(
                    R.color.pulsate_big_in_app_two_button_text_color
                )
            )
        }
    }

    /**
     * Routes any dismissal the popup makes by itself through dismissInApp with the action type.
     * The close icon instead plays the exit animation first, which dismisses at its end.
     */
    private fun setDismissListeners() {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_IN_APP_MANAGER,
            PulsateLogTag.PULSATE_IN_APP_MANAGER,
            "setShowDismissListeners()"
        )

        mPopupWindow?.setOnDismissListener {
            dismissInApp(PULSATE_IN_APP_DISMISS_EVENT_ACTION)
        }

        mBinding.imageClose.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                animateOutApp()
            }
        })
    }

    /**
     * Starts fully transparent and at zero scale, then fades the root and grows the main layout
     * together over 350 ms.
     */
    private fun animateInApp() {
        mBinding.root.alpha = 0f
        mBinding.mainLayout.scaleX = 0f
        mBinding.mainLayout.scaleY = 0f

        mBinding.root.visibility = View.VISIBLE

        mBinding.root.animate()
            .alpha(1f)
            .setDuration(350)
            .start()

        mBinding.mainLayout.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(350)
            .start()
    }

    /**
     * Runs the reverse of animateInApp. The 350 ms timer matches the animation, so the popup is
     * dismissed only after the card has visibly shrunk. It is observed on the main thread because
     * dismissInApp touches the popup.
     */
    private fun animateOutApp() {
        mBinding.root.alpha = 1f
        mBinding.mainLayout.scaleX = 1f
        mBinding.mainLayout.scaleY = 1f

        mBinding.root.visibility = View.VISIBLE

        mBinding.root.animate()
            .alpha(0f)
            .setDuration(350)
            .start()

        mBinding.mainLayout.animate()
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(350)
            .start()

        // onSubscribe and onError do nothing, so the only outcome is the dismiss in onComplete.
        Completable
            .timer(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    dismissInApp(PULSATE_IN_APP_DISMISS_EVENT_ACTION)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Collects the attr's event values and hands the call to action to the shared utils with the
     * campaign guid and this attr's destination.
     */
    private fun handleClick(
        attr: PulsateFrontAttr,
        pulsateClickType: PulsateClickType
    ) {
        val pulsateInAppEvents: MutableList<String> = mutableListOf()

        for (event in attr.inAppEvents) {
            pulsateInAppEvents.add(event.value)
        }

        PulsateProvider.getDI().utils()
            .handleCallToAction(
                PulsateConstants.CTAOrigin.IN_APP_NOTIFICATION,
                mInAppNotification!!.campaignGuid,
                "0",
                attr.destination,
                attr.destinationType,
                pulsateInAppEvents
            )

        // The dismiss listener is cleared first, so closing after a click reports only onClick,
        // not also onDismiss.
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()

        mListener?.onClick(mInAppNotification, pulsateClickType)
    }

    /**
     * Returns early when nothing has focus or the focused view has no window token, so
     * hideSoftInputFromWindow is only called with a real token.
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        activity.currentFocus ?: return
        activity.currentFocus?.windowToken ?: return

        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }

    /**
     * Posted to the card so the keyboard is hidden and the entrance animation starts after any
     * layout already queued, including the content posted by createFrontView.
     */
    override fun showInApp(activity: Activity) {
        mBinding.cardView.post {
            hideSoftKeyboard(activity)

            animateInApp()
        }
    }

    /**
     * Dismisses silently, then reports the swap type itself. This order is the reverse of
     * dismissInApp, which reports before closing.
     */
    override fun swapActivity() {
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()

        mListener?.onDismiss(mInAppNotification!!, PULSATE_IN_APP_DISMISS_EVENT_ACTIVITY_SWAP)
    }

    /**
     * Reports first, then clears the listener before dismissing. Otherwise, when this runs from
     * the popup's own dismiss listener or from animateOutApp, dismiss could call back into this
     * method.
     */
    override fun dismissInApp(dismissType: PulsateDismissType) {
        mListener?.onDismiss(
            mInAppNotification!!,
            dismissType
        )
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()
    }

    companion object {
        /**
         * Returns null when no popup could be created. Content and listeners are attached only
         * after the popup is already showing, with its root still invisible.
         */
        fun make(
            inApp: PulsateInAppNotification?,
            application: Application,
            parent: ViewGroup?,
            listener: IPulsateInAppListener?
        ): PulsateBigInApp? {
            val pulsateBigInApp =
                inflateBigInApp(inApp, application, parent, listener) ?: return null

            pulsateBigInApp.createFrontView()
            pulsateBigInApp.setDismissListeners()

            return pulsateBigInApp
        }

        private fun inflateBigInApp(
            inApp: PulsateInAppNotification?,
            application: Application,
            parent: ViewGroup?,
            listener: IPulsateInAppListener?
        ): PulsateBigInApp? {
            // parent must be non-null here, because its context sources the inflater.
            val mLayoutInflater: LayoutInflater = LayoutInflater.from(parent!!.context)
            val mBinding: BigInAppMessageWhiteBinding =
                BigInAppMessageWhiteBinding.inflate(mLayoutInflater)

            // The root ends up INVISIBLE, so it still takes part in layout and the card gets a
            // width, but nothing shows until animateInApp.
            mBinding.root.visibility = View.GONE
            mBinding.root.visibility = View.INVISIBLE

            val popupWindow = createPopupWindow(parent, mBinding) ?: return null

            // Shown right away at the bottom of the parent. Its visibility is handled later
            // through the root view's alpha and scale.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

            return PulsateBigInApp(inApp, application, mBinding, popupWindow, listener)
        }

        /**
         * Returns null when the parent is not attached to a display. The window spans the
         * display's width and 10 px less than its height, and is focusable.
         */
        private fun createPopupWindow(
            parent: ViewGroup?,
            binding: BigInAppMessageWhiteBinding
        ): PopupWindow? {
            val display = parent!!.display ?: return null

            val size = Point()
            display.getSize(size)
            return PopupWindow(binding.root, size.x, size.y - 10, true)
        }
    }
}

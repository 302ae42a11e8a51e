/*
 * Shows the back side of a feed card: it takes the selected item from the inbox view model shared
 * with the activity, inflates each back part in position order, and adds up to two call-to-action
 * buttons that slide into place. onStart subscribes to the selected item, and each emission stores
 * the card, hides its notification, rebuilds every view through createCard and records an
 * impression. onSaveInstanceState stores the card as JSON, and onCreate pushes it back into the
 * shared view model, so a recreated fragment receives its card through the same observer. All view
 * work goes through a nullable binding that is cleared in onDestroyView, so the helpers and any
 * posted runnables check it before touching views.
 */
package com.obvora.internal.features.feed.card

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obvora.R
import com.obvora.databinding.ActivityCardBackFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAdminHeaderWithMessageAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardHeadlineAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardImageAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardTableAttrs
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.feed.PulsateInboxViewModel
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.math.sign

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The binding is owned only between onCreateView and onDestroyView. Code that can run outside that
 * window, such as observers, posted runnables and image callbacks, has to check _mBinding first.
 */
internal class PulsateCardBackFragment : Fragment() {

    //Binding
    private var _mBinding: ActivityCardBackFragmentBinding? = null

    //View Model
    private val mPulsateCardBackViewModel: PulsateCardBackViewModel by viewModels()
    /**
     * Scoped to the hosting activity. An item selected elsewhere, or restored in onCreate, reaches
     * the observer registered in onStart.
     */
    private val mInboxViewModel: PulsateInboxViewModel by activityViewModels()

    /**
     * The card being shown. Only the onStart observer sets it, and rendering, button clicks and
     * onSaveInstanceState read it. It stays null until the first emission, in which case Gson
     * writes the JSON null and onCreate restores nothing.
     */
    internal var mInboxItemCard: PulsateFeedItemCard? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * The SupervisorJob lets one failing child fail without cancelling its siblings. mHandler only
     * prints the stack trace of any exception it receives.
     */
    internal val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val mHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity-scoped view model needs an activity, so the restore step is skipped when
        // there is none.
        if (activity == null) return

        savedInstanceState?.let {
            // Reads the JSON written by onSaveInstanceState. When the key is missing, the "{}"
            // default parses into a DTO with default field values rather than null, so that object
            // is still republished.
            val inboxItemCard: PulsateFeedItemDTOCard? = PulsateUtils.getGson().fromJson(
                savedInstanceState.getString(
                    "mInboxItemCardCache",
                    "{}"
                ),
                PulsateFeedItemDTOCard::class.java
            )
            if (inboxItemCard != null) {
                // Republishing into the shared view model means the onStart observer rebuilds the
                // restored card exactly as it does on first display.
                mInboxViewModel.setSelectedInboxItem(inboxItemCard.asDomainModel())
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Stored in DTO form so that onCreate can parse it back with the same Gson class and
        // convert it with asDomainModel.
        savedInstanceState.putString(
            "mInboxItemCardCache",
            PulsateUtils.getGson().toJson(
                mInboxItemCard?.asDTOModel()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent leaves attaching to the fragment manager, which adds
        // the returned root to the container itself.
        _mBinding =
            ActivityCardBackFragmentBinding.inflate(
                inflater,
                container,
                false,
            )

        // This step only sets up the static chrome: the back arrow, the hidden avatar header and
        // the hidden buttons. Card content is built later, when the observer fires.
        setupViews()

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Removing the old observers first stops repeated onStart calls on the same view lifecycle
        // from stacking observers. Stacked observers would rebuild the card and record more than
        // one impression per emission.
        mInboxViewModel.selectedFeedItemLiveData.removeObservers(viewLifecycleOwner)
        mInboxViewModel.selectedFeedItemLiveData.observe(viewLifecycleOwner) { inboxItem ->
            if (inboxItem == null) {
                return@observe
            }

            if (_mBinding == null) return@observe

            // Precondition: the selected item must be a PulsateFeedItemCard, because the hard cast
            // throws for any other feed item type.
            mInboxItemCard = inboxItem as PulsateFeedItemCard

            // Hides the notification for this card's campaign once the card is displayed.
            PulsateProvider.getDI().inboxManager().hideNotification(
                mInboxItemCard?.campaignGuid ?: ""
            )

            // createCard clears the container before it renders, so later emissions replace the
            // content instead of appending to it.
            createCard()

            if (mInboxItemCard != null) {
                // An impression is recorded on every emission, after the card has been rendered.
                mPulsateCardBackViewModel.recordImpression(mInboxItemCard)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mCompositeDisposable.clear()
        // After this point, reading mBinding throws. That is why the helpers and the posted
        // runnables check _mBinding first.
        _mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        mCompositeDisposable.clear()
    }

    private fun setupViews() {
        if (_mBinding == null) return

        // Screen readers otherwise describe the back arrow as an image. Reporting the Button class
        // name makes them announce it as a button.
        ViewCompat.setAccessibilityDelegate(
            mBinding.menuBackArrow,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Announce the back arrow as a button
                    info.className = Button::class.java.name
                }
            }
        )

        // Stays invisible until an admin_header_with_message part fills it and makes it visible in
        // createDynamicView.
        mBinding.textAdminAvatar.visibility = View.INVISIBLE

        // Sending the click through the activity's back dispatcher means any registered back
        // callbacks run, just as they do for system back.
        mBinding.menuBackArrow.setOnClickListener(
            object : PulsateOnSingleClickListener() {
                override fun onSingleClick(view: View?, action: String?) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        )

        if (_mBinding?.activityCardBackContent != null) {
            // Both buttons start hidden, and createCardButtonClick shows only those that receive a
            // call to action.
            mBinding.activityCardBackContent.btnCardBackOne.visibility = View.GONE
            mBinding.activityCardBackContent.btnCardBackTwo.visibility = View.GONE

            if (activity != null) {
                // SRC_ATOP paints the back color only where the arrow drawable is opaque, so the
                // arrow keeps its shape.
                val mMode = PorterDuff.Mode.SRC_ATOP

                if (_mBinding != null) {
                    val backColor = ContextCompat.getColor(
                        requireActivity(),
                        R.color.pulsate_back_button_color
                    )

                    val upArrow: Drawable = mBinding.menuBackArrow.drawable
                    // The drawable is taken from the view, tinted and set back on the same view.
                    upArrow.setColorFilter(backColor, mMode)
                    mBinding.menuBackArrow.setImageDrawable(upArrow)
                }
            }
        }
    }

    /**
     * Order matters here: the click setup makes the buttons visible and labels them before the
     * animation step offsets them below the button area.
     */
    private  fun createCardButtons() {
        createCardButtonClick()
        createCardButtonAnimations()
    }

    private fun createCardButtonClick() {
        if (_mBinding?.activityCardBackContent == null) return

        val callToActions: List<PulsateCardCallToActionAttrs>? = mInboxItemCard?.getBackCallToActionAttrs()

        val btnOne: Button = mBinding.activityCardBackContent.btnCardBackOne
        val btnTwo: Button = mBinding.activityCardBackContent.btnCardBackTwo
        btnOne.visibility = View.GONE
        btnTwo.visibility = View.GONE

        // An explicit empty list hides both buttons. A null list falls through to no branch,
        // leaving both buttons hidden (GONE).
        callToActions?.let {
            if (it.isEmpty()) {
                btnOne.visibility = View.GONE
                btnTwo.visibility = View.GONE
                return
            }
        }

        // Only lists of one or two actions are placed. A single action always goes on btnOne. With
        // two actions, orderNumber "1" goes on btnOne and any other value on btnTwo, so orders
        // ("2", "1") still put the "1" action on btnOne. If both are "1", the later one overwrites
        // btnOne. Three or more actions leave both buttons hidden.
        if (callToActions != null && callToActions.size == 1) {
            val callToAction: PulsateCardCallToActionAttrs = callToActions[0]
            setupButton(btnOne, callToAction, PulsateCardEventConstants.CARD_BACK_BUTTON_CLICK_ONE)
        } else if (callToActions != null && callToActions.size == 2) {
            for (callToAction in callToActions) {
                val orderNumber = callToAction.orderNumber
                if (orderNumber == "1") {
                    setupButton(btnOne, callToAction, PulsateCardEventConstants.CARD_BACK_BUTTON_CLICK_ONE)
                } else {
                    setupButton(btnTwo, callToAction, PulsateCardEventConstants.CARD_BACK_BUTTON_CLICK_TWO)
                }
            }
        }

    }

    /**
     * Shows the button, labels it, colors it and binds a click listener. mInboxItemCard is read
     * when the click happens, so the view model receives the card current at that moment, together
     * with this action and its event list.
     */
    private fun setupButton(
        button: Button,
        callToAction: PulsateCardCallToActionAttrs,
        event: List<String>
    ) {
        button.visibility = View.VISIBLE
        button.text = callToAction.label
        setupButtonColors(
            button,
            callToAction
        )
        button.setOnClickListener(
            object : PulsateOnSingleClickListener() {
                override fun onSingleClick(view: View?, action: String?) {
                    mPulsateCardBackViewModel.onCallToActionClick(
                        mInboxItemCard,
                        callToAction,
                        event
                    )
                }
            }
        )
    }

    /**
     * A template color takes priority. If Color.parseColor rejects the value, the error is printed
     * and the button keeps whatever tint it already had. With no template color, orderNumber "1"
     * or "2" picks the matching default resource, and any other order number leaves the layout's
     * tint. For example, btnColor "#FF0000" tints the button red.
     */
    private fun setupButtonColors(button: Button, attr: PulsateCardCallToActionAttrs) {
        if (attr.btnColor.isNotEmpty() && !attr.btnColor.isBlank()) {
            // set color from template since exists
            try {
                val colorStateList = ColorStateList.valueOf(Color.parseColor(attr.btnColor))
                ViewCompat.setBackgroundTintList(button, colorStateList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity != null) {
            // set default color if not in template
            if (attr.orderNumber == "1") {
                val colorStateList = ColorStateList.valueOf(
                    requireActivity().getColor(R.color.pulsate_card_back_one_btn_color)
                )
                ViewCompat.setBackgroundTintList(button, colorStateList)
            } else if (attr.orderNumber == "2") {
                val colorStateList = ColorStateList.valueOf(
                    requireActivity().getColor(R.color.pulsate_card_back_two_btn_color)
                )
                ViewCompat.setBackgroundTintList(button, colorStateList)
            }
        }

        // Text color follows the same rule as the background: a parsable template value first,
        // otherwise the default for order "1" or "2". An unparsable value is printed and leaves
        // the current text color.
        if (attr.txtColor.isNotEmpty() && !attr.txtColor.isBlank()) {
            try {
                button.setTextColor(Color.parseColor(attr.txtColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity != null) {
            // set default color if not in template
            if (attr.orderNumber == "1") {
                button.setTextColor(requireActivity().getColor(R.color.pulsate_card_back_one_txt_color))
            } else if (attr.orderNumber == "2") {
                button.setTextColor(requireActivity().getColor(R.color.pulsate_card_back_two_txt_color))
            }
        }
    }

    /**
     * The work is posted so that it runs after layout, when cardButtonsLayout has a height. Each
     * visible button starts shifted down by that height and slides back to 0 over 500 ms;
     * ViewPropertyAnimator starts without an explicit start call. For example, with a 120 px tall
     * layout each button begins at translationY 120.
     */
    private fun createCardButtonAnimations() {
        if (_mBinding?.activityCardBackContent == null) return

        val callToActions: List<PulsateCardCallToActionAttrs>? = mInboxItemCard?.getBackCallToActionAttrs()

        val view: View = mBinding.activityCardBackContent.cardButtonsLayout
        val btnOne: Button = mBinding.activityCardBackContent.btnCardBackOne
        val btnTwo: Button = mBinding.activityCardBackContent.btnCardBackTwo

        // A null list or any size other than 1 or 2 skips the animation, which matches the cases
        // where createCardButtonClick left both buttons hidden.
        when(callToActions?.size) {
            1 -> btnOne.post {
                // The view may have been destroyed before the posted runnable runs.
                if (_mBinding == null) return@post
                btnOne.translationY = view.height.toFloat()
                btnOne.animate()
                    .translationY(0F)
                    .setDuration(500)
            }
            2 -> btnOne.post {
                if (_mBinding == null) return@post
                btnOne.translationY = view.height.toFloat()
                btnTwo.translationY = view.height.toFloat()
                btnOne.animate()
                    .translationY(0F)
                    .setDuration(500)

                btnTwo.animate()
                    .translationY(0F)
                    .setDuration(500)
            }
            else -> return
        }
    }

    /**
     * Rebuilds the whole back for the current mInboxItemCard. The parts are inflated in position
     * order, a margin view closes the list, and the buttons are set up last.
     */
    private fun createCard() {
        if (_mBinding?.activityCardBackContent == null) return
        if (activity == null) return

        val layoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Clearing the container first makes each rebuild replace the previous content. The admin
        // header lives outside this container and is not cleared here.
        mBinding.activityCardBackContent.mainBackground.removeAllViews()

        val back: MutableList<PulsateCardFrontBack>? = mInboxItemCard?.back?.toMutableList()

        // When the back list is null, an empty list is used. Nothing is inflated, no trailing
        // margin is added, and only the button setup runs.
        val listOfBackParts: MutableList<PulsateCardFrontBack> = back ?: ArrayList()

        // Parts are rendered in position order regardless of how the back list arrived. A copy of
        // the card's list is sorted.
        listOfBackParts.sortWith(CardPartComparator())

        for (i in listOfBackParts.indices) {
            val back: PulsateCardFrontBack = listOfBackParts[i]

            // The part's own position value is passed along, and the image case uses it to decide
            // whether to add a leading margin.
            createDynamicView(layoutInflater, back, back.position)

            // Only the last part is followed by a bottom margin view.
            if (i == listOfBackParts.size - 1) {
                layoutInflater.inflate(
                    R.layout.card_item_margins,
                    mBinding.activityCardBackContent.mainBackground
                )
            }
        }

        createCardButtons()
    }

    /**
     * Renders one part by its type string, using only the first attr and only when that attr has
     * the expected class; otherwise the part is skipped. Most types add a margin view before their
     * own layout, an image at position 0 does not, and an unknown type adds nothing.
     */
    private fun createDynamicView(
        layoutInflater: LayoutInflater,
        back: PulsateCardFrontBack,
        position: Int
    ) {
        if (_mBinding == null) return

        when (back.type) {
            "image" -> {
                if (_mBinding?.activityCardBackContent == null) return
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                val imageAttr: PulsateCardImageAttrs =
                    baseAttr as? PulsateCardImageAttrs ?: return

                val imageUrl = imageAttr.imageUrl
                val defaultWidth: Int = imageAttr.width
                val defaultHeight: Int = imageAttr.height

                // An image whose position is 0 sits flush at the top without a margin. Every text,
                // headline, heading and table part gets a margin regardless of position.
                if (position != 0) {
                    layoutInflater.inflate(
                        R.layout.card_item_margins,
                        mBinding.activityCardBackContent.mainBackground
                    )
                }

                // Inflating with attachToRoot false and then calling addView returns the item view
                // itself. The two-argument form, used for the margin views, attaches the view and
                // returns the parent instead.
                val cardItemImage: View = layoutInflater.inflate(
                    R.layout.card_item_image,
                    mBinding.activityCardBackContent.mainBackground,
                    false
                ).also { mBinding.activityCardBackContent.mainBackground.addView(it) }

                val itemImageView = cardItemImage.findViewById<ImageView>(R.id.item_image)
                val itemProgress = cardItemImage.findViewById<ProgressBar>(R.id.item_progress)

                val mBindingBack = mBinding.activityCardBackContent

                // Posted so that mainBackground has a measured width. The scale ratio maps the
                // template size onto that width. For example, a 1080 px container and a 540 x 300
                // image give a ratio of 2.0, a minimum height of 600 px and a Glide override of
                // 1080 x 600.
                mBindingBack.mainBackground.post {
                    val scaleRatio =
                        mBindingBack.mainBackground.width.toFloat() / defaultWidth.toFloat()

                    itemImageView.minimumHeight = (defaultHeight * scaleRatio).toInt()

                    // Glide is bound to the application context, so the request follows the
                    // application's lifecycle rather than this fragment's.
                    Glide.with(PulsateProvider.getDI().application())
                        .load(imageUrl)
                        .apply(RequestOptions.centerCropTransform())
                        .apply(
                            RequestOptions.overrideOf(
                                mBindingBack.mainBackground.width,
                                (defaultHeight * scaleRatio).toInt()
                            )
                        )
                        .listener(
                            object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Both callbacks hide the spinner. Returning false lets Glide
                                    // carry on with its default handling of the target.
                                    itemProgress.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    itemProgress.visibility = View.GONE
                                    return false
                                }
                            }
                        )
                        .into(itemImageView)
                }
            }
            "text" -> {
                if (_mBinding?.activityCardBackContent == null) return
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                val textAttr: PulsateCardHeadlineAttrs =
                    baseAttr as? PulsateCardHeadlineAttrs ?: return

                val text: String = textAttr.text

                // Text parts always get a leading margin, whatever their position.
                layoutInflater.inflate(
                    R.layout.card_item_margins,
                    mBinding.activityCardBackContent.mainBackground
                )

                val cardItemBody: View = layoutInflater.inflate(
                    R.layout.card_item_text,
                    mBinding.activityCardBackContent.mainBackground,
                    false
                ).also { mBinding.activityCardBackContent.mainBackground.addView(it) }

                val itemText = cardItemBody.findViewById<TextView>(R.id.item_text)
                itemText.text = text

                if (activity != null) {
                    itemText.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.pulsate_card_back_text_color
                        )
                    )
                }
            }
            "headline" -> {
                if (_mBinding?.activityCardBackContent == null) return
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                val textAttr: PulsateCardHeadlineAttrs =
                    baseAttr as? PulsateCardHeadlineAttrs ?: return

                val text: String = textAttr.text

                layoutInflater.inflate(
                    R.layout.card_item_margins,
                    mBinding.activityCardBackContent.mainBackground
                )

                val cardItemHeadline: View = layoutInflater.inflate(
                    R.layout.card_item_headline,
                    mBinding.activityCardBackContent.mainBackground,
                    false
                ).also { mBinding.activityCardBackContent.mainBackground.addView(it) }

                val itemHeadline = cardItemHeadline.findViewById<TextView>(R.id.item_text_header)
                // Centre-style layout gravity is overridden so headlines on the back start-align.
                itemHeadline.gravity = Gravity.START
                itemHeadline.text = text

                if (activity != null) {
                    itemHeadline.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.pulsate_card_back_text_color
                        )
                    )
                }
            }
            "heading" -> {
                if (_mBinding?.activityCardBackContent == null) return
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                val textAttr: PulsateCardHeadlineAttrs =
                    baseAttr as? PulsateCardHeadlineAttrs ?: return

                val text: String = textAttr.text

                layoutInflater.inflate(
                    R.layout.card_item_margins,
                    mBinding.activityCardBackContent.mainBackground
                )

                val cardItemHeading: View = layoutInflater.inflate(
                    R.layout.card_item_heading,
                    mBinding.activityCardBackContent.mainBackground,
                    false
                ).also { mBinding.activityCardBackContent.mainBackground.addView(it) }

                val itemHeading = cardItemHeading.findViewById<TextView>(R.id.item_text_heading)
                // Headings are start-aligned the same way headlines are.
                itemHeading.gravity = Gravity.START
                itemHeading.text = text

                if (activity != null) {
                    itemHeading.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.pulsate_card_back_text_color
                        )
                    )
                }
            }
            "table" -> {
                if (_mBinding?.activityCardBackContent == null) return
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                // A table part is skipped when its first attr is not table attrs. An empty row
                // list still adds the margin and an empty table layout.
                val tableAttr: PulsateCardTableAttrs = baseAttr as? PulsateCardTableAttrs ?: return
                val tableRows: List<PulsateCardTableAttrs.PulsateCardTableRow> = tableAttr.rows

                layoutInflater.inflate(
                    R.layout.card_item_margins,
                    mBinding.activityCardBackContent.mainBackground
                )

                val cardItemTable: View = layoutInflater.inflate(
                    R.layout.card_item_table,
                    mBinding.activityCardBackContent.mainBackground,
                    false
                ).also { mBinding.activityCardBackContent.mainBackground.addView(it) }

                val tableLayout = cardItemTable.findViewById<LinearLayout>(R.id.table_layout)

                for (i in tableRows.indices) {
                    // Rows are only built while an activity is attached, because the color lookups
                    // and the TextView need it.
                    if (activity != null) {
                        val tableObject: PulsateCardTableAttrs.PulsateCardTableRow = tableRows[i]

                        // Each side is wrapped in an HTML font tag carrying a resolved color
                        // resource, so label and value can differ in color within one TextView.
                        val label: String =
                            "<font color=\'" + ContextCompat.getColor(
                                requireActivity(),
                                R.color.pulsate_card_back_table_label_text_color
                            ) + "\'>" + tableObject.label + "</font>"
                        val value: String =
                            "<font color=\'" + ContextCompat.getColor(
                                requireActivity(),
                                R.color.pulsate_card_back_table_value_text_color
                            ) + "\'>" + tableObject.value + "</font>"

                        val textLabel = TextView(requireActivity())

                        // setPadding takes pixels, so the 10 is in pixels, not dp.
                        if (i == 0) {
                            // No padding needed for the first one
                            textLabel.setPadding(0, 0, 0, 0)
                        } else {
                            // Add top padding for subsequent items
                            textLabel.setPadding(0, 10, 0, 0)
                        }

                        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        textLabel.maxLines = 1
                        textLabel.ellipsize = TextUtils.TruncateAt.END
                        // Five non-breaking spaces separate label from value. The row is capped at
                        // one line with an end ellipsis, so a long value is cut short.
                        textLabel.text = Html.fromHtml(label + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + value)

                        tableLayout.addView(textLabel)
                    }
                }
            }
            "divider" -> {
                // A divider reads no attrs and adds no leading margin.
                if (_mBinding?.activityCardBackContent == null) return

                layoutInflater.inflate(
                    R.layout.card_item_divider,
                    mBinding.activityCardBackContent.mainBackground
                )
            }
            "admin_header_with_message" -> {
                // The admin header writes into fixed views outside mainBackground, so it is
                // overwritten by the next emission that carries one rather than cleared by
                // removeAllViews.
                if (back.attrs.isEmpty()) return

                val baseAttr = back.attrs[0]
                val messageAttr: PulsateCardAdminHeaderWithMessageAttrs =
                    baseAttr as? PulsateCardAdminHeaderWithMessageAttrs ?: return
                val adminAvatarUrl: String =
                    messageAttr.admin.avatarUrl
                val personalizedMessage: String = messageAttr.message

                Glide.with(PulsateProvider.getDI().application())
                    .load(adminAvatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mBinding.imageAdminAvatar)
                mBinding.textPersonalMessage.text = personalizedMessage
                // The message is also announced to screen readers, because it appears in a header
                // rather than in the scrolled content.
                sendAccessibilityMessage(activity, personalizedMessage)

                mBinding.textAdminAvatar.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Orders back parts by ascending position. The sign of the difference gives -1, 0 or 1; for
     * example, positions 3 and 1 compare as 1. sortWith is stable, so parts with equal positions
     * keep their original order.
     */
    private class CardPartComparator : Comparator<PulsateCardFrontBack> {
        override fun compare(
            object1: PulsateCardFrontBack,
            object2: PulsateCardFrontBack,
        ): Int {
            val position1 = object1.position
            val position2 = object2.position

            return (position1 - position2).sign
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws, which is why callers check _mBinding.
     */
    private val mBinding: ActivityCardBackFragmentBinding get() = _mBinding!!

    companion object {
        /**
         * Sends a TYPE_ANNOUNCEMENT event with the message as its text, so an active screen reader
         * speaks it without moving focus.
         */
        private fun sendAccessibilityMessage(activity: Activity?, message: String?) {
            if (activity == null) return

            val accessibilityManager =
                activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Sending an event while accessibility is off throws, so the enabled check comes first
            // and the message is otherwise dropped.
            if (accessibilityManager.isEnabled) {
                val e: AccessibilityEvent = AccessibilityEvent.obtain()
                e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                e.text.add(message)
                accessibilityManager.sendAccessibilityEvent(e)
            }
        }
    }

}

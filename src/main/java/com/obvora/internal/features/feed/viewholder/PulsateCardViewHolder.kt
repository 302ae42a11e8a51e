/*
 * Binds one campaign card to a recycled feed row. bind stores the item, hides every optional view,
 * then rebuilds the front from the card's parts sorted by position, then the relative date and the
 * call-to-action buttons. Each part setup returns the layout it filled, or null to skip the part,
 * and setupFront shows and reorders only the returned layouts. The button colours captured at
 * construction let setupButton undo one card's template colours before the next card is drawn.
 */
package com.obvora.internal.features.feed.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obvora.R
import com.obvora.databinding.InboxCardCampaignParentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAdminHeaderWithMessageAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardHeadlineAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardImageAttrs
import com.obvora.internal.features.feed.utils.PulsateViewHolder
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener

/**
 * Row of a campaign card in the feed: the front parts (admin header, headline, image, text) in
 * their position order, the date of the last interaction, the two call-to-action buttons and the
 * delete button revealed by a swipe.
 */
internal class PulsateCardViewHolder(val mBinding: InboxCardCampaignParentBinding) : PulsateViewHolder(mBinding.root) {

    /**
     * Only bind writes this, so callers can ask a recycled row which card it currently shows; the
     * test finds rows by its guid.
     */
    var pulsateFeedItem: PulsateFeedItem? = null
        private set

    /** The layout's button colours, put back before each card's own. */
    private val mButtonTintList: ColorStateList? = ViewCompat.getBackgroundTintList(mBinding.cardContent.btnCardOne)
    /**
     * Read once, before any card colours are applied, and from button one only; setupButton gives
     * both lists to button two as well.
     */
    private val mButtonTextColors: ColorStateList = mBinding.cardContent.btnCardOne.textColors

    /**
     * Precondition: the item must be non-null.
     */
    fun bind(pulsateFeedItemCard: PulsateFeedItemCard?, layoutInflater: LayoutInflater?) {
        // Assigned before the null check, so a null card still replaces the stored item before the
        // !! below throws a NullPointerException.
        this.pulsateFeedItem = pulsateFeedItemCard
        // The holder is recycled, so every part, slide offset and button is reset before the new
        // card is drawn.
        hideAllViews()
        // This must follow hideAllViews, because setupFront only ever makes parts VISIBLE and
        // relies on every other part having been hidden.
        setupFront(pulsateFeedItemCard!!)
        setupDate(pulsateFeedItemCard)
        setupButtons(pulsateFeedItemCard)

        // Reapplied on every bind; SRC_ATOP keeps the icon's shape and paints it in the delete
        // colour.
        mBinding.imageButtonDelete.drawable.setColorFilter(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_delete_icon_color), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * The date row is not reset here because setupDate always sets its visibility itself, either
     * GONE or VISIBLE.
     */
    private fun hideAllViews() {
        val content = mBinding.cardContent
        content.layoutAdminHeader.visibility = View.GONE
        content.layoutHeadline.visibility = View.GONE
        content.layoutImage.visibility = View.GONE
        content.layoutText.visibility = View.GONE
        content.cardButtonsLayout.visibility = View.GONE
        content.btnCardOne.visibility = View.GONE
        content.btnCardTwo.visibility = View.GONE
        // Puts the card back at its resting position in case an earlier item left it slid
        // sideways.
        content.layoutCardView.translationX = 0F
        content.cardView.translationX = 0F
    }

    /**
     * bind never changes these listeners, so one listener set on a holder keeps firing for every
     * card the holder shows later.
     */
    fun setOnClickDeleteButtonListener(onClickListener: PulsateOnSingleClickListener?) {
        mBinding.imageButtonDelete.setOnClickListener(onClickListener)
    }

    fun setOnClickOneListener(onClickListener: PulsateOnSingleClickListener?) {
        mBinding.cardContent.btnCardOne.setOnClickListener(onClickListener)
    }

    fun setOnClickTwoListener(onClickListener: PulsateOnSingleClickListener?) {
        mBinding.cardContent.btnCardTwo.setOnClickListener(onClickListener)
    }

    /**
     * A type that appears twice fills the same layout, so the later part's text wins and that
     * layout ends at the later part's index.
     */
    private fun setupFront(pulsateFeedItemCard: PulsateFeedItemCard) {
        val content = mBinding.cardContent
        val viewList: MutableList<View> = ArrayList()

        // sortedBy is stable, so parts with equal positions keep the card's order; parts at
        // positions 3, 1 and 2 go to child indexes 2, 0 and 1.
        for (part in pulsateFeedItemCard.front.sortedBy { it.position }) {
            // The continue skips the part without making it visible, so its layout stays GONE;
            // unknown types are skipped the same way.
            val view: View = when (part.type) {
                "admin_header_with_message" -> setupAdminHeader(part) ?: continue
                "headline" -> setupHeadline(part) ?: continue
                "image" -> setupImage(part) ?: continue
                "text" -> setupText(part) ?: continue
                else -> continue
            }
            view.visibility = View.VISIBLE
            viewList.add(view)
        }

        // Places the parts at positions 0..n in their position order. removeView first keeps a
        // view from being added to a parent twice.
        viewList.forEachIndexed { index, partLayout ->
            content.layoutCardContent.removeView(partLayout)
            content.layoutCardContent.addView(partLayout, index)
        }
    }

    private fun setupAdminHeader(part: PulsateCardFrontBack): View? {
        // Returns null when attrs is empty or its first entry is of another type; any attrs after
        // the first are never read.
        val attrs = part.attrs.firstOrNull() as? PulsateCardAdminHeaderWithMessageAttrs ?: return null
        val content = mBinding.cardContent
        val admin = attrs.admin

        // A name N with job title T gives "N - T"; an empty job title leaves the name alone.
        content.textAdminTitle.text = if (admin.jobTitle.isEmpty()) admin.name else admin.name + " - " + admin.jobTitle
        content.textAdminTitle.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_name_text_color))
        content.textMessage.text = attrs.message
        content.textMessage.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_title_text_color))

        // Without an avatar the admin's initials are shown instead.
        if (admin.avatarUrl.isNotBlank()) {
            content.imageAvatar.visibility = View.VISIBLE
            content.textAvatar.visibility = View.INVISIBLE
            Glide.with(PulsateProvider.getDI().application()).load(admin.avatarUrl).apply(RequestOptions.circleCropTransform()).into(content.imageAvatar)
        } else {
            content.imageAvatar.visibility = View.INVISIBLE
            content.textAvatar.visibility = View.VISIBLE
            content.textAvatar.text = PulsateUtils.getInitials(admin.name)
        }
        return content.layoutAdminHeader
    }

    private fun setupHeadline(part: PulsateCardFrontBack): View? {
        val attrs = part.attrs.firstOrNull() as? PulsateCardHeadlineAttrs ?: return null
        mBinding.cardContent.itemTextHeader.text = attrs.text
        return mBinding.cardContent.layoutHeadline
    }

    private fun setupText(part: PulsateCardFrontBack): View? {
        val attrs = part.attrs.firstOrNull() as? PulsateCardHeadlineAttrs ?: return null
        mBinding.cardContent.itemText.text = attrs.text
        return mBinding.cardContent.layoutText
    }

    /**
     * The previous card's image is cleared and the spinner is shown straight away; the load itself
     * waits for layout.
     */
    private fun setupImage(part: PulsateCardFrontBack): View? {
        val attrs = part.attrs.firstOrNull() as? PulsateCardImageAttrs ?: return null
        val content = mBinding.cardContent
        content.itemImage.setImageDrawable(null)
        content.itemImageProgress.visibility = View.VISIBLE

        // Posted so the image container has its width. The image fills that width and keeps the
        // template's aspect ratio, as on the back of the card.
        content.layoutImage.post {
            val width = content.layoutImage.width
            // When the container has no width yet, or the template width is zero or less, nothing
            // loads and the spinner stays; this also keeps the division below from dividing by
            // zero.
            if (width <= 0 || attrs.width <= 0) return@post
            // A 1200 x 600 template in a 360 px container gives 600 * (360 / 1200) = 180 px; toInt
            // drops any fraction.
            val height = (attrs.height * (width.toFloat() / attrs.width.toFloat())).toInt()
            content.itemImage.minimumHeight = height
            content.itemImageBackground.minimumHeight = height

            // overrideOf makes Glide decode at exactly the measured size, and centerCrop fills it.
            // Both callbacks return false, so Glide still sets the image or handles the failure
            // itself.
            Glide.with(PulsateProvider.getDI().application())
                .load(attrs.imageUrl)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.overrideOf(width, height))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        content.itemImageProgress.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        content.itemImageProgress.visibility = View.GONE
                        return false
                    }
                })
                .into(content.itemImage)
        }
        // Returned before the posted block runs, so the layout is shown and placed first and the
        // image arrives later.
        return content.layoutImage
    }

    private fun setupDate(pulsateFeedItemCard: PulsateFeedItemCard) {
        val time = pulsateFeedItemCard.lastInteractionAt
        // A last interaction of -1 (set by the card front screen) hides the date.
        if (time == -1L) {
            mBinding.cardDate.dateCardView.visibility = View.GONE
            return
        }
        mBinding.cardDate.dateCardView.visibility = View.VISIBLE
        // lastInteractionAt is in seconds and DateUtils expects milliseconds.
        val date = DateUtils.getRelativeTimeSpanString(time * 1000).toString()
        // With the default minute resolution, a time under a minute old gives "0 minutes ago" in
        // English, which becomes the just-now text; "5 minutes ago" becomes "5 mins ago" and "1
        // minute ago" becomes "1 min ago".
        if (date == "0 minutes ago") {
            mBinding.cardDate.textDate.setText(R.string.pulsate_just_now)
        } else {
            mBinding.cardDate.textDate.text = date.replace("minutes", "mins").replace("minute", "min")
        }
        mBinding.cardDate.textDate.setTextColor(Color.parseColor("#bcbdbf"))
    }

    /**
     * The buttons come from the front's call-to-action attrs at indexes 0 and 1. With neither, the
     * row stays GONE; with only one, the other button stays GONE.
     */
    private fun setupButtons(pulsateFeedItemCard: PulsateFeedItemCard) {
        val callToActionOne = pulsateFeedItemCard.getFrontCallToActionAttrs(0)
        val callToActionTwo = pulsateFeedItemCard.getFrontCallToActionAttrs(1)
        if (callToActionOne == null && callToActionTwo == null) return

        mBinding.cardContent.cardButtonsLayout.visibility = View.VISIBLE
        callToActionOne?.let { setupButton(mBinding.cardContent.btnCardOne, it) }
        callToActionTwo?.let { setupButton(mBinding.cardContent.btnCardTwo, it) }
    }

    private fun setupButton(button: Button, callToAction: PulsateCardCallToActionAttrs) {
        button.visibility = View.VISIBLE
        button.text = callToAction.label
        // Template colours are applied when they parse; otherwise the layout's colours are put
        // back, since a recycled button may still show another card's.
        ViewCompat.setBackgroundTintList(button, mButtonTintList)
        button.setTextColor(mButtonTextColors)
        // For example, "#D32F2F" parses and tints the button. A value that Color.parseColor
        // rejects throws IllegalArgumentException, which is caught and printed, so the layout tint
        // set above stays.
        if (callToAction.btnColor.isNotBlank()) {
            try {
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(Color.parseColor(callToAction.btnColor)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Text colour is handled separately, so a card may set one colour and not the other.
        if (callToAction.txtColor.isNotBlank()) {
            try {
                button.setTextColor(Color.parseColor(callToAction.txtColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

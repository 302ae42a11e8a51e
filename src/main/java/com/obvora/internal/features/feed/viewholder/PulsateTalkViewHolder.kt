/*
 * Binds one conversation card in the feed: up to two recent messages shown as user or admin
 * bubbles, a header with avatar and title, and a reply button whose label depends on unread count
 * and sender. bind first resets the recycled views, then setupFront walks lastMessages in order;
 * entry 0 picks the header style and starts an asynchronous settings load, and later entries fill
 * the second bubble. The chosen layouts are re-inserted into layoutCardContent in display order.
 * lastMessageFrom is shared state read both by the reply button and by the settings callback, and
 * settingsDisposable ties the pending load to the current bind.
 */
package com.obvora.internal.features.feed.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvora.R
import com.obvora.databinding.InboxCardTalkParentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardLastMessage
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.features.feed.utils.PulsateViewHolder
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.rx3.rxSingle

internal class PulsateTalkViewHolder(val mBinding: InboxCardTalkParentBinding) : PulsateViewHolder(mBinding.root) {

    /**
     * Sender of entry 0 of lastMessages, "user" or "admin". It is written only while entry 0 is
     * processed and is read later by updateTalkReplyButton and by the settings callback in
     * setupTalkHeader.
     */
    private var lastMessageFrom: String = ""
    /**
     * Subscription of the pending settings load started by setupTalkHeader. hideAllViews disposes
     * it so a result that arrives after a rebind never restyles the header for a different item.
     */
    private var settingsDisposable: Disposable? = null
    /**
     * Item most recently passed to bind; readable from outside but only set here.
     */
    var pulsateFeedItem: PulsateFeedItem? = null
        private set

    /**
     * Order matters: the item is stored, leftover state from the previous item is cleared, and
     * only then are the views filled.
     */
    fun bind(pulsateFeedItemTalk: PulsateFeedItemTalk?) {
        this.pulsateFeedItem = pulsateFeedItemTalk
        hideAllViews()
        setupFront(pulsateFeedItemTalk)
    }

    /**
     * Resets a recycled holder: cancels the pending settings load, hides all four message layouts,
     * clears horizontal translation on both card views and empties the content container that
     * setupFront refills.
     */
    private fun hideAllViews() {
        settingsDisposable?.dispose()
        settingsDisposable = null
        mBinding.cardTalkContent.firstAdminMessageLayout.visibility = View.GONE
        mBinding.cardTalkContent.secondAdminMessageLayout.visibility = View.GONE
        mBinding.cardTalkContent.firstUserMessageLayout.visibility = View.GONE
        mBinding.cardTalkContent.secondUserMessageLayout.visibility = View.GONE
        mBinding.cardTalkContent.layoutCardView.translationX = 0F
        mBinding.cardTalkContent.cardView.translationX = 0F
        // The header and message layouts still exist through the binding after this; setupFront
        // adds back only the ones the current item uses.
        mBinding.cardTalkContent.layoutCardContent.removeAllViews()
    }

    fun setOnClickDeleteButtonListener(onClickListener: PulsateOnSingleClickListener?) {
        mBinding.imageButtonDelete.setOnClickListener(onClickListener)
    }
    /**
     * The same listener goes on the whole card and on the reply button, so a tap on either runs
     * it.
     */
    fun setOnClickReplyButtonListener(onClickListener: PulsateOnSingleClickListener?) {
        mBinding.cardTalkContent.cardView.setOnClickListener(onClickListener)
        mBinding.cardTalkContent.btnReply.setOnClickListener(onClickListener)
    }


    @SuppressLint("SetTextI18n")
    private fun setupFront(pulsateFeedItemTalk: PulsateFeedItemTalk?) {
        // Collects views in display order: header, first message, then any later message.
        val viewList: MutableList<View?> = ArrayList()
        // Throws NullPointerException if bind received null. Entry 0 decides header style and
        // first bubble; any later index goes to the second bubble of its sender.
        pulsateFeedItemTalk!!.lastMessages.forEachIndexed { index, msg ->
            if (msg.sender == "user") {
                if (index == 0) {
                    lastMessageFrom = "user"
                    setupTalkHeader(pulsateFeedItemTalk)
                    setupFirstUserMessage(msg)
                    viewList.add(mBinding.cardTalkContent.layoutAdminHeader)
                    viewList.add(mBinding.cardTalkContent.firstUserMessageLayout)
                } else {
                    setupSecondUserMessage(msg)
                    viewList.add(mBinding.cardTalkContent.secondUserMessageLayout)
                }
            } else {
                if (index == 0) {
                    lastMessageFrom = "admin"
                    setupTalkHeader(pulsateFeedItemTalk)
                    setupFirstAdminMessage(msg)
                    viewList.add(mBinding.cardTalkContent.layoutAdminHeader)
                    viewList.add(mBinding.cardTalkContent.firstAdminMessageLayout)
                } else {
                    setupSecondAdminMessage(msg)
                    viewList.add(mBinding.cardTalkContent.secondAdminMessageLayout)
                }
            }
        }

        // Each view is removed before being inserted at its index, so addView never sees a view
        // that still has this container as parent. Example: user first, admin second gives
        // layoutAdminHeader at 0, firstUserMessageLayout at 1, secondAdminMessageLayout at 2.
        viewList.forEachIndexed { index, motionLayout ->
            mBinding.cardTalkContent.layoutCardContent.removeView(motionLayout)
            mBinding.cardTalkContent.layoutCardContent.addView(motionLayout, index)
        }

        // Must run after the loop because it reads lastMessageFrom set from entry 0.
        updateTalkReplyButton(pulsateFeedItemTalk)

        // Tints the delete icon each bind with the theme delete color.
        mBinding.imageButtonDelete.drawable.setColorFilter(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_delete_icon_color), PorterDuff.Mode.SRC_ATOP)
    }


    /**
     * Picks label and color from userMessagesUnread, bothReplied and lastMessageFrom. Any nonzero
     * unread count with bothReplied shows the count between dots, with the singular label only for
     * exactly 1, e.g. 3 gives "●  3 <plural label> ●". Nonzero without bothReplied shows the reply
     * label; both use the new-message color. With zero unread, a user-sent last message shows the
     * view-conversation label, otherwise the reply label, both in the normal reply color.
     */
    private fun updateTalkReplyButton(pulsateFeedItemTalk: PulsateFeedItemTalk?) {
        if (pulsateFeedItemTalk!!.userMessagesUnread != 0) {
            if (pulsateFeedItemTalk.bothReplied) {
                var txtUpdate = mBinding.root.context.getString(R.string.pulsate_new_messages_button_label)
                if(pulsateFeedItemTalk.userMessagesUnread == 1){
                    txtUpdate = mBinding.root.context.getString(R.string.pulsate_new_message_button_label)
                }
                mBinding.cardTalkContent.btnReply.text = "●  ${pulsateFeedItemTalk.userMessagesUnread} $txtUpdate ●"
                mBinding.cardTalkContent.btnReply.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_thread_card_new_message_text_color))
            } else {
                mBinding.cardTalkContent.btnReply.text = mBinding.root.context.getString(R.string.pulsate_reply_button_label)
                mBinding.cardTalkContent.btnReply.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_thread_card_new_message_text_color))
            }
        } else {
            if (lastMessageFrom == "user") {
                mBinding.cardTalkContent.btnReply.text = mBinding.root.context.getString(R.string.pulsate_view_conversation_button_label)
                mBinding.cardTalkContent.btnReply.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_reply_text_color))
            } else {
                mBinding.cardTalkContent.btnReply.text = mBinding.root.context.getString(R.string.pulsate_reply_button_label)
                mBinding.cardTalkContent.btnReply.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_reply_text_color))
            }
        }
    }


    /**
     * Wraps the suspending getSettings in a Single, runs it on the IO scheduler and handles the
     * result on the main thread, where views may be touched. Called once per bind, from entry 0 of
     * setupFront.
     */
    private fun setupTalkHeader(pulsateFeedItemTalk: PulsateFeedItemTalk?) {
        val settingsUseCase = PulsateProvider.getDI().settingsUseCases()

        rxSingle { settingsUseCase.getSettings() }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PulsateSettingsDBO> {
                // Stored so hideAllViews can cancel this load when the holder is rebound.
                override fun onSubscribe(d: Disposable) {
                    settingsDisposable = d
                }

                override fun onSuccess(pulsateSettingsDBO: PulsateSettingsDBO) {
                    if (lastMessageFrom == "user") {
                        val avatarText = mBinding.cardTalkContent.textAvatar
                        val avatarImage = mBinding.cardTalkContent.imageAvatar
                        val useInitials = pulsateSettingsDBO.useInitialsForUserAvatar
                        // Avatars whose URL contains "anony" are treated as anonymous; any other
                        // URL is loaded through Glide with a circular crop, using the application
                        // context.
                        if (!pulsateFeedItemTalk!!.user.avatar.contains("anony")) {
                            Glide.with(PulsateProvider.getDI().application()).load(pulsateFeedItemTalk.user.avatar).apply(RequestOptions.circleCropTransform()).into(avatarImage)
                            avatarImage.visibility = View.VISIBLE
                        } else {
                            // An anonymous user with initials enabled and a real name gets an
                            // INVISIBLE image, which keeps its space, and the initials set below;
                            // otherwise a tinted generic person icon is shown.
                            if (useInitials && pulsateFeedItemTalk.user.fullname != "" && pulsateFeedItemTalk.user.fullname != " " && pulsateFeedItemTalk.user.fullname != "Unknown User") {
                                avatarImage.visibility = View.INVISIBLE
                            } else {
                                avatarImage.setImageResource(R.drawable.ic_person_white_36dp)
                                avatarImage.drawable.setColorFilter(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_anonymous_inbox_icon_color), PorterDuff.Mode.SRC_ATOP)
                                avatarImage.visibility = View.VISIBLE
                            }
                        }
                        val textUserName = mBinding.cardTalkContent.textAdminTitle
                        var first = "<b>" + pulsateFeedItemTalk.user.fullname + "</b>"
                        // The name is replaced by the localized "you" string when initials are off
                        // or the name is "", " " or "Unknown User", the same checks used for the
                        // avatar above.
                        if (!useInitials || pulsateFeedItemTalk.user.fullname == "" || pulsateFeedItemTalk.user.fullname == " " || pulsateFeedItemTalk.user.fullname == "Unknown User") {
                            first = "<b>" + mBinding.root.context.getString(R.string.pulsate_YOU_in_message_card) + "</b>"
                        }
                        val next = "<font color='" + ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_title_text_color) + "'>" + mBinding.root.context.getString(R.string.pulsate_sent_a_message) + "</font>"
                        textUserName.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_name_text_color))
                        textUserName.text = Html.fromHtml("$first $next")

                        // Initials come from the full name only when the setting allows it;
                        // otherwise the avatar text is cleared so an earlier item's initials do
                        // not remain.
                        if (useInitials) {
                            avatarText.text = PulsateUtils.getInitials(pulsateFeedItemTalk.user.fullname)
                        } else {
                            avatarText.text = ""
                        }
                    } else {
                        val avatarText = mBinding.cardTalkContent.textAvatar
                        val avatarImage = mBinding.cardTalkContent.imageAvatar
                        // Admin-sent header: a blank avatar URL leaves the image INVISIBLE so only
                        // the initials set below show.
                        if (pulsateFeedItemTalk!!.admin.avatar.isNotBlank()) {
                            Glide.with(PulsateProvider.getDI().application()).load(pulsateFeedItemTalk.admin.avatar).apply(RequestOptions.circleCropTransform()).into(avatarImage)
                            avatarImage.visibility = View.VISIBLE
                        } else {
                            avatarImage.visibility = View.INVISIBLE
                        }
                        val textUserName = mBinding.cardTalkContent.textAdminTitle
                        // Shorten the job title so name and title fit on one line once the view is measured
                        textUserName.post {
                            // Trims the job title so "name - title" fits. If getMaxTextWidth
                            // reports fewer characters than the full string, the title keeps
                            // newSize minus the name length minus 6, 3 for " - " and 3 for "...".
                            // Example: "Ann - Support Lead" is 18 characters; if 14 fit, the title
                            // keeps 14 - 3 - 6 = 5 characters and becomes "Suppo...". A negative
                            // result is clamped to 0, leaving just "...".
                            val adminNme = pulsateFeedItemTalk.admin.name
                            var jobTitle = pulsateFeedItemTalk.admin.jobTitle
                            val originalSize = "$adminNme - $jobTitle".length
                            val newSize = getMaxTextWidth("$adminNme - $jobTitle", textUserName)
                            if (originalSize != newSize) {
                                var jobLength = newSize - adminNme.length - 6
                                if (jobLength < 0) {
                                    jobLength = 0
                                }
                                jobTitle = jobTitle.substring(0, jobLength) + "..."
                            }
                            val adminName = "<b>$adminNme</b>"
                            // The separator and colored title are left out only when the job title
                            // is empty; a trimmed title always keeps "...".
                            val middle: String = if (jobTitle.isEmpty()) {
                                ""
                            } else {
                                " - <font color='" + ContextCompat.getColor(
                                    mBinding.root.context,
                                    R.color.pulsate_card_admin_title_text_color
                                ) + "'>" + jobTitle + "</font>"
                            }
                            // Second line, after <br>, says the admin replied when bothReplied is
                            // set and otherwise that a message was sent.
                            val end = if (pulsateFeedItemTalk.bothReplied) {
                                "<font color='" + ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_title_text_color) + "'><br>" + mBinding.root.context.getString(R.string.pulsate_replied_to_your_message) + "</font>"
                            } else {
                                "<font color='" + ContextCompat.getColor(mBinding.root.context, R.color.pulsate_card_admin_title_text_color) + "'><br>" + mBinding.root.context.getString(R.string.pulsate_sent_a_message) + "</font>"
                            }
                            textUserName.text = Html.fromHtml(adminName + middle + end)
                        }
                        // Admin initials are always made visible, whether or not an avatar image
                        // loaded.
                        avatarText.visibility = View.VISIBLE
                        avatarText.text = PulsateUtils.getInitials(pulsateFeedItemTalk.admin.name)
                    }
                }

                // Failures go only to the crash reporter; the header keeps whatever it showed
                // before.
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    // Returns the number of characters of text that fit within the admin title width
    private fun getMaxTextWidth(text: String, textView: TextView): Int {
        // Recurses, dropping the last character each time, until the measured bound width is no
        // wider than textAdminTitle's current width, then returns that prefix length. Recursion
        // depth grows with the number of dropped characters; an empty string measures 0 wide and
        // returns 0.
        val bounds = Rect()
        val textPaint = textView.paint
        textPaint.getTextBounds(text, 0, text.length, bounds)
        bounds.height()
        val width = bounds.width()

        return if (width > mBinding.cardTalkContent.textAdminTitle.width) {
            getMaxTextWidth(text.substring(0, text.length - 1), textView)
        } else {
            text.length
        }
    }


    /**
     * First user bubble; it also fills the shared date card, so isFirst is true and the date views
     * are passed.
     */
    private fun setupFirstUserMessage(pulsateCardLastMessage: PulsateCardLastMessage) {
        setupMessage(
            pulsateCardLastMessage,
            mBinding.cardTalkContent.firstUserMessageLayout,
            mBinding.cardTalkContent.firstUserBubbleLayout,
            R.color.pulsate_thread_card_user_bubble_color,
            mBinding.cardTalkContent.firstUserTextMessage,
            mBinding.cardTalkContent.firstUserTextDate,
            mBinding.cardTalkContent.firstUserImageMargin,
            mBinding.cardDate.dateCardView,
            mBinding.cardDate.textDate,
            true
        )
    }

    /**
     * Second bubbles pass null for the date card and false for isFirst, so setupMessage never
     * dereferences those nulls.
     */
    private fun setupSecondUserMessage(pulsateCardLastMessage: PulsateCardLastMessage) {
        setupMessage(
            pulsateCardLastMessage,
            mBinding.cardTalkContent.secondUserMessageLayout,
            mBinding.cardTalkContent.secondUserBubbleLayout,
            R.color.pulsate_thread_card_user_bubble_color,
            mBinding.cardTalkContent.secondUserTextMessage,
            mBinding.cardTalkContent.secondUserTextDate,
            mBinding.cardTalkContent.secondUserImageMargin,
            null ,
            null,
            false
        )
    }

    /**
     * Same as the first user bubble but with admin layouts and admin bubble color.
     */
    private fun setupFirstAdminMessage(pulsateCardLastMessage: PulsateCardLastMessage) {
        setupMessage(
            pulsateCardLastMessage,
            mBinding.cardTalkContent.firstAdminMessageLayout,
            mBinding.cardTalkContent.firstAdminBubbleLayout,
            R.color.pulsate_thread_card_admin_bubble_color,
            mBinding.cardTalkContent.firstAdminTextMessage,
            mBinding.cardTalkContent.firstAdminTextDate,
            mBinding.cardTalkContent.firstAdminImageMargin,
            mBinding.cardDate.dateCardView,
            mBinding.cardDate.textDate,
            true
        )
    }

    /**
     * Second admin bubble, with no date card, like the second user bubble.
     */
    private fun setupSecondAdminMessage(pulsateCardLastMessage: PulsateCardLastMessage) {
        setupMessage(
            pulsateCardLastMessage,
            mBinding.cardTalkContent.secondAdminMessageLayout,
            mBinding.cardTalkContent.secondAdminBubbleLayout,
            R.color.pulsate_thread_card_admin_bubble_color,
            mBinding.cardTalkContent.secondAdminTextMessage,
            mBinding.cardTalkContent.secondAdminTextDate,
            mBinding.cardTalkContent.secondAdminImageMargin,
            null,
            null,
            false
        )
    }

    /**
     * Fills one bubble: makes its layout visible, tints the bubble background, sets text and
     * accessibility description, writes the relative time and, for the first bubble only, the
     * shared date card.
     */
    @SuppressLint("SetTextI18n")
    private fun setupMessage(
        pulsateCardLastMessage: PulsateCardLastMessage,
        messageLayout: RelativeLayout,
        messageBubble: RelativeLayout,
        bubbleColor: Int,
        messageText: TextView,
        messageDateText: TextView,
        imageMargin: ImageView,
        messageDateCard: CardView?,
        messageDateCardText: TextView?,
        isFirst: Boolean
    ) {
        messageLayout.visibility = View.VISIBLE

        val text = pulsateCardLastMessage.content
        val time = pulsateCardLastMessage.createdAt
        val sender = pulsateCardLastMessage.sender

        messageBubble.background.setColorFilter(ContextCompat.getColor(mBinding.root.context, bubbleColor), PorterDuff.Mode.SRC_ATOP)

        messageText.text = text
        messageText.contentDescription = "$sender sent message $text"

        // createdAt is in seconds and is scaled to milliseconds. The "just now" string replaces
        // the platform text only when it equals exactly "0 minutes ago".
        if (DateUtils.getRelativeTimeSpanString(time * 1000) == "0 minutes ago") {
            messageDateText.setText(R.string.pulsate_just_now)
        } else {
            messageDateText.text = DateUtils.getRelativeTimeSpanString(time * 1000)
        }

        // Messages longer than 20 characters drop the margin image with GONE; shorter ones keep
        // its space with INVISIBLE.
        if (text.length > 20) {
            imageMargin.visibility = View.GONE
        } else {
            imageMargin.visibility = View.INVISIBLE
        }

        // Only first bubbles reach this block, and their wrappers always pass non-null date views,
        // which the !! calls rely on.
        if (isFirst) {
            // A createdAt of -1 hides the date card.
            if (time == -1L) {
                messageDateCard!!.visibility = View.GONE
            }
            if (DateUtils.getRelativeTimeSpanString(time * 1000) == "0 minutes ago") {
                messageDateCardText!!.setText(R.string.pulsate_just_now)
                messageDateCardText.setTextColor(Color.parseColor("#bcbdbf"))
            } else {
                val date = DateUtils.getRelativeTimeSpanString(time * 1000).toString()
                // Shortens units for the card, e.g. "5 minutes ago" becomes "5 mins ago" and "1
                // minute ago" becomes "1 min ago".
                messageDateCardText!!.text = date.replace("minutes", "mins").replace("minute", "min")
                messageDateCardText.setTextColor(Color.parseColor("#bcbdbf"))
            }
        }
    }
}

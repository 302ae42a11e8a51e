/*
 * Feeds a RecyclerView with inbox rows (campaign cards, talk cards, a loading row and an end row)
 * or with the messages of one thread, each row type getting its own layout and view holder.
 * Callers replace the whole list through setFeedData or setMessageData, which sort it, diff it
 * against the rows on screen and dispatch only the changes. At construction it loads user data and
 * settings together in the background, keeps the initials and the avatar flag they yield, and
 * redraws every row once both arrive. Binding a card or talk row pushes an impression event, and
 * its button taps push click events; both streams are read through onClickEvents and
 * cardImpressionEvents, and clear() completes them and drops the inflater.
 */
package com.obvora.internal.features.feed.feed.ui

import android.app.Application
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvora.R
import com.obvora.databinding.InboxCardCampaignParentBinding
import com.obvora.databinding.InboxCardTalkParentBinding
import com.obvora.databinding.ItemInboxEndBinding
import com.obvora.databinding.ItemLoadMoreBinding
import com.obvora.databinding.TalkAdminMessageLongItemBinding
import com.obvora.databinding.TalkAdminMessageShortItemBinding
import com.obvora.databinding.TalkUserMessageLongItemBinding
import com.obvora.databinding.TalkUserMessageShortItemBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.PulsateCardImpression
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemEnd
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemLoading
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.feed.feed.model.PulsateFeedClickEvent
import com.obvora.internal.features.feed.thread.PulsateThreadDiffUtilCallback
import com.obvora.internal.features.feed.utils.PulsateInboxComparator
import com.obvora.internal.features.feed.utils.PulsateMessageComparator
import com.obvora.internal.features.feed.utils.PulsateViewHolder
import com.obvora.internal.features.feed.viewholder.PulsateCardViewHolder
import com.obvora.internal.features.feed.viewholder.PulsateTalkViewHolder
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.rx3.rxSingle

/**
 * The inflater is nullable because clear() releases it; every branch of onCreateViewHolder
 * dereferences it with !!, so no row may be created after clear().
 */
internal class PulsateFeedRecyclerAdapter(
    private val mApplication: Application,
    private var mLayoutInflater: LayoutInflater?
) :
    RecyclerView.Adapter<PulsateViewHolder>() {

    /**
     * Receives a click event from each button listener set in createCardView and createTalkView;
     * subscribers read it through onClickEvents.
     */
    private val mOnClickSubject: PublishSubject<PulsateFeedClickEvent>
    /**
     * Receives one impression each time a card or talk row is bound, so a row scrolled out of view
     * and bound again reports another impression.
     */
    private val mCardImpressionSubject: PublishSubject<PulsateCardImpression>
    /**
     * Holds the rows in display order; entries may be inbox items or thread messages, and the list
     * may hold a null added through setSingleItem.
     */
    private val mFeedItems: MutableList<PulsateFeedItem?>
    /**
     * Remembers the item last added by setSingleItem, so a further call adds nothing while that
     * item is still in the list.
     */
    private var mSingleFeedItem: PulsateFeedItem? = null
    /**
     * Stays empty until the user data arrives; the user message views fall back to initials built
     * from each message's sender name while it is empty.
     */
    private var mInitials: String
    /**
     * Stays false until the settings arrive, so user messages bound earlier get no initials, and
     * the redraw in onSuccess binds them again.
     */
    private var mUseInitials: Boolean
    /**
     * Holds the background load started in init so that clear() can dispose it if it has not
     * finished.
     */
    private val mCompositeDisposable: CompositeDisposable

    /**
     * Has nothing to fill in; the end row's layout is shown as inflated, and onCreateViewHolder
     * also uses this holder for any unknown view type.
     */
    private class InboxItemEndViewHolder(binding: ItemInboxEndBinding) :
        PulsateViewHolder(binding.root) {
        fun bind() {}
    }

    class InboxItemLoadingViewHolder(val binding: ItemLoadMoreBinding) :
        PulsateViewHolder(binding.root) {
        /**
         * Runs the slide-in animation on the main layout every time the row is bound, including
         * each rebind of a recycled holder; the listener does nothing at any stage.
         */
        fun bind() {
            val animation = AnimationUtils.loadAnimation(
                binding.root.context,
                R.anim.slid_in_from_bottom
            )
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.mainLayout.startAnimation(animation)
        }
    }

    /**
     * Each of these four holders only exposes its binding; the create...MessageView methods fill
     * it in.
     */
    private class TalkUserMessageLongViewHolder(
        val binding: TalkUserMessageLongItemBinding
    ) :
        PulsateViewHolder(binding.root)

    private class TalkUserMessageShortViewHolder(
        val binding: TalkUserMessageShortItemBinding
    ) :
        PulsateViewHolder(binding.root)

    private class TalkAdminMessageLongViewHolder(
        val binding: TalkAdminMessageLongItemBinding
    ) :
        PulsateViewHolder(binding.root)

    private class TalkAdminMessageShortViewHolder(
        val binding: TalkAdminMessageShortItemBinding
    ) :
        PulsateViewHolder(binding.root)

    init {
        mFeedItems = ArrayList<PulsateFeedItem?>()
        mOnClickSubject = PublishSubject.create<PulsateFeedClickEvent>()
        mCardImpressionSubject = PublishSubject.create()
        mInitials = ""
        mUseInitials = false
        mCompositeDisposable = CompositeDisposable()

        /**
         * Wrapping the suspending use case calls with rxSingle lets them run inside the RxJava
         * chain below.
         */
        val rxSingleAnonymousSettings =
            rxSingle {
                PulsateProvider
                    .getDI()
                    .userUseCases()
                    .getUserData()
            }
        val rxSingleSettings =
            rxSingle { PulsateProvider.getDI().settingsUseCases().getSettings() }
        /**
         * Zip waits for both sources; if either fails, the zipper does not run and onError is
         * called instead, so the initials stay empty and the flag stays false.
         */
        Single.zip(
            rxSingleAnonymousSettings, rxSingleSettings
        ) { (_, firstName, lastName), (_, _, _, _, _, _, _, _, useInitialsForUserAvatar) ->
            val nameForInitials = "$firstName $lastName"
            mInitials = PulsateUtils.getInitials(nameForInitials)
            mUseInitials = useInitialsForUserAvatar
            // The returned string is a placeholder; only the two field writes above matter, and
            // they happen before the result is delivered to the main thread.
            return@zip ""
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription lets clear() cancel a load still in flight.
                    mCompositeDisposable.add(d)
                }

                override fun onSuccess(t: String) {
                    // Runs on the main thread after both fields are set, so every visible row is
                    // bound again with the loaded initials and flag.
                    notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    com.obvora.internal.PulsateProvider.getDI().pulsateNewRelicManager()
                        .caughtException(e)
                }
            })
    }

    fun setSingleItem(feedItem: PulsateFeedItem?) {
        // The item is added only when none has been added yet or when a later setFeedData or
        // setMessageData dropped the earlier one. Example: a call with A appends A; a call with B
        // while A is still listed does nothing; after the list is replaced without A, a call with
        // B appends B.
        if (mSingleFeedItem == null || !mFeedItems.contains(mSingleFeedItem)) {
            mSingleFeedItem = feedItem
            mFeedItems.add(mSingleFeedItem)
            // The item is appended, so indexOf finds its new last position unless an equal item
            // already sits earlier in the list, in which case that earlier position is reported.
            notifyItemInserted(mFeedItems.indexOf(mSingleFeedItem))
        }
    }

    fun setFeedData(feedItems: MutableList<PulsateFeedItem>) {
        // The incoming list is sorted before diffing, in place, which reorders the caller's list
        // too. The held list is diffed as it is shown, so DiffUtil's moves match the screen.
        Collections.sort(feedItems, PulsateInboxComparator())
        val diffUtilCallback: DiffUtil.Callback = PulsateFeedDiffUtilCallback(mFeedItems, feedItems)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        mFeedItems.clear()
        mFeedItems.addAll(feedItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setMessageData(inboxObjects: MutableList<PulsateMessage>) {
        // Sorts the caller's list in place with the message order, exactly as setFeedData does for
        // inbox items.
        Collections.sort(inboxObjects, PulsateMessageComparator())
        // The diff is computed against the held list before it is cleared; computing it afterwards
        // would compare against an empty list and redraw every row as an insertion.
        val diffUtilCallback: DiffUtil.Callback =
            PulsateThreadDiffUtilCallback(mFeedItems, inboxObjects)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        mFeedItems.clear()
        mFeedItems.addAll(inboxObjects)
        // Dispatching after the held list is replaced means that, when RecyclerView asks for
        // counts and rows during the update, it sees the new content.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemId(position: Int): Long {
        // Builds an id from the item guid's hash, so two different guids with the same hash give
        // the same id; a null entry fails here at the !!.
        val inboxObject: PulsateFeedItem = mFeedItems[position]!!
        return inboxObject.guid.hashCode().toLong()
    }

    /**
     * Checks the item's class in order; a thread message is further split by sender and by length,
     * and anything else, including a null entry, maps to INBOX_ITEM_NONE.
     */
    override fun getItemViewType(position: Int): Int {
        if (mFeedItems[position] is PulsateFeedItemCard) {
            return INBOX_ITEM_CARD
        } else if (mFeedItems[position] is PulsateFeedItemTalk) {
            return INBOX_ITEM_TALK
        } else if (mFeedItems[position] is PulsateFeedItemLoading) {
            return INBOX_ITEM_LOADING
        } else if (mFeedItems[position] is PulsateFeedItemEnd) {
            return INBOX_ITEM_END
        } else if (mFeedItems[position] is PulsateMessage) {
            val message = mFeedItems[position] as PulsateMessage
            // Only the exact sender value "admin" chooses the admin layouts; any other sender
            // value is drawn as a user message.
            if (message.sender == "admin") {
                // The cutoff is 20 characters: content "Hello" (5) takes the short layout, while a
                // 20-character message already takes the long one.
                return if (message.content.length < 20) {
                    TALK_ITEM_ADMIN_MESSAGE_SHORT
                } else {
                    TALK_ITEM_ADMIN_MESSAGE_LONG
                }
            } else {
                return if (message.content.length < 20) {
                    TALK_ITEM_USER_MESSAGE_SHORT
                } else {
                    TALK_ITEM_USER_MESSAGE_LONG
                }
            }
        } else {
            return INBOX_ITEM_NONE
        }
    }

    override fun getItemCount(): Int {
        return mFeedItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PulsateViewHolder {
        // Each branch inflates its layout without attaching it to the parent, as RecyclerView adds
        // the view itself.
        when (viewType) {
            INBOX_ITEM_CARD -> {
                val inflater = mLayoutInflater!!
                val itemBinding = InboxCardCampaignParentBinding.inflate(
                    inflater, parent, false
                )
                return PulsateCardViewHolder(itemBinding)
            }

            INBOX_ITEM_TALK -> {
                val inflater = mLayoutInflater!!
                val itemBinding = InboxCardTalkParentBinding.inflate(
                    inflater, parent, false
                )
                return PulsateTalkViewHolder(itemBinding)
            }

            INBOX_ITEM_LOADING -> {
                val inflater = mLayoutInflater!!
                val itemBinding = ItemLoadMoreBinding.inflate(
                    inflater, parent, false
                )
                return InboxItemLoadingViewHolder(itemBinding)
            }

            INBOX_ITEM_END -> {
                val inflater = mLayoutInflater!!
                val itemBinding = ItemInboxEndBinding.inflate(
                    inflater, parent, false
                )
                return InboxItemEndViewHolder(itemBinding)
            }

            TALK_ITEM_USER_MESSAGE_LONG -> {
                val inflater = mLayoutInflater!!
                val itemBinding = TalkUserMessageLongItemBinding.inflate(
                    inflater, parent, false
                )
                return TalkUserMessageLongViewHolder(itemBinding)
            }

            TALK_ITEM_ADMIN_MESSAGE_LONG -> {
                val inflater = mLayoutInflater!!
                val itemBinding = TalkAdminMessageLongItemBinding.inflate(
                    inflater, parent, false
                )
                return TalkAdminMessageLongViewHolder(itemBinding)
            }

            TALK_ITEM_USER_MESSAGE_SHORT -> {
                val inflater = mLayoutInflater!!
                val itemBinding = TalkUserMessageShortItemBinding.inflate(
                    inflater, parent, false
                )
                return TalkUserMessageShortViewHolder(itemBinding)
            }

            TALK_ITEM_ADMIN_MESSAGE_SHORT -> {
                val inflater = mLayoutInflater!!
                val itemBinding = TalkAdminMessageShortItemBinding.inflate(
                    inflater, parent, false
                )
                return TalkAdminMessageShortViewHolder(itemBinding)
            }

            else -> {
                val inflater = mLayoutInflater!!
                val itemBinding = ItemInboxEndBinding.inflate(
                    inflater, parent, false
                )
                return InboxItemEndViewHolder(itemBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: PulsateViewHolder, position: Int) {
        // Dispatches on the holder's view type, which RecyclerView sets from getItemViewType for
        // the same position, so each cast below matches the item's class; holders of type
        // INBOX_ITEM_NONE match no branch and stay unbound.
        when (holder.itemViewType) {
            INBOX_ITEM_CARD -> {
                val feedItem = mFeedItems[position] as PulsateFeedItemCard
                createCardView(holder as PulsateCardViewHolder, feedItem)
            }

            INBOX_ITEM_TALK -> {
                val feedItem = mFeedItems[position] as PulsateFeedItemTalk
                createTalkView(holder as PulsateTalkViewHolder, feedItem)
            }

            INBOX_ITEM_LOADING -> (holder as InboxItemLoadingViewHolder).bind()
            INBOX_ITEM_END -> (holder as InboxItemEndViewHolder).bind()
            TALK_ITEM_USER_MESSAGE_LONG -> {
                val feedItem = mFeedItems[position] as PulsateMessage
                createUserMessageView(holder as TalkUserMessageLongViewHolder, feedItem)
            }

            TALK_ITEM_ADMIN_MESSAGE_LONG -> {
                val feedItem = mFeedItems[position] as PulsateMessage
                createAdminMessageView(holder as TalkAdminMessageLongViewHolder, feedItem)
            }

            TALK_ITEM_USER_MESSAGE_SHORT -> {
                val feedItem = mFeedItems[position] as PulsateMessage
                createShortUserMessageView(holder as TalkUserMessageShortViewHolder, feedItem)
            }

            TALK_ITEM_ADMIN_MESSAGE_SHORT -> {
                val feedItem = mFeedItems[position] as PulsateMessage
                createShortAdminMessageView(holder as TalkAdminMessageShortViewHolder, feedItem)
            }
        }
    }

    private fun createShortAdminMessageView(
        messageHolder: TalkAdminMessageShortViewHolder,
        message: PulsateMessage
    ) {
        messageHolder.binding.textMessage.text = message.content
        // Reads as "<admin name> sent message <content>", e.g. "Team sent message Hi", so
        // accessibility services announce the sender with the text.
        messageHolder.binding.textMessage.contentDescription =
            message.admin.name + " sent message " + message.content
        messageHolder.binding.textMessage.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_admin_bubble_text_color
            )
        )
        // createdAt is in seconds while DateUtils expects milliseconds; 60 seconds becomes 60000
        // milliseconds, and the result reads relative to the current time.
        messageHolder.binding.textDate.text =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.contentDescription =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_admin_bubble_date_color
            )
        )
        // The initials text is always set for admin messages; it stays hidden behind the image
        // unless the admin has no avatar.
        messageHolder.binding.textAvatar.text = PulsateUtils.getInitials(message.admin.name)
        val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val color = ContextCompat.getColor(
            messageHolder.binding.root.context,
            R.color.pulsate_thread_card_admin_bubble_color
        )
        // SRC_ATOP keeps the bubble shape and paints the admin bubble colour over it.
        messageHolder.binding.bubbleLayout.background.setColorFilter(color, mMode);

        // A blank avatar string, including one made only of spaces, counts as no avatar.
        if (!message.admin.avatar.isBlank()) {
            // has custom image
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
            Glide.with(mApplication)
                .load(message.admin.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(messageHolder.binding.imageAvatar)
        } else {
            messageHolder.binding.textAvatar.visibility = View.VISIBLE
            // INVISIBLE keeps the image's space in the layout while the initials show in its
            // place.
            messageHolder.binding.imageAvatar.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the long admin layout the same way as the short one, except that the image is made
     * visible before the avatar check.
     */
    private fun createAdminMessageView(
        messageHolder: TalkAdminMessageLongViewHolder,
        message: PulsateMessage
    ) {
        messageHolder.binding.textMessage.text = message.content
        messageHolder.binding.textMessage.contentDescription =
            message.admin.name + " sent message " + message.content
        messageHolder.binding.textMessage.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_admin_bubble_text_color
            )
        )
        messageHolder.binding.textDate.text =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.contentDescription =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_admin_bubble_date_color
            )
        )
        messageHolder.binding.textAvatar.text = PulsateUtils.getInitials(message.admin.name)
        val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val color = ContextCompat.getColor(
            messageHolder.binding.root.context,
            R.color.pulsate_thread_card_admin_bubble_color
        )
        messageHolder.binding.bubbleLayout.background.setColorFilter(color, mMode);
        messageHolder.binding.imageAvatar.visibility = View.VISIBLE
        if (!message.admin.avatar.isBlank()) {
            // has custom image
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
            Glide.with(mApplication)
                .load(message.admin.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(messageHolder.binding.imageAvatar)
        } else {
            messageHolder.binding.textAvatar.visibility = View.VISIBLE
            messageHolder.binding.imageAvatar.visibility = View.INVISIBLE
        }
    }

    private fun createShortUserMessageView(
        messageHolder: TalkUserMessageShortViewHolder,
        message: PulsateMessage
    ) {
        messageHolder.binding.textMessage.text = message.content
        // Reads as "<user full name> sent message <content>".
        messageHolder.binding.textMessage.contentDescription =
            message.user.fullname + " sent message " + message.content
        messageHolder.binding.textMessage.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_user_bubble_text_color
            )
        )
        messageHolder.binding.textDate.text =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.contentDescription =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_user_bubble_date_color
            )
        )
        // These initials, from the message's own sender name, are kept only while mInitials is
        // empty; the block further down replaces them otherwise.
        if (mUseInitials) messageHolder.binding.textAvatar.text =
            PulsateUtils.getInitials(message.user.fullname)
        val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val color = ContextCompat.getColor(
            messageHolder.binding.root.context,
            R.color.pulsate_thread_card_user_bubble_color
        )
        messageHolder.binding.bubbleLayout.background.setColorFilter(color, mMode);
        // When initials are in use, the avatar text becomes mInitials, the current user's loaded
        // initials, if they were loaded and non-empty, and otherwise the initials of the message's
        // sender name.
        if (mUseInitials) {
            if (mInitials == "") messageHolder.binding.textAvatar.text =
                PulsateUtils.getInitials(message.user.fullname) else messageHolder.binding.textAvatar.text =
                mInitials
        }
        // An avatar string is loaded only when it is non-empty and does not contain the literal
        // substring "anony".
        if (!(message.user.avatar.contains("anony")) && message.user.avatar.length > 0) {
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
            Glide.with(mApplication)
                .load(message.user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(messageHolder.binding.imageAvatar)
        } else if (!mUseInitials || mInitials == "" || mInitials == " " || mInitials == "UU" || mInitials == "U U") {
            messageHolder.binding.imageAvatar.setImageResource(R.drawable.ic_person_white_36dp)
            val color1 =
                ContextCompat.getColor(
                    messageHolder.binding.root.context,
                    R.color.pulsate_anonymous_talk_icon_color
                )
            val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
            // The tint is applied after setImageResource so that it reaches the drawable now held
            // by the image view.
            messageHolder.binding.imageAvatar.getDrawable()
                .setColorFilter(color1, mMode)
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the long user layout with exactly the same steps as createShortUserMessageView.
     */
    private fun createUserMessageView(
        messageHolder: TalkUserMessageLongViewHolder,
        message: PulsateMessage
    ) {
        messageHolder.binding.textMessage.text = message.content
        messageHolder.binding.textMessage.contentDescription =
            message.user.fullname + " sent message " + message.content
        messageHolder.binding.textMessage.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_user_bubble_text_color
            )
        )
        messageHolder.binding.textDate.text =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.contentDescription =
            DateUtils.getRelativeTimeSpanString(message.createdAt * 1000L)
        messageHolder.binding.textDate.setTextColor(
            ContextCompat.getColor(
                messageHolder.binding.root.context,
                R.color.pulsate_thread_card_user_bubble_date_color
            )
        )
        if (mUseInitials) messageHolder.binding.textAvatar.text =
            PulsateUtils.getInitials(message.user.fullname)
        val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val color = ContextCompat.getColor(
            messageHolder.binding.root.context,
            R.color.pulsate_thread_card_user_bubble_color
        )
        messageHolder.binding.bubbleLayout.background.setColorFilter(color, mMode);
        if (mUseInitials) {
            if (mInitials == "") messageHolder.binding.textAvatar.text =
                PulsateUtils.getInitials(message.user.fullname) else messageHolder.binding.textAvatar.text =
                mInitials
        }
        if (!(message.user.avatar.contains("anony")) && message.user.avatar.length > 0) {
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
            Glide.with(mApplication)
                .load(message.user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(messageHolder.binding.imageAvatar)
        } else if (!mUseInitials || mInitials == "" || mInitials == " " || mInitials == "UU" || mInitials == "U U") {
            messageHolder.binding.imageAvatar.setImageResource(R.drawable.ic_person_white_36dp)
            val color1 =
                ContextCompat.getColor(
                    messageHolder.binding.root.context,
                    R.color.pulsate_anonymous_talk_icon_color
                )
            val mMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
            messageHolder.binding.imageAvatar.getDrawable()
                .setColorFilter(color1, mMode)
            messageHolder.binding.imageAvatar.visibility = View.VISIBLE
        }
    }

    private fun createCardView(
        cardHolder: PulsateCardViewHolder,
        pulsateFeedItemCard: PulsateFeedItemCard
    ) {
        // The timestamp is the current time in whole seconds written as a string, and the
        // impression is keyed by the card's campaign guid with the type "campaign".
        val pulsateCardImpression = PulsateCardImpression(
            pulsateFeedItemCard.campaignGuid,
            PulsateCardEventConstants.CARD_FRONT_IMPRESSION.first(),
            "campaign",
            (System.currentTimeMillis() / 1000L).toString()
        )
        mCardImpressionSubject.onNext(pulsateCardImpression)
        // The inflater is passed on so the holder can inflate views of its own; it is null after
        // clear().
        cardHolder.bind(pulsateFeedItemCard, mLayoutInflater)
        // Each listener reads adapterPosition at tap time rather than at bind time, so the event
        // carries the row's current position even after moves; the number after it is the action
        // code for that button.
        cardHolder.setOnClickDeleteButtonListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(view: View?, action: String?) {
                mOnClickSubject.onNext(
                    PulsateFeedClickEvent(
                        pulsateFeedItemCard,
                        cardHolder.adapterPosition,
                        1
                    )
                )
            }
        })
        cardHolder.setOnClickOneListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(view: View?, action: String?) {
                mOnClickSubject.onNext(
                    PulsateFeedClickEvent(
                        pulsateFeedItemCard,
                        cardHolder.adapterPosition,
                        3
                    )
                )
            }
        })
        cardHolder.setOnClickTwoListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(view: View?, action: String?) {
                mOnClickSubject.onNext(
                    PulsateFeedClickEvent(
                        pulsateFeedItemCard,
                        cardHolder.adapterPosition,
                        4
                    )
                )
            }
        })
    }

    private fun createTalkView(
        talkHolder: PulsateTalkViewHolder,
        pulsateFeedItemTalk: PulsateFeedItemTalk
    ) {
        // Talk impressions are keyed by the item's own guid and carry the type "talk", unlike
        // cards, which use the campaign guid.
        val pulsateCardImpression = PulsateCardImpression(
            pulsateFeedItemTalk.guid,
            PulsateCardEventConstants.CARD_FRONT_IMPRESSION.first(),
            "talk",
            (System.currentTimeMillis() / 1000L).toString()
        )
        mCardImpressionSubject.onNext(pulsateCardImpression)
        talkHolder.bind(pulsateFeedItemTalk)
        talkHolder.setOnClickDeleteButtonListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(view: View?, action: String?) {
                mOnClickSubject.onNext(
                    PulsateFeedClickEvent(
                        pulsateFeedItemTalk,
                        talkHolder.adapterPosition,
                        1
                    )
                )
            }
        })
        // This listener reports action code 2, while the delete listener above reports 1, the same
        // code the card's delete listener uses.
        talkHolder.setOnClickReplyButtonListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(view: View?, action: String?) {
                mOnClickSubject.onNext(
                    PulsateFeedClickEvent(
                        pulsateFeedItemTalk,
                        talkHolder.adapterPosition,
                        2
                    )
                )
            }
        })
    }

    /**
     * Each read builds a new chain that delivers on the main thread; a PublishSubject does not
     * replay, so taps made before a subscriber attaches are not delivered to it.
     */
    val onClickEvents: Observable<PulsateFeedClickEvent>
        get() = mOnClickSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Works like onClickEvents, so impressions from rows bound before subscribing are not seen.
     */
    val cardImpressionEvents: Observable<PulsateCardImpression>
        get() = mCardImpressionSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the held list itself rather than a copy, so a caller that changes it also changes
     * the rows without any notify call.
     */
    fun getFeedObjects(): List<PulsateFeedItem?> {
        return mFeedItems
    }

    /**
     * After this the subjects are completed, so later taps or binds emit nothing and subscribers
     * receive onComplete; a load still running in init is disposed, and since the inflater is now
     * null no row can be created.
     */
    fun clear() {
        mFeedItems.clear()
        mLayoutInflater = null
        mOnClickSubject.onComplete()
        mCardImpressionSubject.onComplete()
        // CompositeDisposable.clear disposes the held subscription but leaves the container
        // usable.
        mCompositeDisposable.clear()
    }

    /**
     * The view type values must stay distinct because getItemViewType, onCreateViewHolder and
     * onBindViewHolder all match on them; only the inbox types are visible outside the class.
     */
    companion object {
        const val INBOX_ITEM_NONE: Int = 0
        const val INBOX_ITEM_CARD: Int = 1
        const val INBOX_ITEM_TALK: Int = 2
        const val INBOX_ITEM_LOADING: Int = 3
        const val INBOX_ITEM_END: Int = 4
        private const val TALK_ITEM_USER_MESSAGE_LONG = 5
        private const val TALK_ITEM_ADMIN_MESSAGE_LONG = 6
        private const val TALK_ITEM_USER_MESSAGE_SHORT = 7
        private const val TALK_ITEM_ADMIN_MESSAGE_SHORT = 8
    }
}

package com.obvora.internal.features.feed.feed.ui

import android.graphics.Canvas
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchUIUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvora.internal.features.feed.viewholder.PulsateCardViewHolder
import com.obvora.internal.features.feed.viewholder.PulsateTalkViewHolder
import kotlin.math.min

/**
 * Swipe only reveals a delete button by moving the card; the item itself is never removed by the
 * swipe.
 */
class PulsateFeedTouchHelperCallback : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    /**
     * A huge escape velocity stops a fast fling from counting as a completed swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 16777215f
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only horizontal swipes, no drag directions.
        return makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Disable drag with this
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Do nothing here.
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Set to a very large value, basically, disable auto triggering the onSwiped() above.
        return 16777215f
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Drawing is left alone for any state other than swiping.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        // This code takes a 1/4 threshold of the view to do the animation to display the delete button.

        // Vars for the different ViewHolder types
        val deleteButton: ImageButton?
        val swipeView: CardView?

        // Get views according to their type
        when (viewHolder.itemViewType) {
            // View type 1 is a card holder and 2 a talk holder; the cast relies on that mapping.
            1 -> {
                val cardViewHolder: PulsateCardViewHolder = viewHolder as PulsateCardViewHolder
                deleteButton = cardViewHolder.mBinding.imageButtonDelete
                swipeView = cardViewHolder.mBinding.cardContent.cardView
            }
            2 -> {
                val talkViewHolder: PulsateTalkViewHolder = viewHolder as PulsateTalkViewHolder
                deleteButton = talkViewHolder.mBinding.imageButtonDelete
                swipeView = talkViewHolder.mBinding.cardTalkContent.cardView
            }
            else -> return
        }

        if (deleteButton == null || swipeView == null) return

        var transitionThreshold: Float = 0f

        // Compute whether the user is still swiping or left go
        if (isCurrentlyActive) {
            // If the user is still swiping, we want the delete button view to follow the swipe
            // movement.

            // If the card is already shifted left by more than 1/6 of the view width, offset
            // the swipe by 1/4 of the width.
            if (swipeView.translationX < 0 && swipeView.translationX - dX < -(viewHolder.itemView.width / 6))
                // With the card already open past 1/6 of the width, the quarter-width offset keeps
                // the button visible while the finger moves. Example: width 400, dX -20 gives
                // -120.
                transitionThreshold = dX + -(viewHolder.itemView.width / 4)
            else
                transitionThreshold = dX

            // Prevent swipe right
            transitionThreshold = min(0f, transitionThreshold)
            // Set to the absolute value as the movement function will be in reverse.
            transitionThreshold = min(-transitionThreshold, viewHolder.itemView.width.toFloat())
        } else {
            // If the user released the view: a swipe to the right resets it, a fully shown
            // delete button keeps the card open at least 1/4 of its width, otherwise the
            // card follows the release.

            if (dX > 0)
                // Swiping right on release closes the card.
                transitionThreshold = 0f
            else if (deleteButton.scaleX == 1f && deleteButton.scaleY == 1f) {
                // Once the button is fully grown, the card stays open at least a quarter width,
                // e.g. 100 for width 400.
                transitionThreshold = (-dX).coerceAtLeast((viewHolder.itemView.width / 4).toFloat())
            } else {
                transitionThreshold = -dX
            }

        }

        // Scale the delete button based on swipe distance.
        val scale: Float = (transitionThreshold / (viewHolder.itemView.width / 4)).coerceAtMost(1f)

        // Animate the delete button to scale to max size at desired position. Skip NaN,
        // which occurs when the view has no width.
        if (!scale.isNaN()) {
            deleteButton.scaleX = scale
            deleteButton.scaleY = scale
        }

        // Translate the swipe view to show the delete button
        swipeView.cardElevation = 7f
        // Negated because transitionThreshold holds a positive distance but the card moves left.
        swipeView.translationX = -transitionThreshold
        val uIUtil: ItemTouchUIUtil = ItemTouchHelper.Callback.getDefaultUIUtil()
        // Only the inner card view is drawn moved, so the delete button behind it stays in place.
        uIUtil.onDraw(c, recyclerView, swipeView, -transitionThreshold, dY, actionState, isCurrentlyActive)
    }



}

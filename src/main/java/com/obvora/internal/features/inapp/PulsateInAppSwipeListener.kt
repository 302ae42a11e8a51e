/*
 * Turns touch events on a view into a horizontal drag that either snaps back or slides the view
 * off-screen. A press records the raw start point, and a move past a 70-pixel mostly-horizontal
 * threshold starts a swipe that drives translationX. Lifting or cancelling decides the outcome
 * from the distance travelled, and animation callbacks clear the shared swipe state.
 */
package com.obvora.internal.features.inapp

import android.animation.Animator
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * This class defines the manual swipe gesture mechanics, managing touch actions to swipe
 * left or right in order to dismiss the view frame.
 */
open class PulsateInAppSwipeListener : View.OnTouchListener {

    /**
     * Raw coordinates stay steady while the view itself moves under the finger.
     */
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Cleared only when an end animation finishes.
     */
    private var mSwiping = false
    /**
     * Signed ±70 subtracted from the drag, so translation starts at zero instead of jumping.
     */
    private var mSwipingSlop = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                mDownX = event.rawX
                mDownY = event.rawY
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // A gesture that never became a swipe counts as a click, even when cancelled.
                if (!mSwiping) {
                    v.performClick()
                }

                // For example, with width 400 a translation of -250 exceeds 200, so the view
                // slides to -400.
                if (abs(v.translationX) < v.width / 2.0f) {
                    v.animate()
                        .translationX(0f)
                        .setDuration(100)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) { }
                            override fun onAnimationEnd(animation: Animator) {
                                mSwiping = false
                                // Clearing the listener keeps it from firing on later animations
                                // of this view.
                                v.animate().setListener(null)
                            }
                            override fun onAnimationCancel(animation: Animator) { }
                            override fun onAnimationRepeat(animation: Animator) { }
                        })
                } else {
                    val endX = if (v.translationX < 0f) { -v.width.toFloat() } else { v.width.toFloat() }

                    v.animate()
                        .translationX(endX)
                        .setDuration(100)
                        .setListener(object : Animator.AnimatorListener {

                            override fun onAnimationStart(animation: Animator) { }

                            override fun onAnimationEnd(animation: Animator) {

                                mSwiping = false
                                mDownX = 0f
                                mDownY = 0f
                                mSwipingSlop = 0
                                v.animate().setListener(null)

                                // Runs after the view has fully left, with state already reset.
                                onDismissEvent()
                            }

                            override fun onAnimationCancel(animation: Animator) { }
                            override fun onAnimationRepeat(animation: Animator) { }
                        })
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val diffRawX = event.rawX - mDownX
                val diffRawY = event.rawY - mDownY

                // Vertical drift must stay under half the horizontal distance, so vertical scrolls
                // are ignored.
                if (!mSwiping && abs(diffRawX) > 70f && abs(diffRawY) < abs(diffRawX) / 2) {
                    mSwiping = true
                    mSwipingSlop = if (diffRawX > 0f) { 70 } else { -70 }
                }

                if (mSwiping) {
                    onSwipeEvent()
                    // For example, a 100-pixel drag right with slop 70 moves the view 30 pixels.
                    val diffX = diffRawX - mSwipingSlop
                    v.translationX = diffX
                }
            }
        }

        // Consuming every event keeps the move and up events coming here.
        return true
    }

    /**
     * On swipe event, triggered on touch listener interactions.
     */
    open fun onSwipeEvent() { }

    /**
     * On dismiss event, triggered when the view is dismissed by swipe gestures.
     */
    open fun onDismissEvent() { }

}

/*
 * Passes clicks to onSingleClick only when more than 1000 ms of uptime has passed since the last
 * click. Dropped clicks also reset the timer, so steady rapid taps are all ignored.
 */
package com.obvora.internal.view

import android.os.SystemClock
import android.view.View

internal abstract class PulsateOnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0
    abstract fun onSingleClick(v: View?, action: String?)
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        onSingleClick(v, "")
    }

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 1000
    }
}

/*
 * Keeps a floating action button hidden while an enabled flag is off. While it is off, the
 * overridden setVisibility forces GONE and setAlpha forces 0, whatever a caller or animation asks
 * for. setButtonEnabled(true) restores VISIBLE and full alpha.
 */
package com.obvora.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class PulsateFloatingActionButton: FloatingActionButton {

    private var isFABEnabled: Boolean = true

    /**
     * A null context throws a NullPointerException here through the !! operator.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attrs, defStyleAttr)

    fun setButtonEnabled(enable: Boolean) {
        // The flag is set before the setters run so the overrides see the new state.
        this.isFABEnabled = enable
        if(!this.isFABEnabled) {
            this.alpha = 0f
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            this.alpha = 1f
        }
    }

    override fun setVisibility(visibility: Int) {
        if(!this.isFABEnabled) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

    override fun setAlpha(alpha: Float) {
        if(!this.isFABEnabled) {
            super.setAlpha(0f)
        } else {
            super.setAlpha(alpha)
        }
    }

}

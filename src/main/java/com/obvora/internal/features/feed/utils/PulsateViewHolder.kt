package com.obvora.internal.features.feed.utils

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.text.trimIndent

/**
 * Base view holder class for the adapter
 */
abstract class PulsateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // Describes the holder's adapter position and the item view's dimensions
    override fun toString(): String {
        // The position is RecyclerView.NO_POSITION (-1) while unbound; trimIndent drops the shared
        // indentation and the blank first and last lines.
        return ("\n            Position: $adapterPosition\n            " +
                "Height: ${itemView.height}\n            " +
                "Measured Height: ${itemView.measuredHeight}\n            " +
                "Min Height: ${itemView.minimumHeight}\n            " +
                "Measured Height And State: ${itemView.measuredHeightAndState}\n            ").trimIndent()
    }
}

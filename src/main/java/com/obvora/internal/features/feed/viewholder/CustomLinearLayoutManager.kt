/*
 * Linear layout manager that, before each normal layout pass, measures every adapter item and
 * raises the attached RecyclerView's minimum height to the tallest one, so the list is at least as
 * tall as its largest item.
 */
package com.obvora.internal.features.feed.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(
    private val recyclerView: RecyclerView,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        var maxHeight = 0
        val itemCount: Int = state.getItemCount()
        for (i in 0 until itemCount) {
            val view: View = recycler.getViewForPosition(i)
            // Measured here, before the check below; a detached view has no height of its own yet.
            measureChildWithMargins(view, 0, 0)
            val height = view.measuredHeight
            if (height > maxHeight) {
                maxHeight = height
            }
        }
        // The minimum only grows: heights 120, 300 and 180 with a minimum of 200 make it 300, and
        // shorter items later never lower it.
        if (maxHeight > recyclerView.minimumHeight) {
            recyclerView.minimumHeight = maxHeight
        }
        super.onLayoutChildren(recycler, state)
    }
}

package com.obvora.internal.features.feed.feed.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.obvora.databinding.ActivityInboxFragmentBinding

/**
 * Accessibility for the feed toolbar's back button: it is traversed after the toolbar title, so
 * the title is announced first when the screen opens, as on the thread screen.
 *
 * @property binding the feed fragment's binding
 */
internal class ToolbarBackAccessibilityDelegate(private val binding: ActivityInboxFragmentBinding) :
    AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // Only the traversal order is changed. Everything else about the back button's node comes
        // from the default delegate.
        info.setTraversalAfter(binding.toolbarTitle)
        super.onInitializeAccessibilityNodeInfo(host, info)
    }
}

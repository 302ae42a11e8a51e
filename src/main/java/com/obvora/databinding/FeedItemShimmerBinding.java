/*
 * Wraps a placeholder layout rooted in a LinearLayout whose only required child is a
 * ShimmerFrameLayout from the Facebook Shimmer library. inflate loads feed_item_shimmer detached
 * and passes it to bind, which casts the root and looks up the container by id.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvora.R;

public final class FeedItemShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, taken by a cast in bind.
   */
  @NonNull
  public final LinearLayout shimmerMainLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private FeedItemShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerMainLayout,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.shimmerMainLayout = shimmerMainLayout;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feed_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the container is searched.
      LinearLayout shimmerMainLayout = (LinearLayout) rootView;

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new FeedItemShimmerBinding((LinearLayout) rootView, shimmerMainLayout,
          shimmerViewContainer);
    }
    // Reached only when shimmer_view_container is absent, so id always holds that resource here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

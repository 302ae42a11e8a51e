/*
 * Wraps the web feed activity layout, whose ConstraintLayout root holds one required
 * FragmentContainerView. inflate produces the view tree, and bind checks for that container by id,
 * throwing a NullPointerException with its resource name if it is absent.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class WebFeedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView pulsateWebFeedNavHostFragment;

  private WebFeedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView pulsateWebFeedNavHostFragment) {
    this.rootView = rootView;
    this.pulsateWebFeedNavHostFragment = pulsateWebFeedNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back and reaches bind instead of the
    // parent; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.web_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFeedActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    // With one required view the block has a single exit: if the container lookup fails, id is
    // left set for the exception message.
    missingId: {
      id = R.id.pulsate_web_feed_nav_host_fragment;
      FragmentContainerView pulsateWebFeedNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (pulsateWebFeedNavHostFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new WebFeedActivityBinding((ConstraintLayout) rootView,
          pulsateWebFeedNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

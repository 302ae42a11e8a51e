/*
 * Binds the pulsate_debug_activity layout, a ConstraintLayout root whose one required child is a
 * FragmentContainerView. inflate loads the layout detached, optionally adds it to a parent, and
 * hands the root to bind. bind looks up the container by id and casts the root when building the
 * instance.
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

public final class PulsateDebugActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id in bind; an instance is created only when this view exists.
   */
  @NonNull
  public final FragmentContainerView pulsateNavHostFragment;

  private PulsateDebugActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView pulsateNavHostFragment) {
    this.rootView = rootView;
    this.pulsateNavHostFragment = pulsateNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsateDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pulsate_debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsateDebugActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pulsate_nav_host_fragment;
      FragmentContainerView pulsateNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (pulsateNavHostFragment == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeds, so a missing container is reported
      // before a wrong root type.
      return new PulsateDebugActivityBinding((ConstraintLayout) rootView, pulsateNavHostFragment);
    }
    // id still holds pulsate_nav_host_fragment, the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

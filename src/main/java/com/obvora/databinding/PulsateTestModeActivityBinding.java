/*
 * Gives typed access to the pulsate_test_mode_activity layout, a ConstraintLayout root around one
 * FragmentContainerView. inflate builds the tree and passes its root to bind, which looks up the
 * container by id and returns a binding holding it, or throws NullPointerException when it is
 * absent.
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

public final class PulsateTestModeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView pulsateNavHostFragment;

  private PulsateTestModeActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static PulsateTestModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateTestModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pulsate_test_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsateTestModeActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.pulsate_nav_host_fragment;
      FragmentContainerView pulsateNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (pulsateNavHostFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after the container was found.
      return new PulsateTestModeActivityBinding((ConstraintLayout) rootView,
          pulsateNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

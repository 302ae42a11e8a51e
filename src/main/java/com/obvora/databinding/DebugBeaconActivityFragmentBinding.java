/*
 * Gives typed access to a debug beacon fragment layout made of a RecyclerView inside a
 * SwipeRefreshLayout-bearing root. inflate builds the layout and hands its root to bind, which
 * checks that both children exist before constructing the holder.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class DebugBeaconActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adbfRecyclerView;

  @NonNull
  public final SwipeRefreshLayout adbfSwipeRefresh;

  private DebugBeaconActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adbfRecyclerView, @NonNull SwipeRefreshLayout adbfSwipeRefresh) {
    this.rootView = rootView;
    this.adbfRecyclerView = adbfRecyclerView;
    this.adbfSwipeRefresh = adbfSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugBeaconActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBeaconActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so bind always gets the inflated root itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_beacon_activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBeaconActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked first and the swipe-refresh layout second. A break leaves id at
    // the first one that is absent.
    missingId: {
      id = R.id.adbf_recycler_view;
      RecyclerView adbfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adbfRecyclerView == null) {
        break missingId;
      }

      id = R.id.adbf_swipe_refresh;
      SwipeRefreshLayout adbfSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (adbfSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast without a check, so a top element that is not a ConstraintLayout throws
      // ClassCastException, but only after both lookups succeed.
      return new DebugBeaconActivityFragmentBinding((ConstraintLayout) rootView, adbfRecyclerView,
          adbfSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

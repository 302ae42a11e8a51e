/*
 * Gives typed access to a debug beacon log-list layout: a RecyclerView, a SwipeRefreshLayout and
 * three Buttons, all required. Either inflate overload builds the layout and passes its root to
 * bind. bind checks each child in turn and constructs the holder only when all five are found.
 * Otherwise it throws with the name of the first one absent.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class DebugBeaconActivityLogListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adbfRecyclerView;

  @NonNull
  public final SwipeRefreshLayout adbfSwipeRefresh;

  @NonNull
  public final Button btnAllLogs;

  @NonNull
  public final Button btnErrorLogs;

  @NonNull
  public final Button btnSuccessLogs;

  private DebugBeaconActivityLogListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adbfRecyclerView, @NonNull SwipeRefreshLayout adbfSwipeRefresh,
      @NonNull Button btnAllLogs, @NonNull Button btnErrorLogs, @NonNull Button btnSuccessLogs) {
    this.rootView = rootView;
    this.adbfRecyclerView = adbfRecyclerView;
    this.adbfSwipeRefresh = adbfSwipeRefresh;
    this.btnAllLogs = btnAllLogs;
    this.btnErrorLogs = btnErrorLogs;
    this.btnSuccessLogs = btnSuccessLogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugBeaconActivityLogListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBeaconActivityLogListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the root returned here as
    // the layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.debug_beacon_activity_log_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBeaconActivityLogListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the labeled break carries out the ID that failed.
    // Lookups run in field order, so a layout with no buttons at all reports btn_all_logs.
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

      id = R.id.btn_all_logs;
      Button btnAllLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnAllLogs == null) {
        break missingId;
      }

      id = R.id.btn_error_logs;
      Button btnErrorLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorLogs == null) {
        break missingId;
      }

      id = R.id.btn_success_logs;
      Button btnSuccessLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessLogs == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null. The cast of the root fails with
      // ClassCastException if the layout's top element is another type.
      return new DebugBeaconActivityLogListFragmentBinding((ConstraintLayout) rootView,
          adbfRecyclerView, adbfSwipeRefresh, btnAllLogs, btnErrorLogs, btnSuccessLogs);
    }
    // The numeric ID is mapped back to its resource name, so the exception text identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

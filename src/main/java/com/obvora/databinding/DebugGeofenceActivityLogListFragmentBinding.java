/*
 * Wraps the geofence log list layout: a recycler view, three filter buttons and a swipe-refresh
 * layout under a ConstraintLayout root. The inflate overloads build the tree and call bind. bind
 * looks up each child in order and throws on the first one missing. The root is exposed both by
 * getRoot and as adglfLayout.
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

/**
 * <p>View binding for the content of
 * {@code res/layout/debug_geofence_activity_log_list_fragment.xml}.
 * Use DebugGeofenceActivityLogListFragmentBinding.inflate(getLayoutInflater());
 * to access the view and its elements.</p>
 */
public final class DebugGeofenceActivityLogListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout adglfLayout;

  @NonNull
  public final RecyclerView adglfRecyclerView;

  @NonNull
  public final Button btnAllLogs;

  @NonNull
  public final Button btnErrorLogs;

  @NonNull
  public final Button btnSuccessLogs;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private DebugGeofenceActivityLogListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adglfLayout, @NonNull RecyclerView adglfRecyclerView,
      @NonNull Button btnAllLogs, @NonNull Button btnErrorLogs, @NonNull Button btnSuccessLogs,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.adglfLayout = adglfLayout;
    this.adglfRecyclerView = adglfRecyclerView;
    this.btnAllLogs = btnAllLogs;
    this.btnErrorLogs = btnErrorLogs;
    this.btnSuccessLogs = btnSuccessLogs;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static DebugGeofenceActivityLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityLogListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that the log list root is returned and then bound, whether or
    // not it is added to the parent below.
    View root = inflater.inflate(R.layout.debug_geofence_activity_log_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding the recycler view, the three buttons and the
   * swipe-refresh layout.
   */
  @NonNull
  public static DebugGeofenceActivityLogListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id has any value. No break can occur until id is assigned by the next lookup,
      // so the error path always has an id to report. A root of another type fails here with a
      // ClassCastException instead.
      ConstraintLayout adglfLayout = (ConstraintLayout) rootView;

      id = R.id.adglf_recycler_view;
      RecyclerView adglfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adglfRecyclerView == null) {
        break missingId;
      }

      // The three buttons are checked in the order all, error, success; if several are absent, the
      // first of these is reported.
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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new DebugGeofenceActivityLogListFragmentBinding((ConstraintLayout) rootView,
          adglfLayout, adglfRecyclerView, btnAllLogs, btnErrorLogs, btnSuccessLogs,
          swipeRefreshLayout);
    }
    // Reached only through a break; resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_campaign_response_content layout to typed view fields. Either inflate builds
 * the tree from the layout resource and hands its root to bind, or a caller passes an existing
 * root straight to bind. bind looks up each required child by id in a fixed order, binds the
 * bottom-bar view through ActivityThreadBottomBarBinding, and builds the instance only when every
 * lookup succeeds. The root ConstraintLayout is kept both as the private root returned by getRoot
 * and as the public parentLayout field.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityCampaignResponseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityThreadBottomBarBinding activityThreadBottomBar;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * there.
   */
  private ActivityCampaignResponseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityThreadBottomBarBinding activityThreadBottomBar,
      @NonNull ConstraintLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activityThreadBottomBar = activityThreadBottomBar;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignResponseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are created for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignResponseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_campaign_response_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignResponseContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_thread_bottom_bar;
      View activityThreadBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (activityThreadBottomBar == null) {
        break missingId;
      }
      // Built at once, so a view missing inside the bottom bar's own layout throws from that bind,
      // naming its own id, before the checks below run.
      final ActivityThreadBottomBarBinding activityThreadBottomBarBinding = ActivityThreadBottomBarBinding.bind(activityThreadBottomBar);

      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // The generic lookup casts to ProgressBar on assignment, so a view with this id but of
      // another type throws ClassCastException instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityCampaignResponseContentBinding((ConstraintLayout) rootView,
          activityThreadBottomBarBinding, parentLayout, progressBar, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

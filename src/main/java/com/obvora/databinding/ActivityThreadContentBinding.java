/*
 * Holds typed references to the views of the activity_thread_content layout, so callers can reach
 * them without repeated lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called on a tree that is already inflated. The private
 * constructor only stores what bind found. The bottom bar is not kept as a raw view; it is wrapped
 * in its own binding, built by that class's bind.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityThreadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityThreadBottomBarBinding activityThreadBottomBar;

  /**
   * This is the root view itself, not a child: bind casts rootView and passes the same object both
   * here and as rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewMidMessage;

  private ActivityThreadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityThreadBottomBarBinding activityThreadBottomBar,
      @NonNull ConstraintLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewMidMessage) {
    this.rootView = rootView;
    this.activityThreadBottomBar = activityThreadBottomBar;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewMidMessage = textViewMidMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_thread_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.activity_thread_bottom_bar;
      // The search covers rootView's descendants. A bar that is found is passed straight to the
      // nested binding's bind.
      View activityThreadBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (activityThreadBottomBar == null) {
        break missingId;
      }
      ActivityThreadBottomBarBinding binding_activityThreadBottomBar = ActivityThreadBottomBarBinding.bind(activityThreadBottomBar);

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than
      // with the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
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

      id = R.id.textView_mid_message;
      TextView textViewMidMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMidMessage == null) {
        break missingId;
      }

      return new ActivityThreadContentBinding((ConstraintLayout) rootView,
          binding_activityThreadBottomBar, parentLayout, progressBar, recyclerView,
          swipeRefreshLayout, textViewMidMessage);
    }
    // Reached only through a break. For example, if recyclerView is missing, id still holds
    // R.id.recyclerView, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

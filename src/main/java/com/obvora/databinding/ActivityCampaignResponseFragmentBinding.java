/*
 * Binds the activity_campaign_response_fragment layout, whose CoordinatorLayout root holds the
 * toolbar views and a nested campaign response content view. inflate builds the tree and calls
 * bind. bind finds each required view by id in the order written, wraps the nested content in
 * ActivityCampaignResponseContentBinding, and creates the instance only once every view is found.
 * The first id that finds no view is reported in a NullPointerException. Otherwise getRoot and
 * coordinatorLayout both return the same root view.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvora.R;

public final class ActivityCampaignResponseFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityCampaignResponseContentBinding activityCampaignResponseContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final ConstraintLayout toolbarConstraint;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, so every field is set to a view that was found.
   */
  private ActivityCampaignResponseFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityCampaignResponseContentBinding activityCampaignResponseContent,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBackButton,
      @NonNull ConstraintLayout toolbarConstraint, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activityCampaignResponseContent = activityCampaignResponseContent;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarConstraint = toolbarConstraint;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignResponseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignResponseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always gets the new root itself. With a parent, that parent's
    // layout params still apply, and addView below then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_campaign_response_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignResponseFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_campaign_response_content;
      View activityCampaignResponseContent = ViewBindings.findChildViewById(rootView, id);
      if (activityCampaignResponseContent == null) {
        break missingId;
      }
      // This bind checks the content layout and, through it, the thread bottom bar. One call
      // therefore covers two nested levels and fails on the first view missing in either.
      final ActivityCampaignResponseContentBinding activityCampaignResponseContentBinding = ActivityCampaignResponseContentBinding.bind(activityCampaignResponseContent);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_constraint;
      ConstraintLayout toolbarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraint == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityCampaignResponseFragmentBinding((CoordinatorLayout) rootView,
          activityCampaignResponseContentBinding, appBarLayout, coordinatorLayout, toolbar,
          toolbarBackButton, toolbarConstraint, toolbarTitle);
    }
    // For example, if no toolbar_title is found, id still holds R.id.toolbar_title, and the
    // message ends with that resource's full name in package:id/toolbar_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

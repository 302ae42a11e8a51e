/*
 * Binds the activity_inbox_fragment layout: a CoordinatorLayout root with an app bar, the
 * create-thread floating button and the included inbox content block. The app bar holds a toolbar
 * whose back button, title and right button sit inside a ConstraintLayout. bind resolves these
 * views in a fixed order and builds the included part through ActivityInboxContentBinding.bind,
 * which in turn binds the empty-state block, so one call wires three layouts. The first id that
 * cannot be found ends the whole chain with a NullPointerException naming that id.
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
import com.obvora.internal.view.PulsateFloatingActionButton;

public final class ActivityInboxFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included content layout; its list, refresh layout and empty state are
   * reached through it.
   */
  @NonNull
  public final ActivityInboxContentBinding activityInboxContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same view as the root, exposed under its own name by bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PulsateFloatingActionButton createThreadButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final ConstraintLayout toolbarConstraint;

  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityInboxFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityInboxContentBinding activityInboxContent,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull PulsateFloatingActionButton createThreadButton, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackButton, @NonNull ConstraintLayout toolbarConstraint,
      @NonNull ImageView toolbarRightButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activityInboxContent = activityInboxContent;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.createThreadButton = createThreadButton;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarConstraint = toolbarConstraint;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. The next lines attach the view and
    // dereference parent, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_inbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id it was looking for, which names the missing view.
    int id;
    missingId: {
      id = R.id.activity_inbox_content;
      // Included layouts are located as plain views, then handed to their own binding class.
      View activityInboxContent = ViewBindings.findChildViewById(rootView, id);
      if (activityInboxContent == null) {
        break missingId;
      }
      // A missing view inside the content or empty-state block throws from this nested call with
      // the inner id, before any toolbar view here is checked.
      ActivityInboxContentBinding binding_activityInboxContent = ActivityInboxContentBinding.bind(activityInboxContent);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast, not lookup; a root of another type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.create_thread_button;
      // findChildViewById is generic, so this assignment decides the result type. A view with this
      // id but a different class fails at the implied cast with ClassCastException.
      PulsateFloatingActionButton createThreadButton = ViewBindings.findChildViewById(rootView, id);
      if (createThreadButton == null) {
        break missingId;
      }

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

      id = R.id.toolbar_right_button;
      ImageView toolbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityInboxFragmentBinding((CoordinatorLayout) rootView, binding_activityInboxContent,
          appBarLayout, coordinatorLayout, createThreadButton, toolbar, toolbarBackButton,
          toolbarConstraint, toolbarRightButton, toolbarTitle);
    }
    // id holds the value set just before the failing lookup. For example, a toolbar without its
    // title leaves R.id.toolbar_title, which is then reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_thread_fragment layout, whose root is a
 * CoordinatorLayout holding a toolbar area and an included content section. inflate builds the
 * layout and passes its root to bind. bind looks up each required view in a fixed order and either
 * returns a fully populated instance or throws. The content section is wrapped by
 * ActivityThreadContentBinding, so binding this layout also binds that one and takes on its
 * requirements.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

public final class ActivityThreadFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityThreadContentBinding activityThreadContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * This is the root view itself: bind passes the cast rootView for this field as well as for
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout firstToolbarConstraint;

  @NonNull
  public final EditText otherTxt;

  @NonNull
  public final ConstraintLayout secondToolbarConstraint;

  @NonNull
  public final ConstraintLayout thirdToolbarConstraint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityThreadFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityThreadContentBinding activityThreadContent,
      @NonNull AppBarLayout appBarLayout, @NonNull Spinner categorySpinner,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout firstToolbarConstraint, @NonNull EditText otherTxt,
      @NonNull ConstraintLayout secondToolbarConstraint,
      @NonNull ConstraintLayout thirdToolbarConstraint, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.activityThreadContent = activityThreadContent;
    this.appBarLayout = appBarLayout;
    this.categorySpinner = categorySpinner;
    this.coordinatorLayout = coordinatorLayout;
    this.firstToolbarConstraint = firstToolbarConstraint;
    this.otherTxt = otherTxt;
    this.secondToolbarConstraint = secondToolbarConstraint;
    this.thirdToolbarConstraint = thirdToolbarConstraint;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, since addView below is then called on it.
    View root = inflater.inflate(R.layout.activity_thread_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the ID named in the exception is the first one, in lookup
    // order, that was not found.
    int id;
    missingId: {
      id = R.id.activity_thread_content;
      View activityThreadContent = ViewBindings.findChildViewById(rootView, id);
      if (activityThreadContent == null) {
        break missingId;
      }
      // Binding the content section runs that class's own lookups first. If one of its views is
      // missing, that bind throws with the inner ID and the lookups below never run. It also
      // requires the content view to be a ConstraintLayout.
      ActivityThreadContentBinding binding_activityThreadContent = ActivityThreadContentBinding.bind(activityThreadContent);

      id = R.id.app_bar_layout;
      // The found view comes back already cast to the variable's type, so a view with this ID but
      // a different class fails with a ClassCastException instead of a null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      // Casting the root here means a root of another class fails with a ClassCastException, not
      // with the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.first_toolbar_constraint;
      ConstraintLayout firstToolbarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (firstToolbarConstraint == null) {
        break missingId;
      }

      id = R.id.other_txt;
      EditText otherTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherTxt == null) {
        break missingId;
      }

      id = R.id.second_toolbar_constraint;
      ConstraintLayout secondToolbarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondToolbarConstraint == null) {
        break missingId;
      }

      id = R.id.third_toolbar_constraint;
      ConstraintLayout thirdToolbarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (thirdToolbarConstraint == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityThreadFragmentBinding((CoordinatorLayout) rootView,
          binding_activityThreadContent, appBarLayout, categorySpinner, coordinatorLayout,
          firstToolbarConstraint, otherTxt, secondToolbarConstraint, thirdToolbarConstraint, toolbar,
          toolbarBackButton, toolbarTitle);
    }
    // Reached only through a break. For example, with no toolbar_title in the tree, every earlier
    // lookup succeeds, id still holds R.id.toolbar_title, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

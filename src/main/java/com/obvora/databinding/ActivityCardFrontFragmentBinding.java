/*
 * Binds the activity_card_front_fragment layout, whose CoordinatorLayout root holds a TextView, an
 * ImageView, a Toolbar, a ConstraintLayout bar and a nested card front content view. bind first
 * binds that nested view through ActivityCardFrontContentBinding, then looks up the other views by
 * id, and builds the binding only when each is found. inflate inflates the layout and delegates to
 * bind. parentLayout is the root itself, the same view getRoot returns.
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

import com.obvora.R;

public final class ActivityCardFrontFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityCardFrontContentBinding activityCardFrontContent;

  @NonNull
  public final TextView categoryTextview;

  @NonNull
  public final ImageView menuBackArrow;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topActionBar;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private ActivityCardFrontFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityCardFrontContentBinding activityCardFrontContent,
      @NonNull TextView categoryTextview, @NonNull ImageView menuBackArrow,
      @NonNull CoordinatorLayout parentLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topActionBar) {
    this.rootView = rootView;
    this.activityCardFrontContent = activityCardFrontContent;
    this.categoryTextview = categoryTextview;
    this.menuBackArrow = menuBackArrow;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardFrontFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardFrontFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_card_front_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardFrontFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_card_front_content;
      View activityCardFrontContent = ViewBindings.findChildViewById(rootView, id);
      if (activityCardFrontContent == null) {
        break missingId;
      }
      // A missing recyclerView inside the nested view throws from this nested bind, naming
      // recyclerView rather than any id from this layout.
      final ActivityCardFrontContentBinding activityCardFrontContentBinding = ActivityCardFrontContentBinding.bind(activityCardFrontContent);

      id = R.id.category_textview;
      // Lookups run in the written order, so the first absent id is the one reported. With
      // category_textview and toolbar both missing, the message names category_textview.
      TextView categoryTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextview == null) {
        break missingId;
      }

      id = R.id.menu_back_arrow;
      ImageView menuBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (menuBackArrow == null) {
        break missingId;
      }

      // Taken from the root by cast, not lookup, so it cannot be missing, but it throws
      // ClassCastException for a root of another type.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      ConstraintLayout topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }

      return new ActivityCardFrontFragmentBinding((CoordinatorLayout) rootView,
          activityCardFrontContentBinding, categoryTextview, menuBackArrow, parentLayout, toolbar,
          topActionBar);
    }
    // id holds whichever lookup last ran, and getResourceName turns it into the full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_card_back_fragment layout, a CoordinatorLayout root holding ImageViews,
 * TextViews, a Toolbar, a ConstraintLayout bar and a nested card back content view. bind resolves
 * the nested content first through ActivityCardBackContentBinding, then finds the remaining views
 * by id one at a time, and constructs the binding only if none is missing. inflate is the usual
 * entry point and defers to bind. parentLayout and getRoot both expose the same root.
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

public final class ActivityCardBackFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityCardBackContentBinding activityCardBackContent;

  @NonNull
  public final ImageView imageAdminAvatar;

  @NonNull
  public final ImageView menuBackArrow;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final TextView textAdminAvatar;

  @NonNull
  public final TextView textPersonalMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topActionBar;

  /**
   * Private, and reached only from bind after every lookup has passed.
   */
  private ActivityCardBackFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityCardBackContentBinding activityCardBackContent,
      @NonNull ImageView imageAdminAvatar, @NonNull ImageView menuBackArrow,
      @NonNull CoordinatorLayout parentLayout, @NonNull TextView textAdminAvatar,
      @NonNull TextView textPersonalMessage, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topActionBar) {
    this.rootView = rootView;
    this.activityCardBackContent = activityCardBackContent;
    this.imageAdminAvatar = imageAdminAvatar;
    this.menuBackArrow = menuBackArrow;
    this.parentLayout = parentLayout;
    this.textAdminAvatar = textAdminAvatar;
    this.textPersonalMessage = textPersonalMessage;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done here by hand. A true attachToParent therefore
    // needs a non-null parent, and bind still sees the new root.
    View root = inflater.inflate(R.layout.activity_card_back_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBackFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_card_back_content;
      View activityCardBackContent = ViewBindings.findChildViewById(rootView, id);
      if (activityCardBackContent == null) {
        break missingId;
      }
      // Checks the content layout's own five ids, including the scroll view and both buttons,
      // before any toolbar view here is looked up.
      final ActivityCardBackContentBinding activityCardBackContentBinding = ActivityCardBackContentBinding.bind(activityCardBackContent);

      id = R.id.image_admin_avatar;
      ImageView imageAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAdminAvatar == null) {
        break missingId;
      }

      id = R.id.menu_back_arrow;
      ImageView menuBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (menuBackArrow == null) {
        break missingId;
      }

      // Same object as the root. The cast throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.text_admin_avatar;
      TextView textAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAdminAvatar == null) {
        break missingId;
      }

      id = R.id.text_personal_message;
      TextView textPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalMessage == null) {
        break missingId;
      }

      // The toolbar id is shared with other layouts' bindings, but the lookup runs within this
      // root only, so it finds the toolbar of this tree.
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

      return new ActivityCardBackFragmentBinding((CoordinatorLayout) rootView,
          activityCardBackContentBinding, imageAdminAvatar, menuBackArrow, parentLayout,
          textAdminAvatar, textPersonalMessage, toolbar, topActionBar);
    }
    // Example: with top_action_bar absent and the rest present, id is R.id.top_action_bar when
    // control reaches here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the big_in_app_item_admin_header layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds each
 * required view among the root's descendants and either returns a complete instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppItemAdminHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Not a separate child: bind stores the root view itself here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout contentParent;

  /**
   * Typed as a plain View, so a view of any class carrying the divider_view ID is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textAdminTitle;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textMessage;

  private BigInAppItemAdminHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout contentParent,
      @NonNull View dividerView, @NonNull ImageView imageAvatar,
      @NonNull TextView textAdminTitle, @NonNull TextView textAvatar,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentParent = contentParent;
    this.dividerView = dividerView;
    this.imageAvatar = imageAvatar;
    this.textAdminTitle = textAdminTitle;
    this.textAvatar = textAvatar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemAdminHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemAdminHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.big_in_app_item_admin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemAdminHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // Barrier is a ConstraintLayout helper that is itself a View, so it is looked up and
      // required like the visible views.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      ConstraintLayout contentParent = (ConstraintLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_admin_title;
      TextView textAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdminTitle == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new BigInAppItemAdminHeaderBinding((ConstraintLayout) rootView, barrier, contentParent,
          dividerView, imageAvatar, textAdminTitle, textAvatar, textMessage);
    }
    // Reached only through a break. For a tree without text_avatar, id still holds
    // R.id.text_avatar, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

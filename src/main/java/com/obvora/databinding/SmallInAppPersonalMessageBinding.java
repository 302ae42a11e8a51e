/*
 * Gives typed access to small_in_app_personal_message: a CardView root holding a ConstraintLayout,
 * an ImageView and three TextViews. The inflate overloads build the tree and hand its root to
 * bind. bind resolves the five children by id in the order content_parent, image_avatar,
 * text_admin_avatar, text_admin_title, text_message, and returns a binding only when all are
 * found.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class SmallInAppPersonalMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentParent;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textAdminAvatar;

  @NonNull
  public final TextView textAdminTitle;

  @NonNull
  public final TextView textMessage;

  private SmallInAppPersonalMessageBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentParent, @NonNull ImageView imageAvatar,
      @NonNull TextView textAdminAvatar, @NonNull TextView textAdminTitle,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.imageAvatar = imageAvatar;
    this.textAdminAvatar = textAdminAvatar;
    this.textAdminTitle = textAdminTitle;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallInAppPersonalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallInAppPersonalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root matching layout params. The attach step below runs only
    // when asked, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.small_in_app_personal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well as on one from inflate; the root itself must be a
   * CardView for the final cast.
   */
  @NonNull
  public static SmallInAppPersonalMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.content_parent;
      ConstraintLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_admin_avatar;
      TextView textAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAdminAvatar == null) {
        break missingId;
      }

      id = R.id.text_admin_title;
      TextView textAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdminTitle == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // All five children are confirmed before this cast, so a root of the wrong type throws
      // ClassCastException only once every lookup has succeeded.
      return new SmallInAppPersonalMessageBinding((CardView) rootView, contentParent, imageAvatar,
          textAdminAvatar, textAdminTitle, textMessage);
    }
    // The failing id is whatever was set last. With the first three children found and
    // text_admin_title absent, the message names text_admin_title, and text_message is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

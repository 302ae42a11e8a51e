/*
 * Gives typed access to the views of the short admin-message row layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up each child by id and calls the
 * private constructor only when every lookup succeeds, so each field of a built instance is
 * non-null. mainLayout and getRoot both refer to the root view itself.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class TalkAdminMessageShortItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  private TalkAdminMessageShortItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleLayout, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull RelativeLayout mainLayout, @NonNull TextView textAvatar, @NonNull TextView textDate,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.imageAvatar = imageAvatar;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.mainLayout = mainLayout;
    this.textAvatar = textAvatar;
    this.textDate = textDate;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkAdminMessageShortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkAdminMessageShortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params suited to it, while attaching
    // is left to the addView below; attachToParent set to true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.talk_admin_message_short_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkAdminMessageShortItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id still naming
    // exactly that view. Lookups run in field order, so if several views are absent only the first
    // one is reported.
    missingId: {
      id = R.id.bubble_layout;
      RelativeLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it never gets a null check; a root that is not
      // a RelativeLayout fails here with a ClassCastException instead of the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new TalkAdminMessageShortItemBinding((RelativeLayout) rootView, bubbleLayout,
          imageAvatar, imageView5, imageView6, mainLayout, textAvatar, textDate, textMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the long user-message row layout. Both inflate overloads pass
 * the new root to bind, which also accepts a view inflated elsewhere. bind resolves six children
 * by id and builds an instance only after all are found, so no field is ever null. This layout has
 * one extra image, imageView.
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

public final class TalkUserMessageLongItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  private TalkUserMessageLongItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleLayout, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageView, @NonNull RelativeLayout mainLayout,
      @NonNull TextView textAvatar, @NonNull TextView textDate, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.imageAvatar = imageAvatar;
    this.imageView = imageView;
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
  public static TalkUserMessageLongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkUserMessageLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; it is added to parent below only on request. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.talk_user_message_long_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkUserMessageLongItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id is updated before every lookup, so at the break it holds the id of the first view that
    // was not found. Later lookups are skipped.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as mainLayout without any lookup. If it is not a RelativeLayout, a
      // ClassCastException occurs here before the remaining lookups.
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

      return new TalkUserMessageLongItemBinding((RelativeLayout) rootView, bubbleLayout,
          imageAvatar, imageView, mainLayout, textAvatar, textDate, textMessage);
    }
    // The id is turned into its package:type/entry resource name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to talk_admin_message_long_item: a RelativeLayout root holding a nested
 * RelativeLayout, two ImageViews and three TextViews. inflate builds the tree and passes its root
 * to bind. bind fetches six children by id in a fixed order and takes the root itself as
 * mainLayout. It returns a binding of all seven views or throws NullPointerException.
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

public final class TalkAdminMessageLongItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageView2;

  /**
   * This is the very object getRoot returns; it is obtained by a cast, so only the six other views
   * are looked up by id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  private TalkAdminMessageLongItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleLayout, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageView2, @NonNull RelativeLayout mainLayout,
      @NonNull TextView textAvatar, @NonNull TextView textDate, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.imageAvatar = imageAvatar;
    this.imageView2 = imageView2;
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
  public static TalkAdminMessageLongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkAdminMessageLongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; adding to it happens below and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_admin_message_long_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkAdminMessageLongItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast is placed after the three lookups, so with a root that is not a RelativeLayout it
      // fails only once bubble_layout, image_avatar and imageView2 were found.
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

      // This second cast of the same root always succeeds here, since the root already passed the
      // cast above.
      return new TalkAdminMessageLongItemBinding((RelativeLayout) rootView, bubbleLayout, imageAvatar,
          imageView2, mainLayout, textAvatar, textDate, textMessage);
    }
    // With bubble_layout and both images found but text_date absent, id was last set to text_date,
    // so the message names text_date and text_message goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

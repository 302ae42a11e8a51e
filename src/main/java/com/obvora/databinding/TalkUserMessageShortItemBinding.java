/*
 * Gives typed access to the views of the short user-message row layout, which has a RelativeLayout
 * root holding a bubble, two avatar views, two extra images, and date and message texts. inflate
 * always creates the tree detached, attaches it only when asked, then passes the root to bind.
 * bind resolves the children in a fixed order and returns an instance only once none of them is
 * null; otherwise it throws for the first one absent.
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

public final class TalkUserMessageShortItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  private TalkUserMessageShortItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleLayout, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull RelativeLayout mainLayout, @NonNull TextView textAvatar, @NonNull TextView textDate,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.imageAvatar = imageAvatar;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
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
  public static TalkUserMessageShortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkUserMessageShortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container while leaving it detached;
    // addView below attaches it. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.talk_user_message_short_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkUserMessageShortItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Because id is assigned
    // before each search, a break at any point leaves it naming the view that was missing.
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

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // No lookup is done for mainLayout because it is the root itself. The cast throws
      // ClassCastException if the root is some other view type.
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

      return new TalkUserMessageShortItemBinding((RelativeLayout) rootView, bubbleLayout, imageAvatar,
          imageView3, imageView4, mainLayout, textAvatar, textDate, textMessage);
    }
    // The resource name, rather than the raw integer id, makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

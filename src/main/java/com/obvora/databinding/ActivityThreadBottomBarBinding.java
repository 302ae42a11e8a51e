/*
 * Binds the activity_thread_bottom_bar layout, a message-entry bar. Its ConstraintLayout root
 * holds the text field, send button, two sending texts, a text avatar, an image avatar and a plain
 * view. bind takes the root as bottomMessageBar without a lookup, then resolves the seven children
 * by id in order and throws for the first one missing. inflate returns either a detached or a
 * parent-attached root and always ends in bind.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityThreadBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under the bar's own name.
   */
  @NonNull
  public final ConstraintLayout bottomMessageBar;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final ImageButton sendBtn;

  @NonNull
  public final TextView sendingStatus;

  @NonNull
  public final TextView sendingTextview;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Kept as a plain View because bind looks it up with that type; the layout only has to contain a
   * view with this id.
   */
  @NonNull
  public final View view;

  private ActivityThreadBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomMessageBar, @NonNull EditText messageText,
      @NonNull ImageButton sendBtn, @NonNull TextView sendingStatus,
      @NonNull TextView sendingTextview, @NonNull TextView textAvatar,
      @NonNull ImageView userAvatar, @NonNull View view) {
    this.rootView = rootView;
    this.bottomMessageBar = bottomMessageBar;
    this.messageText = messageText;
    this.sendBtn = sendBtn;
    this.sendingStatus = sendingStatus;
    this.sendingTextview = sendingTextview;
    this.textAvatar = textAvatar;
    this.userAvatar = userAvatar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the bar is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards leaves a single attach path. parent must
    // be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_thread_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadBottomBarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id it was looking for, which names the missing view.
    int id;
    missingId: {
      // This step comes first and sits outside any check, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is assigned.
      ConstraintLayout bottomMessageBar = (ConstraintLayout) rootView;

      id = R.id.messageText;
      // Each id is stored before its lookup, so a failed lookup leaves that id in place for the
      // message at the end.
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sending_status;
      TextView sendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendingStatus == null) {
        break missingId;
      }

      id = R.id.sending_textview;
      TextView sendingTextview = ViewBindings.findChildViewById(rootView, id);
      if (sendingTextview == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityThreadBottomBarBinding((ConstraintLayout) rootView, bottomMessageBar,
          messageText, sendBtn, sendingStatus, sendingTextview, textAvatar, userAvatar, view);
    }
    // Only a break reaches here. The message is the fixed prefix plus the resource name; for
    // example, a bar without sendBtn reports R.id.sendBtn in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

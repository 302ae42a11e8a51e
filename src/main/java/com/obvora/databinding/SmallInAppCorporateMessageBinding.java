/*
 * Gives typed access to the small_in_app_corporate_message layout: a CardView root holding a
 * ConstraintLayout, an ImageView and a TextView. inflate builds the tree and passes its root to
 * bind, which finds the three children by id and returns a binding, or throws
 * NullPointerException.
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

public final class SmallInAppCorporateMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentParent;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textMessage;

  private SmallInAppCorporateMessageBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentParent, @NonNull ImageView imageAvatar,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.imageAvatar = imageAvatar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallInAppCorporateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallInAppCorporateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.small_in_app_corporate_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallInAppCorporateMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.content_parent;
      // The id is looked up under rootView rather than on the root itself, so the content
      // container has to be a descendant of the card.
      ConstraintLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found; a root that is not a
      // CardView then throws ClassCastException.
      return new SmallInAppCorporateMessageBinding((CardView) rootView, contentParent, imageAvatar,
          textMessage);
    }
    // id holds the value assigned before the failing lookup. With content_parent found and
    // image_avatar absent, the message ends with package:id/image_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

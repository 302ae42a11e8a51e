/*
 * Binds the card_item_image layout: a RelativeLayout root with an ImageView and a ProgressBar
 * inside it. bind looks the two children up in a fixed order and stops at the first one that is
 * missing. It then throws with that view's resource name. When both children are found it builds
 * the binding, and mainLayout and the private rootView refer to the same root.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class CardItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final RelativeLayout mainLayout;

  private CardItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull ProgressBar itemProgress, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemProgress = itemProgress;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A true attachToParent then needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.card_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The image is looked up first, so when both children are absent only item_image is named in
      // the exception.
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Reassigning id here means that a missing progress bar is reported as
      // com.obvora:id/item_progress.
      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      // Casting the root is the last step. A wrong root type therefore surfaces as a missing-id
      // error if a child lookup fails first, and as ClassCastException otherwise.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CardItemImageBinding((RelativeLayout) rootView, itemImage, itemProgress,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the big_in_app_item_image layout: a ConstraintLayout root containing
 * three image views, which bind looks up in the order main image, background, progress. inflate
 * creates the layout and passes its root to bind. bind then either returns an instance holding all
 * of them or throws a NullPointerException naming the first missing ID.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemImageBackground;

  @NonNull
  public final ImageView itemImageProgress;

  /**
   * This is the root view itself: bind assigns the same cast object here and to rootView.
   */
  @NonNull
  public final ConstraintLayout layoutImage;

  private BigInAppItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView itemImageBackground,
      @NonNull ImageView itemImageProgress, @NonNull ConstraintLayout layoutImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageBackground = itemImageBackground;
    this.itemImageProgress = itemImageProgress;
    this.layoutImage = layoutImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.big_in_app_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_background;
      ImageView itemImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemImageBackground == null) {
        break missingId;
      }

      id = R.id.item_image_progress;
      ImageView itemImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemImageProgress == null) {
        break missingId;
      }

      // The cast comes after the child lookups, so a missing child is reported before a root of
      // the wrong class would raise a ClassCastException.
      ConstraintLayout layoutImage = (ConstraintLayout) rootView;

      return new BigInAppItemImageBinding((ConstraintLayout) rootView, itemImage,
          itemImageBackground, itemImageProgress, layoutImage);
    }
    // For example, with only item_image_progress absent, the first two lookups succeed, id holds
    // R.id.item_image_progress at the break, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small card_item_divider tree whose RelativeLayout root is also exposed as mainLayout,
 * along with one required divider image. inflate loads the layout and bind looks up that image,
 * throwing with its resource name if it is absent.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class CardItemDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImageDivider;

  @NonNull
  public final RelativeLayout mainLayout;

  private CardItemDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImageDivider, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.itemImageDivider = itemImageDivider;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the value returned is the new root that
    // bind expects.
    View root = inflater.inflate(R.layout.card_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemDividerBinding bind(@NonNull View rootView) {
    // Only one lookup happens, so a failure always reports R.id.item_image_divider.
    int id;
    missingId: {
      id = R.id.item_image_divider;
      ImageView itemImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemImageDivider == null) {
        break missingId;
      }

      // mainLayout is the root cast to RelativeLayout, so it refers to the same object returned by
      // getRoot.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CardItemDividerBinding((RelativeLayout) rootView, itemImageDivider, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

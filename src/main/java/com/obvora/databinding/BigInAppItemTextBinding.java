/*
 * Holds typed references to the big_in_app_item_text layout: its ConstraintLayout root and one
 * text view. bind requires the text view among the root's descendants and otherwise throws a
 * NullPointerException naming item_text.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  /**
   * This is the root view itself, which bind passes both here and as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private BigInAppItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.big_in_app_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new BigInAppItemTextBinding((ConstraintLayout) rootView, itemText, mainLayout);
    }
    // Reached only when item_text is missing, since that is the sole lookup, so id always holds
    // R.id.item_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

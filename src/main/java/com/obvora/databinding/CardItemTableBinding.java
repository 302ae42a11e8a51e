/*
 * Binds the card_item_table layout, whose LinearLayout root is the only view exposed. It appears
 * through getRoot and through the public tableLayout field, and both hold the same object. inflate
 * defers to bind, which checks and casts the root and builds the binding.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvora.R;

public final class CardItemTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableLayout;

  private CardItemTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemTableBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class than LinearLayout throws ClassCastException here.
    LinearLayout tableLayout = (LinearLayout) rootView;

    return new CardItemTableBinding((LinearLayout) rootView, tableLayout);
  }
}

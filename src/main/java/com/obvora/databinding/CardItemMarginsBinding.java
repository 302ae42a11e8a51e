/*
 * Binds the card_item_margins layout, whose root is a LinearLayout with no child views referenced
 * here. bind only checks and casts the root, and both inflate overloads end there. mainLayout and
 * the private rootView hold the same object.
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

public final class CardItemMarginsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  private CardItemMarginsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemMarginsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemMarginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows layout parameters from parent. addView below attaches the view and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.card_item_margins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemMarginsBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so the only other failure is a ClassCastException for a root that
    // is not a LinearLayout.
    LinearLayout mainLayout = (LinearLayout) rootView;

    return new CardItemMarginsBinding((LinearLayout) rootView, mainLayout);
  }
}

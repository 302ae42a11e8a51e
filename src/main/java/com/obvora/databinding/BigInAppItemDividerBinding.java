/*
 * Wraps the big_in_app_item_divider layout, whose root RelativeLayout is the only view exposed.
 * With no child lookups, binding cannot fail on a missing id and only checks and casts the root.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvora.R;

public final class BigInAppItemDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView, since bind passes the cast root twice.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private BigInAppItemDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_in_app_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemDividerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, because casting null succeeds, and
    // the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new BigInAppItemDividerBinding((RelativeLayout) rootView, mainLayout);
  }
}

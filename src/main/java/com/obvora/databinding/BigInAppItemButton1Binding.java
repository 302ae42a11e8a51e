/*
 * Gives typed access to the big_in_app_item_button_1 layout: a Button found by id and the
 * LinearLayout root. Both inflate overloads end in bind, and bind throws when the button is
 * missing, so a returned object always holds non-null views.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppItemButton1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bigInAppButtonOne;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout bigInAppButtonOneLayout;

  private BigInAppItemButton1Binding(@NonNull LinearLayout rootView,
      @NonNull Button bigInAppButtonOne, @NonNull LinearLayout bigInAppButtonOneLayout) {
    this.rootView = rootView;
    this.bigInAppButtonOne = bigInAppButtonOne;
    this.bigInAppButtonOneLayout = bigInAppButtonOneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemButton1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemButton1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout
    // parameters without adding it; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.big_in_app_item_button_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemButton1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_in_app_button_one;
      Button bigInAppButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (bigInAppButtonOne == null) {
        break missingId;
      }

      // The cast runs only after the button was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout bigInAppButtonOneLayout = (LinearLayout) rootView;

      return new BigInAppItemButton1Binding((LinearLayout) rootView, bigInAppButtonOne,
          bigInAppButtonOneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

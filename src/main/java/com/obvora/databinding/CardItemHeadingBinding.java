/*
 * Wraps the card_item_heading layout in typed fields: a RelativeLayout root and one heading
 * TextView inside it. Both inflate overloads end in bind, which looks up the TextView and throws
 * if it is absent. Otherwise bind builds the object through the private constructor. rootView
 * (returned by getRoot) and the public mainLayout hold the same view object.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class CardItemHeadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTextHeading;

  @NonNull
  public final RelativeLayout mainLayout;

  private CardItemHeadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTextHeading, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.itemTextHeading = itemTextHeading;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and addView below
    // does the attaching, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_item_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemHeadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that a miss reports this view, e.g. as
      // com.obvora:id/item_text_heading.
      id = R.id.item_text_heading;
      TextView itemTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (itemTextHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CardItemHeadingBinding((RelativeLayout) rootView, itemTextHeading, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the card_item_headline layout: a RelativeLayout root holding one required TextView.
 * inflate always passes its result to bind, and bind is also callable on a view inflated
 * elsewhere. The root is exposed twice, through getRoot and through the public mainLayout field,
 * and both name one object.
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

public final class CardItemHeadlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTextHeader;

  @NonNull
  public final RelativeLayout mainLayout;

  private CardItemHeadlineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTextHeader, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.itemTextHeader = itemTextHeader;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows layout parameters from parent. The
    // view is added explicitly below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemHeadlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Recording the id first lets the code after the block look up its name, for instance
      // com.obvora:id/item_text_header.
      id = R.id.item_text_header;
      // The lookup's generic return type is cast to TextView on assignment, so a view of another
      // class under this id throws ClassCastException.
      TextView itemTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemTextHeader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CardItemHeadlineBinding((RelativeLayout) rootView, itemTextHeader, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

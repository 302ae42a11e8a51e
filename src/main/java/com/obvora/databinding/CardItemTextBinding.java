/*
 * Binds the card_item_text layout: a RelativeLayout root and one required TextView. Either inflate
 * overload produces the root view and hands it to bind. bind finds the TextView, throws with its
 * resource name if absent, and otherwise returns a binding. In that binding, mainLayout and
 * getRoot return the same root.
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

public final class CardItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RelativeLayout mainLayout;

  private CardItemTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemText,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which the caller must add to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The explicit addView attaches the view and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id holds this value when the break is taken, so a missing view is reported as
      // com.obvora:id/item_text.
      id = R.id.item_text;
      // The result is cast to TextView on assignment, so a view of another class with this id
      // throws ClassCastException.
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CardItemTextBinding((RelativeLayout) rootView, itemText, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

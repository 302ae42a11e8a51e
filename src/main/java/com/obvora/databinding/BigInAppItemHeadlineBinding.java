/*
 * Holds typed references to the big_in_app_item_headline layout: its ConstraintLayout root and one
 * header text view. bind checks that the text view exists among the root's descendants and
 * otherwise throws a NullPointerException naming its ID.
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

public final class BigInAppItemHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTextHeader;

  /**
   * This is the root itself, not a child: bind passes the same cast view here and as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private BigInAppItemHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTextHeader, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.itemTextHeader = itemTextHeader;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. It must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.big_in_app_item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppItemHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_text_header;
      TextView itemTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemTextHeader == null) {
        break missingId;
      }

      // A root of another class fails here with a ClassCastException instead of the missing-view
      // error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new BigInAppItemHeadlineBinding((ConstraintLayout) rootView, itemTextHeader,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_load_more layout: a RelativeLayout root that holds a
 * CardView, a ProgressBar and a nested RelativeLayout. Inflating builds the tree and hands it to
 * bind, which resolves the children by id in a fixed order and returns a binding holding all of
 * them together with the root, or throws NullPointerException.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This is the same object as rootView; it comes from a cast, not an id lookup, so its presence
   * is never checked.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout relativeLayout2;

  private ItemLoadMoreBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout relativeLayout2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.progressBar2 = progressBar2;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params suited to it; attaching is left to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      return new ItemLoadMoreBinding((RelativeLayout) rootView, cardView, mainLayout, progressBar2,
          relativeLayout2);
    }
    // id still holds the last value assigned before the break. For example, if cardView is found
    // but progressBar2 is not, the message ends with a name of the form package:id/progressBar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

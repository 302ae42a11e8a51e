/*
 * Binds the activity_card_back_content layout, a ConstraintLayout root holding a ScrollView, two
 * Buttons, another ConstraintLayout and a LinearLayout. inflate creates the tree and passes its
 * root to bind. bind looks up the five child views by id in a fixed order and builds the binding
 * only when all are present. mainLayout and getRoot both refer to the root view itself, which is
 * cast rather than looked up.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityCardBackContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backCardScrollView;

  @NonNull
  public final Button btnCardBackOne;

  @NonNull
  public final Button btnCardBackTwo;

  @NonNull
  public final ConstraintLayout cardButtonsLayout;

  @NonNull
  public final LinearLayout mainBackground;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * bind is the only caller, so each view passed in has been found.
   */
  private ActivityCardBackContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView backCardScrollView, @NonNull Button btnCardBackOne,
      @NonNull Button btnCardBackTwo, @NonNull ConstraintLayout cardButtonsLayout,
      @NonNull LinearLayout mainBackground, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.backCardScrollView = backCardScrollView;
    this.btnCardBackOne = btnCardBackOne;
    this.btnCardBackTwo = btnCardBackTwo;
    this.cardButtonsLayout = cardButtonsLayout;
    this.mainBackground = mainBackground;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned binding always wraps this layout's own root.
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_card_back_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBackContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.back_card_scroll_view;
      // Lookups run in this order and the first null wins: if both buttons are missing, only
      // btn_card_back_one is reported.
      ScrollView backCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (backCardScrollView == null) {
        break missingId;
      }

      id = R.id.btn_card_back_one;
      // A found view of a type other than Button throws ClassCastException from the assignment,
      // not the missing-view error.
      Button btnCardBackOne = ViewBindings.findChildViewById(rootView, id);
      if (btnCardBackOne == null) {
        break missingId;
      }

      id = R.id.btn_card_back_two;
      Button btnCardBackTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnCardBackTwo == null) {
        break missingId;
      }

      id = R.id.card_buttons_layout;
      ConstraintLayout cardButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonsLayout == null) {
        break missingId;
      }

      id = R.id.main_background;
      LinearLayout mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      // Cast only at this point, after the five lookups, so a root of the wrong type fails with
      // ClassCastException only when all children exist.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ActivityCardBackContentBinding((ConstraintLayout) rootView, backCardScrollView,
          btnCardBackOne, btnCardBackTwo, cardButtonsLayout, mainBackground, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to an inflated big_in_app_message_white_example tree. The root is a
 * LinearLayout, and the twelve public views cover two action buttons, their ConstraintLayout
 * container, a card with its frames, a header, a close image and a scroll view with its child.
 * Each inflate overload loads the layout and ends in bind, which can also take a tree built
 * elsewhere. bind casts the root, then resolves eleven children by ID one by one and throws on the
 * first miss. Construction happens only after every lookup has succeeded, so each instance is
 * complete.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppMessageWhiteExampleBinding implements ViewBinding {
  /**
   * Private handle to the root, shared with backgroundLayout. getRoot is the only way to read it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final Button buttonInappOne;

  @NonNull
  public final Button buttonInappTwo;

  @NonNull
  public final ConstraintLayout buttonParent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout cardViewFrame;

  @NonNull
  public final LinearLayout cardViewFrameLayout;

  @NonNull
  public final LinearLayout contentAdminHeader;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewChild;

  private BigInAppMessageWhiteExampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull Button buttonInappOne,
      @NonNull Button buttonInappTwo, @NonNull ConstraintLayout buttonParent,
      @NonNull CardView cardView, @NonNull FrameLayout cardViewFrame,
      @NonNull LinearLayout cardViewFrameLayout, @NonNull LinearLayout contentAdminHeader,
      @NonNull ImageView imageClose, @NonNull LinearLayout mainLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewChild) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonInappOne = buttonInappOne;
    this.buttonInappTwo = buttonInappTwo;
    this.buttonParent = buttonParent;
    this.cardView = cardView;
    this.cardViewFrame = cardViewFrame;
    this.cardViewFrameLayout = cardViewFrameLayout;
    this.contentAdminHeader = contentAdminHeader;
    this.imageClose = imageClose;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.scrollViewChild = scrollViewChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppMessageWhiteExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the inflated root gets no parent-based layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppMessageWhiteExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call: with true, the inflater would return parent instead of
    // the new root. parent only influences the layout params, and adding to it happens separately.
    View root = inflater.inflate(R.layout.big_in_app_message_white_example, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must supply a parent, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppMessageWhiteExampleBinding bind(@NonNull View rootView) {
    // backgroundLayout is the root cast to LinearLayout, not a looked-up child. The cast comes
    // first, so a wrongly typed root throws ClassCastException before any child is searched for.
    LinearLayout backgroundLayout = (LinearLayout) rootView;

    // Holds the ID being searched at each step, which lets the throw report exactly which view was
    // absent. A tree that lacks only scroll_view_child gets through ten lookups and reports
    // R.id.scroll_view_child.
    int id;
    // A null from any lookup jumps straight to the throw after the block. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.button_inapp_one;
      Button buttonInappOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonInappOne == null) {
        break missingId;
      }

      id = R.id.button_inapp_two;
      Button buttonInappTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInappTwo == null) {
        break missingId;
      }

      id = R.id.button_parent;
      ConstraintLayout buttonParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonParent == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_frame;
      FrameLayout cardViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFrame == null) {
        break missingId;
      }

      id = R.id.card_view_frame_layout;
      LinearLayout cardViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.content_admin_header;
      LinearLayout contentAdminHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentAdminHeader == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // Here main_layout is an ordinary child of the root, so it goes through the same null check
      // as the other views.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_child;
      LinearLayout scrollViewChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChild == null) {
        break missingId;
      }

      return new BigInAppMessageWhiteExampleBinding((LinearLayout) rootView, backgroundLayout,
          buttonInappOne, buttonInappTwo, buttonParent, cardView, cardViewFrame, cardViewFrameLayout,
          contentAdminHeader, imageClose, mainLayout, scrollView, scrollViewChild);
    }
    // Only a break reaches this line. The numeric ID becomes a package:type/name string so the
    // error points at the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of an inflated big_in_app_message_white tree: a LinearLayout root and twelve
 * public views. These include two buttons and their container, a card, a close image, a scroll
 * view and its child. Both inflate overloads load the layout and pass its root to bind, and a
 * caller can also bind a tree it inflated itself. bind treats the root as backgroundLayout and
 * then looks up eleven children by ID in a fixed order. The first one not found aborts with an
 * exception, so an instance exists only when every field is set.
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

public final class BigInAppMessageWhiteBinding implements ViewBinding {
  /**
   * The root view. It is the same object as backgroundLayout, while mainLayout here is a separate
   * child found by ID.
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

  private BigInAppMessageWhiteBinding(@NonNull LinearLayout rootView,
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
  public static BigInAppMessageWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root starts without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppMessageWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because an attaching inflate returns the parent rather than the
    // new root. parent is used only to build fitting layout params, and attachment follows below.
    View root = inflater.inflate(R.layout.big_in_app_message_white, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppMessageWhiteBinding bind(@NonNull View rootView) {
    // The root itself serves as backgroundLayout. The cast runs before any lookup, so a root that
    // is not a LinearLayout fails with ClassCastException before any missing-ID check.
    LinearLayout backgroundLayout = (LinearLayout) rootView;

    // id is set just before each lookup, so after a break it identifies the absent view. If both
    // buttons resolve but button_parent does not, the exception names R.id.button_parent.
    int id;
    // Any null lookup breaks to the throw after this block. Only a run in which all eleven lookups
    // succeed reaches the return.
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

      // Unlike the ConstraintLayout bindings, main_layout is a child of the root here and must be
      // found like any other required view.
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

      return new BigInAppMessageWhiteBinding((LinearLayout) rootView, backgroundLayout,
          buttonInappOne, buttonInappTwo, buttonParent, cardView, cardViewFrame, cardViewFrameLayout,
          contentAdminHeader, imageClose, mainLayout, scrollView, scrollViewChild);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its
    // package:type/name form, naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

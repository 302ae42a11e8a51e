/*
 * Holds the views of an inflated big_in_app_message_location tree, which adds a bodyBig text view
 * to the plain body. Callers get the root and nine typed views as fields. Both inflate overloads
 * load the layout and delegate to bind, and callers that already hold a tree may call bind
 * themselves. bind resolves the eight child views by ID one after another and stops with an
 * exception at the first absent one. An instance is built only once all eight lookups succeed, so
 * no field is ever null.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppMessageLocationBinding implements ViewBinding {
  /**
   * Also stored as mainLayout; getRoot is the only accessor for this private reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView bodyBig;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnOptIn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentParent;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView title;

  private BigInAppMessageLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView bodyBig, @NonNull Button btnNotNow, @NonNull Button btnOptIn,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentParent,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bodyBig = bodyBig;
    this.btnNotNow = btnNotNow;
    this.btnOptIn = btnOptIn;
    this.cardView = cardView;
    this.contentParent = contentParent;
    this.image = image;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppMessageLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a container: the root is left detached and carries
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppMessageLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left out of this call because an attaching inflate returns the parent,
    // not the root that bind needs. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.big_in_app_message_location, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppMessageLocationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup breaks out it still names the view that
    // failed. If body and body_big resolve but btn_not_now does not, the exception reports
    // R.id.btn_not_now.
    int id;
    // A null result from any lookup jumps past the return to the throw after this block. Lookup
    // order decides which ID is reported when several are absent: the earliest in this sequence
    // wins.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_big;
      TextView bodyBig = ViewBindings.findChildViewById(rootView, id);
      if (bodyBig == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btn_opt_in;
      Button btnOptIn = ViewBindings.findChildViewById(rootView, id);
      if (btnOptIn == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_parent;
      ConstraintLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is done for mainLayout: it is the root cast to ConstraintLayout. A root of
      // another class throws ClassCastException before the title lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BigInAppMessageLocationBinding((ConstraintLayout) rootView, body, bodyBig,
          btnNotNow, btnOptIn, cardView, contentParent, image, mainLayout, title);
    }
    // Only a break reaches this point. The resource name, in package:type/name form, makes the
    // failure message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the debug_beacon_item layout: a CardView root holding a ConstraintLayout, two Buttons, two
 * TextViews and a divider view. bind checks these six children one by one in a fixed order, and
 * the first one missing ends the search with a NullPointerException naming its id. The CardView
 * root is stored both as the private rootView and as the public beaconCardView. Both inflate
 * overloads finish in bind, so a binding only exists once every required child has been found.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class DebugBeaconItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout beaconCardConstraint;

  @NonNull
  public final Button beaconCardCopyBtn;

  @NonNull
  public final TextView beaconCardMajorMinor;

  @NonNull
  public final Button beaconCardTriggerBtn;

  @NonNull
  public final TextView beaconCardUuid;

  /**
   * Holds the same object as rootView, cast from the view given to bind rather than found by id.
   */
  @NonNull
  public final CardView beaconCardView;

  /**
   * Typed as plain View, so any view class under idg_divider satisfies the lookup.
   */
  @NonNull
  public final View idgDivider;

  private DebugBeaconItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout beaconCardConstraint, @NonNull Button beaconCardCopyBtn,
      @NonNull TextView beaconCardMajorMinor, @NonNull Button beaconCardTriggerBtn,
      @NonNull TextView beaconCardUuid, @NonNull CardView beaconCardView,
      @NonNull View idgDivider) {
    this.rootView = rootView;
    this.beaconCardConstraint = beaconCardConstraint;
    this.beaconCardCopyBtn = beaconCardCopyBtn;
    this.beaconCardMajorMinor = beaconCardMajorMinor;
    this.beaconCardTriggerBtn = beaconCardTriggerBtn;
    this.beaconCardUuid = beaconCardUuid;
    this.beaconCardView = beaconCardView;
    this.idgDivider = idgDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugBeaconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and the card stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBeaconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. addView below does it, and it throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.debug_beacon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBeaconItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order: constraint, copy button, major/minor text, trigger button,
      // uuid, then the divider. If several are missing, the earliest in that order is the one
      // reported.
      id = R.id.beacon_card_constraint;
      ConstraintLayout beaconCardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (beaconCardConstraint == null) {
        break missingId;
      }

      id = R.id.beacon_card_copy_btn;
      // A view with this id that is not a Button throws ClassCastException at this assignment, not
      // the missing-id exception.
      Button beaconCardCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (beaconCardCopyBtn == null) {
        break missingId;
      }

      id = R.id.beacon_card_major_minor;
      TextView beaconCardMajorMinor = ViewBindings.findChildViewById(rootView, id);
      if (beaconCardMajorMinor == null) {
        break missingId;
      }

      id = R.id.beacon_card_trigger_btn;
      Button beaconCardTriggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (beaconCardTriggerBtn == null) {
        break missingId;
      }

      id = R.id.beacon_card_uuid;
      TextView beaconCardUuid = ViewBindings.findChildViewById(rootView, id);
      if (beaconCardUuid == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A wrong root type throws ClassCastException only
      // if the first five lookups succeeded; otherwise the missing-id exception comes first.
      CardView beaconCardView = (CardView) rootView;

      // Reached only after the cast, so a missing divider under a CardView root is reported as
      // com.obvora:id/idg_divider.
      id = R.id.idg_divider;
      View idgDivider = ViewBindings.findChildViewById(rootView, id);
      if (idgDivider == null) {
        break missingId;
      }

      return new DebugBeaconItemBinding((CardView) rootView, beaconCardConstraint, beaconCardCopyBtn,
          beaconCardMajorMinor, beaconCardTriggerBtn, beaconCardUuid, beaconCardView, idgDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

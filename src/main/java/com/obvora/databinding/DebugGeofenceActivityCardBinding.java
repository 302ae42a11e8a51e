/*
 * Wraps the geofence debug card layout in a single object that holds typed references to its close
 * icon, inner constraint layout, copy and trigger buttons and six text views. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * in a fixed order and stops at the first one that is missing. The references are final, so they
 * always point at the views found when bind ran.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

/**
 * <p>View binding for the content of
 * {@code res/layout/debug_geofence_activity_card.xml}.
 * Use DebugGeofenceActivityCardBinding.inflate(getLayoutInflater());
 * to access the view and its elements.</p>
 */
public final class DebugGeofenceActivityCardBinding implements ViewBinding {
  /**
   * The inflated CardView given to bind; geofenceCardView holds the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView geofenceCardClose;

  @NonNull
  public final ConstraintLayout geofenceCardConstraint;

  @NonNull
  public final Button geofenceCardCopyBtn;

  @NonNull
  public final TextView geofenceCardDistance;

  @NonNull
  public final TextView geofenceCardGuid;

  @NonNull
  public final TextView geofenceCardLat;

  @NonNull
  public final TextView geofenceCardLng;

  @NonNull
  public final TextView geofenceCardName;

  @NonNull
  public final TextView geofenceCardRadius;

  @NonNull
  public final Button geofenceCardTriggerBtn;

  @NonNull
  public final CardView geofenceCardView;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private DebugGeofenceActivityCardBinding(@NonNull CardView rootView,
      @NonNull ImageView geofenceCardClose, @NonNull ConstraintLayout geofenceCardConstraint,
      @NonNull Button geofenceCardCopyBtn, @NonNull TextView geofenceCardDistance,
      @NonNull TextView geofenceCardGuid, @NonNull TextView geofenceCardLat,
      @NonNull TextView geofenceCardLng, @NonNull TextView geofenceCardName,
      @NonNull TextView geofenceCardRadius, @NonNull Button geofenceCardTriggerBtn,
      @NonNull CardView geofenceCardView) {
    this.rootView = rootView;
    this.geofenceCardClose = geofenceCardClose;
    this.geofenceCardConstraint = geofenceCardConstraint;
    this.geofenceCardCopyBtn = geofenceCardCopyBtn;
    this.geofenceCardDistance = geofenceCardDistance;
    this.geofenceCardGuid = geofenceCardGuid;
    this.geofenceCardLat = geofenceCardLat;
    this.geofenceCardLng = geofenceCardLng;
    this.geofenceCardName = geofenceCardName;
    this.geofenceCardRadius = geofenceCardRadius;
    this.geofenceCardTriggerBtn = geofenceCardTriggerBtn;
    this.geofenceCardView = geofenceCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card's root layout params are not tied to any container and the caller
   * must add the view itself.
   */
  @NonNull
  public static DebugGeofenceActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because inflating with attachment on would return the parent
    // instead of the card root; the parent is still passed so matching layout params are built.
    View root = inflater.inflate(R.layout.debug_geofence_activity_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView that contains every id below. For example, if
   * geofence_card_copy_btn were absent, the close and constraint lookups succeed, id then holds
   * the copy button's id, and the break leads to the message "Missing required view with ID: "
   * followed by that id's resource name.
   */
  @NonNull
  public static DebugGeofenceActivityCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id that failed.
    int id;
    // A break skips the return and goes to the error path after the block. The block can only be
    // left by that return or by a break.
    missingId: {
      id = R.id.geofence_card_close;
      ImageView geofenceCardClose = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardClose == null) {
        break missingId;
      }

      id = R.id.geofence_card_constraint;
      ConstraintLayout geofenceCardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardConstraint == null) {
        break missingId;
      }

      id = R.id.geofence_card_copy_btn;
      Button geofenceCardCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardCopyBtn == null) {
        break missingId;
      }

      id = R.id.geofence_card_distance;
      TextView geofenceCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardDistance == null) {
        break missingId;
      }

      id = R.id.geofence_card_guid;
      TextView geofenceCardGuid = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardGuid == null) {
        break missingId;
      }

      id = R.id.geofence_card_lat;
      TextView geofenceCardLat = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardLat == null) {
        break missingId;
      }

      id = R.id.geofence_card_lng;
      TextView geofenceCardLng = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardLng == null) {
        break missingId;
      }

      id = R.id.geofence_card_name;
      TextView geofenceCardName = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardName == null) {
        break missingId;
      }

      id = R.id.geofence_card_radius;
      TextView geofenceCardRadius = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardRadius == null) {
        break missingId;
      }

      id = R.id.geofence_card_trigger_btn;
      Button geofenceCardTriggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardTriggerBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the card itself is taken by casting the
      // root.
      CardView geofenceCardView = (CardView) rootView;

      return new DebugGeofenceActivityCardBinding((CardView) rootView, geofenceCardClose,
          geofenceCardConstraint, geofenceCardCopyBtn, geofenceCardDistance, geofenceCardGuid,
          geofenceCardLat, geofenceCardLng, geofenceCardName, geofenceCardRadius,
          geofenceCardTriggerBtn, geofenceCardView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

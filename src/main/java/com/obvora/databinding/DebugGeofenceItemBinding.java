/*
 * Holds typed references to the views of the debug_geofence_item layout, a card whose root is a
 * CardView containing a ConstraintLayout, six text fields and three buttons. Callers can inflate
 * the layout through either inflate method, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up each required child by id and builds an instance only when
 * all are found, so every public field is non-null on any instance that exists. The instance keeps
 * no other state and does no work after construction.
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

public final class DebugGeofenceItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores this same object in geofenceCardView as well, so both fields
   * refer to one CardView.
   */
  @NonNull
  private final CardView rootView;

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
  public final Button geofenceCardShowBtn;

  @NonNull
  public final Button geofenceCardTriggerBtn;

  /**
   * Not found by id: bind gets it by casting the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView geofenceCardView;

  @NonNull
  public final View idgDivider;

  private DebugGeofenceItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout geofenceCardConstraint, @NonNull Button geofenceCardCopyBtn,
      @NonNull TextView geofenceCardDistance, @NonNull TextView geofenceCardGuid,
      @NonNull TextView geofenceCardLat, @NonNull TextView geofenceCardLng,
      @NonNull TextView geofenceCardName, @NonNull TextView geofenceCardRadius,
      @NonNull Button geofenceCardShowBtn, @NonNull Button geofenceCardTriggerBtn,
      @NonNull CardView geofenceCardView, @NonNull View idgDivider) {
    this.rootView = rootView;
    this.geofenceCardConstraint = geofenceCardConstraint;
    this.geofenceCardCopyBtn = geofenceCardCopyBtn;
    this.geofenceCardDistance = geofenceCardDistance;
    this.geofenceCardGuid = geofenceCardGuid;
    this.geofenceCardLat = geofenceCardLat;
    this.geofenceCardLng = geofenceCardLng;
    this.geofenceCardName = geofenceCardName;
    this.geofenceCardRadius = geofenceCardRadius;
    this.geofenceCardShowBtn = geofenceCardShowBtn;
    this.geofenceCardTriggerBtn = geofenceCardTriggerBtn;
    this.geofenceCardView = geofenceCardView;
    this.idgDivider = idgDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached with no container to build its layout
   * parameters from.
   */
  @NonNull
  public static DebugGeofenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to build matching layout
    // parameters. The optional attach below is done separately, which keeps the returned view the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.debug_geofence_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugGeofenceItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. A complete pass
    // never reaches that path because the block ends in a return.
    missingId: {
      id = R.id.geofence_card_constraint;
      // findChildViewById searches the root's children for the id and returns null when none
      // matches. A view of another class with this id fails with ClassCastException at this
      // assignment instead of being reported as missing.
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

      id = R.id.geofence_card_show_btn;
      Button geofenceCardShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardShowBtn == null) {
        break missingId;
      }

      id = R.id.geofence_card_trigger_btn;
      Button geofenceCardTriggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCardTriggerBtn == null) {
        break missingId;
      }

      // This cast comes after the ten lookups, so a missing child is reported as a missing id
      // before a root that is not a CardView raises ClassCastException.
      CardView geofenceCardView = (CardView) rootView;

      id = R.id.idg_divider;
      View idgDivider = ViewBindings.findChildViewById(rootView, id);
      if (idgDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new DebugGeofenceItemBinding((CardView) rootView, geofenceCardConstraint,
          geofenceCardCopyBtn, geofenceCardDistance, geofenceCardGuid, geofenceCardLat,
          geofenceCardLng, geofenceCardName, geofenceCardRadius, geofenceCardShowBtn,
          geofenceCardTriggerBtn, geofenceCardView, idgDivider);
    }
    // Worked case: if the layout lacks geofence_card_lat, the first four lookups succeed and the
    // fifth breaks with id set to that resource. getResourceName then turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

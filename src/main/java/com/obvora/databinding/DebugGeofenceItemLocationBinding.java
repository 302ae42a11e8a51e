/*
 * Binds the views of the debug_geofence_item_location layout, a card rooted at a CardView that
 * shows five text fields and one button. The two inflate methods load the layout and hand the root
 * to bind, and bind can also be called on a root inflated elsewhere. bind resolves each required
 * child by id and constructs the binding only if all are present, so the public fields are never
 * null on a returned instance.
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

public final class DebugGeofenceItemLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind obtains it by casting rather than by an id lookup.
   */
  @NonNull
  public final CardView geofenceCardView;

  @NonNull
  public final View idgDivider;

  @NonNull
  public final TextView locationCardAccuracy;

  @NonNull
  public final ConstraintLayout locationCardConstraint;

  @NonNull
  public final TextView locationCardGuid;

  @NonNull
  public final TextView locationCardLat;

  @NonNull
  public final TextView locationCardLng;

  @NonNull
  public final TextView locationCardName;

  @NonNull
  public final Button locationCardShowBtn;

  private DebugGeofenceItemLocationBinding(@NonNull CardView rootView,
      @NonNull CardView geofenceCardView, @NonNull View idgDivider,
      @NonNull TextView locationCardAccuracy, @NonNull ConstraintLayout locationCardConstraint,
      @NonNull TextView locationCardGuid, @NonNull TextView locationCardLat,
      @NonNull TextView locationCardLng, @NonNull TextView locationCardName,
      @NonNull Button locationCardShowBtn) {
    this.rootView = rootView;
    this.geofenceCardView = geofenceCardView;
    this.idgDivider = idgDivider;
    this.locationCardAccuracy = locationCardAccuracy;
    this.locationCardConstraint = locationCardConstraint;
    this.locationCardGuid = locationCardGuid;
    this.locationCardLat = locationCardLat;
    this.locationCardLng = locationCardLng;
    this.locationCardName = locationCardName;
    this.locationCardShowBtn = locationCardShowBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that uses no parent and no attachment.
   */
  @NonNull
  public static DebugGeofenceItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose; the optional attach below adds it to parent. parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.debug_geofence_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugGeofenceItemLocationBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path can name the view that was not found.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a CardView throws ClassCastException
      // before any child lookup runs.
      CardView geofenceCardView = (CardView) rootView;

      id = R.id.idg_divider;
      // Lookups stop at the first null. A lookup that returns a view of the wrong class throws
      // ClassCastException at its assignment instead.
      View idgDivider = ViewBindings.findChildViewById(rootView, id);
      if (idgDivider == null) {
        break missingId;
      }

      id = R.id.location_card_accuracy;
      TextView locationCardAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (locationCardAccuracy == null) {
        break missingId;
      }

      id = R.id.location_card_constraint;
      ConstraintLayout locationCardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (locationCardConstraint == null) {
        break missingId;
      }

      id = R.id.location_card_guid;
      TextView locationCardGuid = ViewBindings.findChildViewById(rootView, id);
      if (locationCardGuid == null) {
        break missingId;
      }

      id = R.id.location_card_lat;
      TextView locationCardLat = ViewBindings.findChildViewById(rootView, id);
      if (locationCardLat == null) {
        break missingId;
      }

      id = R.id.location_card_lng;
      TextView locationCardLng = ViewBindings.findChildViewById(rootView, id);
      if (locationCardLng == null) {
        break missingId;
      }

      id = R.id.location_card_name;
      TextView locationCardName = ViewBindings.findChildViewById(rootView, id);
      if (locationCardName == null) {
        break missingId;
      }

      id = R.id.location_card_show_btn;
      Button locationCardShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationCardShowBtn == null) {
        break missingId;
      }

      // The root is passed twice: once as the value getRoot returns and once as geofenceCardView.
      return new DebugGeofenceItemLocationBinding((CardView) rootView, geofenceCardView, idgDivider,
          locationCardAccuracy, locationCardConstraint, locationCardGuid, locationCardLat,
          locationCardLng, locationCardName, locationCardShowBtn);
    }
    // Worked case: if location_card_lat and location_card_name are both absent, the
    // location_card_lat lookup breaks first, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

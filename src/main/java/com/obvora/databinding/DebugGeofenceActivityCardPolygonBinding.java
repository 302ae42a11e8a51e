/*
 * Wraps the polygon geofence card layout, exposing its close icon, constraint layout and four text
 * views as final fields. The inflate overloads build the tree and delegate to bind. bind looks up
 * the children in a set order and fails on the first one missing.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * {@code res/layout/debug_geofence_activity_card_polygon.xml}.
 * Use DebugGeofenceActivityCardPolygonBinding.inflate(getLayoutInflater());
 * to access the view and its elements.</p>
 */
public final class DebugGeofenceActivityCardPolygonBinding implements ViewBinding {
  /**
   * The CardView passed to bind, also stored as polygonCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView polygonCardClose;

  @NonNull
  public final ConstraintLayout polygonCardConstraint;

  @NonNull
  public final TextView polygonCardGuid;

  @NonNull
  public final TextView polygonCardLocation;

  @NonNull
  public final TextView polygonCardName;

  @NonNull
  public final TextView polygonCardPath;

  @NonNull
  public final CardView polygonCardView;

  private DebugGeofenceActivityCardPolygonBinding(@NonNull CardView rootView,
      @NonNull ImageView polygonCardClose, @NonNull ConstraintLayout polygonCardConstraint,
      @NonNull TextView polygonCardGuid, @NonNull TextView polygonCardLocation,
      @NonNull TextView polygonCardName, @NonNull TextView polygonCardPath,
      @NonNull CardView polygonCardView) {
    this.rootView = rootView;
    this.polygonCardClose = polygonCardClose;
    this.polygonCardConstraint = polygonCardConstraint;
    this.polygonCardGuid = polygonCardGuid;
    this.polygonCardLocation = polygonCardLocation;
    this.polygonCardName = polygonCardName;
    this.polygonCardPath = polygonCardPath;
    this.polygonCardView = polygonCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the caller decides where the card goes.
   */
  @NonNull
  public static DebugGeofenceActivityCardPolygonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityCardPolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that the inflater returns the card root rather than the parent; the
    // optional attach is done by addView below.
    View root = inflater.inflate(R.layout.debug_geofence_activity_card_polygon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView. If polygon_card_path alone were missing, the first five lookups
   * pass and the exception names polygon_card_path.
   */
  @NonNull
  public static DebugGeofenceActivityCardPolygonBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the error path with id still set to the id that was not
    // found.
    missingId: {
      id = R.id.polygon_card_close;
      ImageView polygonCardClose = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardClose == null) {
        break missingId;
      }

      id = R.id.polygon_card_constraint;
      ConstraintLayout polygonCardConstraint = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardConstraint == null) {
        break missingId;
      }

      id = R.id.polygon_card_guid;
      TextView polygonCardGuid = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardGuid == null) {
        break missingId;
      }

      id = R.id.polygon_card_location;
      TextView polygonCardLocation = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardLocation == null) {
        break missingId;
      }

      id = R.id.polygon_card_name;
      TextView polygonCardName = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardName == null) {
        break missingId;
      }

      id = R.id.polygon_card_path;
      TextView polygonCardPath = ViewBindings.findChildViewById(rootView, id);
      if (polygonCardPath == null) {
        break missingId;
      }

      // Taken by casting, because the library lookup never returns the root itself.
      CardView polygonCardView = (CardView) rootView;

      return new DebugGeofenceActivityCardPolygonBinding((CardView) rootView, polygonCardClose,
          polygonCardConstraint, polygonCardGuid, polygonCardLocation, polygonCardName,
          polygonCardPath, polygonCardView);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the geofence debug screen: three checkboxes, a map container, a guideline, an update text
 * and three included layouts, each wrapped in its own binding type. bind resolves ids in a fixed
 * order. For each include it finds the included root and hands it to that layout's bind, so a
 * single call binds the whole nested tree. The first id missing at either level ends binding with
 * a NullPointerException that names it.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

/**
 * <p>View binding for the content of
 * {@code res/layout/debug_geofence_activity_fragment.xml}.
 * Use DebugGeofenceActivityFragmentBinding.inflate(getLayoutInflater());
 * to access the view and its elements.</p>
 */
public final class DebugGeofenceActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox accuracyCheckbox;

  /**
   * Nested binding over the included card; its own fields reach the card's buttons and texts.
   */
  @NonNull
  public final DebugGeofenceActivityCardBinding debugGeofenceActivityCard;

  @NonNull
  public final DebugGeofenceActivityCardPolygonBinding debugGeofenceActivityCardPolygon;

  /**
   * Nested binding over the included list, holding its bottom navigation and recycler view.
   */
  @NonNull
  public final DebugGeofenceActivityListBinding debugGeofenceActivityList;

  @NonNull
  public final CheckBox geofenceCheckbox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CheckBox locationCheckbox;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView nextUpdateTxt;

  /**
   * Receives nested bindings, not the included root views; those roots stay reachable through each
   * binding's getRoot.
   */
  private DebugGeofenceActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox accuracyCheckbox,
      @NonNull DebugGeofenceActivityCardBinding debugGeofenceActivityCard,
      @NonNull DebugGeofenceActivityCardPolygonBinding debugGeofenceActivityCardPolygon,
      @NonNull DebugGeofenceActivityListBinding debugGeofenceActivityList,
      @NonNull CheckBox geofenceCheckbox, @NonNull Guideline guideline,
      @NonNull CheckBox locationCheckbox, @NonNull FrameLayout mapContainer,
      @NonNull TextView nextUpdateTxt) {
    this.rootView = rootView;
    this.accuracyCheckbox = accuracyCheckbox;
    this.debugGeofenceActivityCard = debugGeofenceActivityCard;
    this.debugGeofenceActivityCardPolygon = debugGeofenceActivityCardPolygon;
    this.debugGeofenceActivityList = debugGeofenceActivityList;
    this.geofenceCheckbox = geofenceCheckbox;
    this.guideline = guideline;
    this.locationCheckbox = locationCheckbox;
    this.mapContainer = mapContainer;
    this.nextUpdateTxt = nextUpdateTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching the result.
   */
  @NonNull
  public static DebugGeofenceActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the screen also inflates the three includes, so the nested binds below can find
    // their children.
    View root = inflater.inflate(R.layout.debug_geofence_activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each include must satisfy its own binding's root type
   * and children.
   */
  @NonNull
  public static DebugGeofenceActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accuracy_checkbox;
      CheckBox accuracyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accuracyCheckbox == null) {
        break missingId;
      }

      // The include's id sits on the included root, which is found here as a plain View before it
      // is bound.
      id = R.id.debug_geofence_activity_card;
      View debugGeofenceActivityCard = ViewBindings.findChildViewById(rootView, id);
      if (debugGeofenceActivityCard == null) {
        break missingId;
      }
      // A child missing inside the card makes the card's bind throw its own exception. That
      // happens before the break below is reached, so the message then names the card's child, not
      // the include.
      DebugGeofenceActivityCardBinding binding_debugGeofenceActivityCard = DebugGeofenceActivityCardBinding.bind(debugGeofenceActivityCard);

      id = R.id.debug_geofence_activity_card_polygon;
      View debugGeofenceActivityCardPolygon = ViewBindings.findChildViewById(rootView, id);
      if (debugGeofenceActivityCardPolygon == null) {
        break missingId;
      }
      // The polygon include must have a CardView root for the nested cast to succeed.
      DebugGeofenceActivityCardPolygonBinding binding_debugGeofenceActivityCardPolygon = DebugGeofenceActivityCardPolygonBinding.bind(debugGeofenceActivityCardPolygon);

      id = R.id.debug_geofence_activity_list;
      View debugGeofenceActivityList = ViewBindings.findChildViewById(rootView, id);
      if (debugGeofenceActivityList == null) {
        break missingId;
      }
      // The list include needs a ConstraintLayout root, since its bind casts the root to that
      // type.
      DebugGeofenceActivityListBinding binding_debugGeofenceActivityList = DebugGeofenceActivityListBinding.bind(debugGeofenceActivityList);

      id = R.id.geofence_checkbox;
      CheckBox geofenceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (geofenceCheckbox == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.location_checkbox;
      CheckBox locationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (locationCheckbox == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.next_update_txt;
      TextView nextUpdateTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextUpdateTxt == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of the wrong type fails at this
      // point with a ClassCastException.
      return new DebugGeofenceActivityFragmentBinding((ConstraintLayout) rootView, accuracyCheckbox,
          binding_debugGeofenceActivityCard, binding_debugGeofenceActivityCardPolygon, binding_debugGeofenceActivityList, geofenceCheckbox, guideline,
          locationCheckbox, mapContainer, nextUpdateTxt);
    }
    // Only failures at this level reach here; failures inside an include are thrown by the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

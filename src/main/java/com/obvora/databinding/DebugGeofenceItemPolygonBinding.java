/*
 * Binds the debug_geofence_item_polygon layout, a ConstraintLayout root with a divider and three
 * text fields. inflate loads the layout and delegates to bind, which finds each child by id and
 * either returns a fully populated binding or throws, naming the first missing id.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class DebugGeofenceItemPolygonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idgDivider;

  @NonNull
  public final TextView idgGuid;

  /**
   * Refers to the root itself, which bind obtains by a cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout idgLayout;

  @NonNull
  public final TextView idgName;

  @NonNull
  public final TextView idgType;

  private DebugGeofenceItemPolygonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idgDivider, @NonNull TextView idgGuid, @NonNull ConstraintLayout idgLayout,
      @NonNull TextView idgName, @NonNull TextView idgType) {
    this.rootView = rootView;
    this.idgDivider = idgDivider;
    this.idgGuid = idgGuid;
    this.idgLayout = idgLayout;
    this.idgName = idgName;
    this.idgType = idgType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugGeofenceItemPolygonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceItemPolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed as the attach target here. Attachment happens through addView
    // only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_geofence_item_polygon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugGeofenceItemPolygonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idg_divider;
      View idgDivider = ViewBindings.findChildViewById(rootView, id);
      if (idgDivider == null) {
        break missingId;
      }

      id = R.id.idg_guid;
      TextView idgGuid = ViewBindings.findChildViewById(rootView, id);
      if (idgGuid == null) {
        break missingId;
      }

      // This cast runs after the divider and guid lookups, so those two are checked before the
      // root type. A root that is not a ConstraintLayout then throws ClassCastException.
      ConstraintLayout idgLayout = (ConstraintLayout) rootView;

      id = R.id.idg_name;
      TextView idgName = ViewBindings.findChildViewById(rootView, id);
      if (idgName == null) {
        break missingId;
      }

      id = R.id.idg_type;
      TextView idgType = ViewBindings.findChildViewById(rootView, id);
      if (idgType == null) {
        break missingId;
      }

      return new DebugGeofenceItemPolygonBinding((ConstraintLayout) rootView, idgDivider, idgGuid,
          idgLayout, idgName, idgType);
    }
    // Example: a layout lacking idg_type passes three lookups and breaks on the fourth, so the
    // exception names the idg_type resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

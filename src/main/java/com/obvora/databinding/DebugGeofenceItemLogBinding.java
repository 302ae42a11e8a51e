/*
 * Holds the views of the debug_geofence_item_log layout, whose root is a ConstraintLayout
 * containing a Barrier, a divider and seven text fields. inflate loads the layout detached,
 * optionally adds it to a parent, and passes the root to bind, which resolves every child by id. A
 * binding is built only when all lookups succeed; otherwise bind throws, naming the first missing
 * id.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class DebugGeofenceItemLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is required like any other child, so a layout without it fails binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView idgDetails;

  @NonNull
  public final View idgDivider;

  @NonNull
  public final TextView idgEvent;

  @NonNull
  public final TextView idgGuid;

  /**
   * Same object as the root; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout idgLayout;

  @NonNull
  public final TextView idgName;

  @NonNull
  public final TextView idgStatus;

  @NonNull
  public final TextView idgStatusMessage;

  @NonNull
  public final TextView idgTime;

  private DebugGeofenceItemLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView idgDetails, @NonNull View idgDivider,
      @NonNull TextView idgEvent, @NonNull TextView idgGuid, @NonNull ConstraintLayout idgLayout,
      @NonNull TextView idgName, @NonNull TextView idgStatus, @NonNull TextView idgStatusMessage,
      @NonNull TextView idgTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.idgDetails = idgDetails;
    this.idgDivider = idgDivider;
    this.idgEvent = idgEvent;
    this.idgGuid = idgGuid;
    this.idgLayout = idgLayout;
    this.idgName = idgName;
    this.idgStatus = idgStatus;
    this.idgStatusMessage = idgStatusMessage;
    this.idgTime = idgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugGeofenceItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only shapes the layout parameters. addView
    // below does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.debug_geofence_item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugGeofenceItemLogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this labeled block on the first null, leaving id set to the missing
    // view.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.idg_details;
      TextView idgDetails = ViewBindings.findChildViewById(rootView, id);
      if (idgDetails == null) {
        break missingId;
      }

      id = R.id.idg_divider;
      View idgDivider = ViewBindings.findChildViewById(rootView, id);
      if (idgDivider == null) {
        break missingId;
      }

      id = R.id.idg_event;
      TextView idgEvent = ViewBindings.findChildViewById(rootView, id);
      if (idgEvent == null) {
        break missingId;
      }

      id = R.id.idg_guid;
      TextView idgGuid = ViewBindings.findChildViewById(rootView, id);
      if (idgGuid == null) {
        break missingId;
      }

      // This cast sits between the idg_guid and idg_name lookups. A missing barrier, details,
      // divider, event or guid view is therefore reported before a wrong root type, while the last
      // four views are checked only after the root passes the cast.
      ConstraintLayout idgLayout = (ConstraintLayout) rootView;

      id = R.id.idg_name;
      TextView idgName = ViewBindings.findChildViewById(rootView, id);
      if (idgName == null) {
        break missingId;
      }

      id = R.id.idg_status;
      TextView idgStatus = ViewBindings.findChildViewById(rootView, id);
      if (idgStatus == null) {
        break missingId;
      }

      id = R.id.idg_status_message;
      TextView idgStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (idgStatusMessage == null) {
        break missingId;
      }

      id = R.id.idg_time;
      TextView idgTime = ViewBindings.findChildViewById(rootView, id);
      if (idgTime == null) {
        break missingId;
      }

      // The root appears both as the private root and as idgLayout.
      return new DebugGeofenceItemLogBinding((ConstraintLayout) rootView, barrier, idgDetails,
          idgDivider, idgEvent, idgGuid, idgLayout, idgName, idgStatus, idgStatusMessage, idgTime);
    }
    // Example: with idg_status removed from the layout, the first six lookups succeed and the
    // seventh breaks, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the debug_beacon_item_log layout: a ConstraintLayout root with a Barrier, a divider view
 * and seven TextViews inside it. bind looks up these nine children in a fixed order, from barrier
 * to idg_details, and the first miss throws a NullPointerException naming that id. The root is
 * stored twice, as the private rootView and as the public idbLayout, which are the same object.
 * Both inflate overloads finish in bind, so every field of a returned binding is non-null.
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

public final class DebugBeaconItemLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, still found by id like any other child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Declared as plain View, so the divider's concrete class does not matter.
   */
  @NonNull
  public final View idbDivider;

  @NonNull
  public final TextView idbEvent;

  /**
   * The same object as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout idbLayout;

  @NonNull
  public final TextView idbMajorMinor;

  @NonNull
  public final TextView idbStatus;

  @NonNull
  public final TextView idbStatusMessage;

  @NonNull
  public final TextView idbTime;

  @NonNull
  public final TextView idbUuid;

  @NonNull
  public final TextView idgDetails;

  private DebugBeaconItemLogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View idbDivider, @NonNull TextView idbEvent,
      @NonNull ConstraintLayout idbLayout, @NonNull TextView idbMajorMinor,
      @NonNull TextView idbStatus, @NonNull TextView idbStatusMessage,
      @NonNull TextView idbTime, @NonNull TextView idbUuid, @NonNull TextView idgDetails) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.idbDivider = idbDivider;
    this.idbEvent = idbEvent;
    this.idbLayout = idbLayout;
    this.idbMajorMinor = idbMajorMinor;
    this.idbStatus = idbStatus;
    this.idbStatusMessage = idbStatusMessage;
    this.idbTime = idbTime;
    this.idbUuid = idbUuid;
    this.idgDetails = idgDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugBeaconItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root carries no parent layout parameters until attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBeaconItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView below does the attaching and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_beacon_item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBeaconItemLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The barrier is checked first. A layout missing both it and idg_details therefore reports
      // only com.obvora:id/barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.idb_divider;
      View idbDivider = ViewBindings.findChildViewById(rootView, id);
      if (idbDivider == null) {
        break missingId;
      }

      id = R.id.idb_event;
      // Each typed assignment casts the lookup result, so a view of the wrong class under an id
      // throws ClassCastException, not the missing-id exception.
      TextView idbEvent = ViewBindings.findChildViewById(rootView, id);
      if (idbEvent == null) {
        break missingId;
      }

      // The root cast comes after three lookups. A non-ConstraintLayout root throws
      // ClassCastException only if barrier, divider and event were all found first.
      ConstraintLayout idbLayout = (ConstraintLayout) rootView;

      id = R.id.idb_major_minor;
      TextView idbMajorMinor = ViewBindings.findChildViewById(rootView, id);
      if (idbMajorMinor == null) {
        break missingId;
      }

      id = R.id.idb_status;
      TextView idbStatus = ViewBindings.findChildViewById(rootView, id);
      if (idbStatus == null) {
        break missingId;
      }

      id = R.id.idb_status_message;
      TextView idbStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (idbStatusMessage == null) {
        break missingId;
      }

      id = R.id.idb_time;
      TextView idbTime = ViewBindings.findChildViewById(rootView, id);
      if (idbTime == null) {
        break missingId;
      }

      id = R.id.idb_uuid;
      TextView idbUuid = ViewBindings.findChildViewById(rootView, id);
      if (idbUuid == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor proves all nine children exist under the root.
      id = R.id.idg_details;
      TextView idgDetails = ViewBindings.findChildViewById(rootView, id);
      if (idgDetails == null) {
        break missingId;
      }

      return new DebugBeaconItemLogBinding((ConstraintLayout) rootView, barrier, idbDivider,
          idbEvent, idbLayout, idbMajorMinor, idbStatus, idbStatusMessage, idbTime, idbUuid,
          idgDetails);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the pulsate_test_mode_fragment layout: a ConstraintLayout root with a
 * TextView and four Buttons. inflate builds the tree and hands its root to bind. bind looks the
 * children up by id in field order and stops at the first failure; otherwise it returns a binding
 * holding them all together with the root.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class PulsateTestModeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button beaconBtn;

  @NonNull
  public final Button geofenceBtn;

  @NonNull
  public final Button networkBtn;

  /**
   * This is the same object as rootView; bind gets it by casting the root, so unlike the buttons
   * it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout pulsateTestMode;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final Button uploadBtn;

  private PulsateTestModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button beaconBtn, @NonNull Button geofenceBtn, @NonNull Button networkBtn,
      @NonNull ConstraintLayout pulsateTestMode, @NonNull TextView textHeader,
      @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.beaconBtn = beaconBtn;
    this.geofenceBtn = geofenceBtn;
    this.networkBtn = networkBtn;
    this.pulsateTestMode = pulsateTestMode;
    this.textHeader = textHeader;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsateTestModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateTestModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build fitting layout params, while attaching is deferred
    // to the step below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pulsate_test_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsateTestModeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.beacon_btn;
      Button beaconBtn = ViewBindings.findChildViewById(rootView, id);
      if (beaconBtn == null) {
        break missingId;
      }

      id = R.id.geofence_btn;
      Button geofenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceBtn == null) {
        break missingId;
      }

      id = R.id.network_btn;
      Button networkBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkBtn == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException here,
      // after the three buttons are found and before textHeader and uploadBtn are searched for.
      ConstraintLayout pulsateTestMode = (ConstraintLayout) rootView;

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      return new PulsateTestModeFragmentBinding((ConstraintLayout) rootView, beaconBtn, geofenceBtn,
          networkBtn, pulsateTestMode, textHeader, uploadBtn);
    }
    // id is the value set just before the failing lookup. With all three buttons present but
    // text_header absent, the message names the text_header resource, and upload_btn is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the debug menu layout, giving typed references to its header, the two version text views
 * and the menu buttons. The inflate overloads inflate the layout resource and hand its root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder, or throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class PulsateDebugMenuFragmentBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; it is the same object as pulsateTestMode.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button beaconBtn;

  @NonNull
  public final Button geofenceBtn;

  @NonNull
  public final Button inAppBtn;

  @NonNull
  public final Button logs2Btn;

  @NonNull
  public final Button logsBtn;

  @NonNull
  public final Button networkBtn;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout pulsateTestMode;

  @NonNull
  public final Button sdkSettingsBtn;

  @NonNull
  public final TextView sdkVersion;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final Button userSettingsBtn;

  private PulsateDebugMenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersion, @NonNull Button beaconBtn, @NonNull Button geofenceBtn,
      @NonNull Button inAppBtn, @NonNull Button logs2Btn, @NonNull Button logsBtn,
      @NonNull Button networkBtn, @NonNull LinearLayout pulsateTestMode,
      @NonNull Button sdkSettingsBtn, @NonNull TextView sdkVersion, @NonNull TextView textHeader,
      @NonNull Button userSettingsBtn) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.beaconBtn = beaconBtn;
    this.geofenceBtn = geofenceBtn;
    this.inAppBtn = inAppBtn;
    this.logs2Btn = logs2Btn;
    this.logsBtn = logsBtn;
    this.networkBtn = networkBtn;
    this.pulsateTestMode = pulsateTestMode;
    this.sdkSettingsBtn = sdkSettingsBtn;
    this.sdkVersion = sdkVersion;
    this.textHeader = textHeader;
    this.userSettingsBtn = userSettingsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsateDebugMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateDebugMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while leaving the attaching to addView below, so bind always receives the inflated
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.pulsate_debug_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsateDebugMenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break carries the failing id out of the block.
    // For example, if app_version is found but beacon_btn is not, id holds R.id.beacon_btn when
    // the block ends. Only the final return skips the throw below.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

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

      id = R.id.in_app_btn;
      Button inAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (inAppBtn == null) {
        break missingId;
      }

      id = R.id.logs2_btn;
      Button logs2Btn = ViewBindings.findChildViewById(rootView, id);
      if (logs2Btn == null) {
        break missingId;
      }

      id = R.id.logs_btn;
      Button logsBtn = ViewBindings.findChildViewById(rootView, id);
      if (logsBtn == null) {
        break missingId;
      }

      id = R.id.network_btn;
      Button networkBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkBtn == null) {
        break missingId;
      }

      // The root is this view, so no lookup or null check is needed; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout pulsateTestMode = (LinearLayout) rootView;

      id = R.id.sdk_settings_btn;
      Button sdkSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (sdkSettingsBtn == null) {
        break missingId;
      }

      id = R.id.sdk_version;
      TextView sdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (sdkVersion == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.user_settings_btn;
      Button userSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsBtn == null) {
        break missingId;
      }

      return new PulsateDebugMenuFragmentBinding((LinearLayout) rootView, appVersion, beaconBtn,
          geofenceBtn, inAppBtn, logs2Btn, logsBtn, networkBtn, pulsateTestMode, sdkSettingsBtn,
          sdkVersion, textHeader, userSettingsBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

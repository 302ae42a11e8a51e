/*
 * Wraps the SDK settings layout, exposing its save button, the in-app duration text field and its
 * layout, and the blacklist token radio group with its on and off buttons, label and container.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind resolves
 * eight children by id in order and returns a holder only when all of them are present. If any is
 * missing, it reports that id's resource name in a NullPointerException instead.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvora.R;

public final class PulsateDebugSdkSettingsFragmentBinding implements ViewBinding {
  /**
   * Root view of the inflated layout: the object handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout constraintBlacklistToken;

  @NonNull
  public final TextInputEditText inAppDurationTextInputEditText;

  @NonNull
  public final TextInputLayout inAppDurationTextInputLayout;

  @NonNull
  public final RadioButton radioButtonBlacklistTokenOff;

  @NonNull
  public final RadioButton radioButtonBlacklistTokenOn;

  @NonNull
  public final RadioGroup radioGroupBlacklistToken;

  @NonNull
  public final TextView textBlacklistToken;

  /**
   * Private, so instances come only from bind, after every field has been checked for null.
   */
  private PulsateDebugSdkSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintBlacklistToken,
      @NonNull TextInputEditText inAppDurationTextInputEditText,
      @NonNull TextInputLayout inAppDurationTextInputLayout,
      @NonNull RadioButton radioButtonBlacklistTokenOff,
      @NonNull RadioButton radioButtonBlacklistTokenOn,
      @NonNull RadioGroup radioGroupBlacklistToken, @NonNull TextView textBlacklistToken) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.constraintBlacklistToken = constraintBlacklistToken;
    this.inAppDurationTextInputEditText = inAppDurationTextInputEditText;
    this.inAppDurationTextInputLayout = inAppDurationTextInputLayout;
    this.radioButtonBlacklistTokenOff = radioButtonBlacklistTokenOff;
    this.radioButtonBlacklistTokenOn = radioButtonBlacklistTokenOn;
    this.radioGroupBlacklistToken = radioGroupBlacklistToken;
    this.textBlacklistToken = textBlacklistToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsateDebugSdkSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the result is a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateDebugSdkSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params. attachToRoot
    // stays false so the call returns the layout's own root, and attaching happens separately when
    // requested.
    View root = inflater.inflate(R.layout.pulsate_debug_sdk_settings_fragment, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, since the parent
      // is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsateDebugSdkSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets each failed lookup jump past the return with id still set. For example, if
    // btn_save resolves but constraint_blacklist_token does not, id is
    // R.id.constraint_blacklist_token when control reaches the throw.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.constraint_blacklist_token;
      ConstraintLayout constraintBlacklistToken = ViewBindings.findChildViewById(rootView, id);
      if (constraintBlacklistToken == null) {
        break missingId;
      }

      id = R.id.in_app_duration_text_input_edit_text;
      TextInputEditText inAppDurationTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inAppDurationTextInputEditText == null) {
        break missingId;
      }

      id = R.id.in_app_duration_text_input_layout;
      TextInputLayout inAppDurationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppDurationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.radio_button_blacklist_token_off;
      RadioButton radioButtonBlacklistTokenOff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlacklistTokenOff == null) {
        break missingId;
      }

      id = R.id.radio_button_blacklist_token_on;
      RadioButton radioButtonBlacklistTokenOn = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlacklistTokenOn == null) {
        break missingId;
      }

      id = R.id.radio_group_blacklist_token;
      RadioGroup radioGroupBlacklistToken = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBlacklistToken == null) {
        break missingId;
      }

      id = R.id.text_blacklist_token;
      TextView textBlacklistToken = ViewBindings.findChildViewById(rootView, id);
      if (textBlacklistToken == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PulsateDebugSdkSettingsFragmentBinding((ConstraintLayout) rootView, btnSave,
          constraintBlacklistToken, inAppDurationTextInputEditText, inAppDurationTextInputLayout,
          radioButtonBlacklistTokenOff, radioButtonBlacklistTokenOn, radioGroupBlacklistToken,
          textBlacklistToken);
    }
    // Converts the failing numeric id to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

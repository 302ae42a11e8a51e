/*
 * Binds the views of the pulsate_debug_user_settings_fragment layout to typed fields, so callers
 * can reach them without their own findViewById calls. The inflate overloads build the view tree
 * and hand its root to bind. bind looks up every required child by resource id in a fixed order
 * and passes them to the private constructor, which stores them in public final fields. If any
 * child is missing, bind throws a NullPointerException naming the first missing id instead of
 * returning a binding. A returned binding therefore always holds a non-null reference for every
 * field, and getRoot gives back the same ScrollView that bind received.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvora.R;

/**
 * Instances come only from bind, through the inflate overloads or directly, because the
 * constructor is private. The class adds no listeners and no state beyond the view references, so
 * wiring behaviour onto these views is up to the caller.
 */
public final class PulsateDebugUserSettingsFragmentBinding implements ViewBinding {
  /**
   * The view tree's root as passed to bind, narrowed to ScrollView there, and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each text field has two fields: the TextInputEditText that holds the typed text and the
   * TextInputLayout around it. bind looks the two up by separate ids, so the layout needs both ids
   * to be present.
   */
  @NonNull
  public final TextInputEditText aliasTextInputEditText;

  @NonNull
  public final TextInputLayout aliasTextInputLayout;

  /**
   * bind only checks that these buttons exist; any click handling has to be attached by the code
   * that holds the binding.
   */
  @NonNull
  public final Button btnForceShowLastInApp;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShowLastUnauthorizedMessage;

  /**
   * Containers found by id like every other field; nothing in this class depends on how they nest
   * inside the ScrollView.
   */
  @NonNull
  public final ConstraintLayout constraintAuth;

  @NonNull
  public final ConstraintLayout constraintGender;

  @NonNull
  public final ConstraintLayout constraintInApp;

  @NonNull
  public final ConstraintLayout constraintLocationUpdates;

  @NonNull
  public final ConstraintLayout constraintPrivacy;

  @NonNull
  public final ConstraintLayout constraintPushNotifications;

  @NonNull
  public final TextInputEditText emailTextInputEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText firstnameTextInputEditText;

  @NonNull
  public final TextInputLayout firstnameTextInputLayout;

  @NonNull
  public final TextInputEditText lastnameTextInputEditText;

  @NonNull
  public final TextInputLayout lastnameTextInputLayout;

  @NonNull
  public final TextInputEditText phoneTextInputEditText;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  /**
   * Radio buttons are bound individually, apart from the RadioGroup fields. Their initial checked
   * state comes from the layout, because the binding never changes it.
   */
  @NonNull
  public final RadioButton radioButtonAuthorize;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonInAppOff;

  @NonNull
  public final RadioButton radioButtonInAppOn;

  @NonNull
  public final RadioButton radioButtonLocationUpdatesOff;

  @NonNull
  public final RadioButton radioButtonLocationUpdatesOn;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioButton radioButtonPushNotificationsOff;

  @NonNull
  public final RadioButton radioButtonPushNotificationsOn;

  @NonNull
  public final RadioButton radioButtonSubscribe;

  @NonNull
  public final RadioButton radioButtonUnauthorize;

  @NonNull
  public final RadioButton radioButtonUnsubscribe;

  /**
   * The RadioGroup fields are stored as plain references; the binding sets no checked-change
   * listener and selects no button in any group.
   */
  @NonNull
  public final RadioGroup radioGroupAuth;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioGroup radioGroupInApp;

  @NonNull
  public final RadioGroup radioGroupLocationUpdates;

  @NonNull
  public final RadioGroup radioGroupPrivacy;

  @NonNull
  public final RadioGroup radioGroupPushNotifications;

  /**
   * Same edit-text-plus-layout pairing as the other text fields, looked up by the set_age ids.
   */
  @NonNull
  public final TextInputEditText setAgeTextInputEditText;

  @NonNull
  public final TextInputLayout setAgeTextInputLayout;

  /**
   * TextView fields bound for the section labels; the binding does not set their text.
   */
  @NonNull
  public final TextView textAuth;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textInApp;

  @NonNull
  public final TextView textLocationUpdates;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPushNotifications;

  private PulsateDebugUserSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText aliasTextInputEditText,
      @NonNull TextInputLayout aliasTextInputLayout, @NonNull Button btnForceShowLastInApp,
      @NonNull Button btnLogin, @NonNull Button btnSave,
      @NonNull Button btnShowLastUnauthorizedMessage, @NonNull ConstraintLayout constraintAuth,
      @NonNull ConstraintLayout constraintGender, @NonNull ConstraintLayout constraintInApp,
      @NonNull ConstraintLayout constraintLocationUpdates,
      @NonNull ConstraintLayout constraintPrivacy,
      @NonNull ConstraintLayout constraintPushNotifications,
      @NonNull TextInputEditText emailTextInputEditText,
      @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText firstnameTextInputEditText,
      @NonNull TextInputLayout firstnameTextInputLayout,
      @NonNull TextInputEditText lastnameTextInputEditText,
      @NonNull TextInputLayout lastnameTextInputLayout,
      @NonNull TextInputEditText phoneTextInputEditText,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull RadioButton radioButtonAuthorize,
      @NonNull RadioButton radioButtonFemale, @NonNull RadioButton radioButtonInAppOff,
      @NonNull RadioButton radioButtonInAppOn,
      @NonNull RadioButton radioButtonLocationUpdatesOff,
      @NonNull RadioButton radioButtonLocationUpdatesOn, @NonNull RadioButton radioButtonMale,
      @NonNull RadioButton radioButtonPushNotificationsOff,
      @NonNull RadioButton radioButtonPushNotificationsOn,
      @NonNull RadioButton radioButtonSubscribe, @NonNull RadioButton radioButtonUnauthorize,
      @NonNull RadioButton radioButtonUnsubscribe, @NonNull RadioGroup radioGroupAuth,
      @NonNull RadioGroup radioGroupGender, @NonNull RadioGroup radioGroupInApp,
      @NonNull RadioGroup radioGroupLocationUpdates, @NonNull RadioGroup radioGroupPrivacy,
      @NonNull RadioGroup radioGroupPushNotifications,
      @NonNull TextInputEditText setAgeTextInputEditText,
      @NonNull TextInputLayout setAgeTextInputLayout, @NonNull TextView textAuth,
      @NonNull TextView textGender, @NonNull TextView textInApp,
      @NonNull TextView textLocationUpdates, @NonNull TextView textPrivacy,
      @NonNull TextView textPushNotifications) {
    // Every field is final and assigned exactly once here, so a binding never points at a
    // different view later; binding a new view tree needs a new instance.
    this.rootView = rootView;
    this.aliasTextInputEditText = aliasTextInputEditText;
    this.aliasTextInputLayout = aliasTextInputLayout;
    this.btnForceShowLastInApp = btnForceShowLastInApp;
    this.btnLogin = btnLogin;
    this.btnSave = btnSave;
    this.btnShowLastUnauthorizedMessage = btnShowLastUnauthorizedMessage;
    this.constraintAuth = constraintAuth;
    this.constraintGender = constraintGender;
    this.constraintInApp = constraintInApp;
    this.constraintLocationUpdates = constraintLocationUpdates;
    this.constraintPrivacy = constraintPrivacy;
    this.constraintPushNotifications = constraintPushNotifications;
    this.emailTextInputEditText = emailTextInputEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstnameTextInputEditText = firstnameTextInputEditText;
    this.firstnameTextInputLayout = firstnameTextInputLayout;
    this.lastnameTextInputEditText = lastnameTextInputEditText;
    this.lastnameTextInputLayout = lastnameTextInputLayout;
    this.phoneTextInputEditText = phoneTextInputEditText;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.radioButtonAuthorize = radioButtonAuthorize;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonInAppOff = radioButtonInAppOff;
    this.radioButtonInAppOn = radioButtonInAppOn;
    this.radioButtonLocationUpdatesOff = radioButtonLocationUpdatesOff;
    this.radioButtonLocationUpdatesOn = radioButtonLocationUpdatesOn;
    this.radioButtonMale = radioButtonMale;
    this.radioButtonPushNotificationsOff = radioButtonPushNotificationsOff;
    this.radioButtonPushNotificationsOn = radioButtonPushNotificationsOn;
    this.radioButtonSubscribe = radioButtonSubscribe;
    this.radioButtonUnauthorize = radioButtonUnauthorize;
    this.radioButtonUnsubscribe = radioButtonUnsubscribe;
    this.radioGroupAuth = radioGroupAuth;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupInApp = radioGroupInApp;
    this.radioGroupLocationUpdates = radioGroupLocationUpdates;
    this.radioGroupPrivacy = radioGroupPrivacy;
    this.radioGroupPushNotifications = radioGroupPushNotifications;
    this.setAgeTextInputEditText = setAgeTextInputEditText;
    this.setAgeTextInputLayout = setAgeTextInputLayout;
    this.textAuth = textAuth;
    this.textGender = textGender;
    this.textInApp = textInApp;
    this.textLocationUpdates = textLocationUpdates;
    this.textPrivacy = textPrivacy;
    this.textPushNotifications = textPushNotifications;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root is then built without layout
   * params from a parent, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static PulsateDebugUserSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to LayoutInflater.inflate, so the root gets layout params
   * that suit that parent. attachToParent decides whether the root is also added to it.
   */
  @NonNull
  public static PulsateDebugUserSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; false is passed so inflate returns the
    // layout's root and not the parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.pulsate_debug_user_settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly. The view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the checked binding. A layout that lacks any required id surfaces here as the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Finds each required view with ViewBindings.findChildViewById, which searches the descendants
   * of rootView but not rootView itself, so each view may sit at any depth. If two descendants
   * share an id, the first one the search finds is bound.
   */
  @NonNull
  public static PulsateDebugUserSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Every lookup sets id before the search, so when a check breaks out of this block, id still
    // names the view that was not found. Lookups run in the order shown and only the first missing
    // view is reported; with both btn_login and btn_save missing, only btn_login appears in the
    // message.
    missingId: {
      id = R.id.alias_text_input_edit_text;
      // findChildViewById is generic, and the view is cast to the declared type when it is
      // assigned. A view with this id but a different class therefore fails with a
      // ClassCastException here, not with the missing-view exception.
      TextInputEditText aliasTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (aliasTextInputEditText == null) {
        break missingId;
      }

      // The layout is searched by its own id, independently of the edit text above, so having one
      // of the pair does not satisfy the check for the other.
      id = R.id.alias_text_input_layout;
      TextInputLayout aliasTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliasTextInputLayout == null) {
        break missingId;
      }

      // Button checks follow the same pattern: set id, search, and break out on null so the
      // exception below names this id.
      id = R.id.btn_force_show_last_in_app;
      Button btnForceShowLastInApp = ViewBindings.findChildViewById(rootView, id);
      if (btnForceShowLastInApp == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_show_last_unauthorized_message;
      Button btnShowLastUnauthorizedMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLastUnauthorizedMessage == null) {
        break missingId;
      }

      // The ConstraintLayout checks follow; a missing container is reported by its own id before
      // any view placed inside it.
      id = R.id.constraint_auth;
      ConstraintLayout constraintAuth = ViewBindings.findChildViewById(rootView, id);
      if (constraintAuth == null) {
        break missingId;
      }

      id = R.id.constraint_gender;
      ConstraintLayout constraintGender = ViewBindings.findChildViewById(rootView, id);
      if (constraintGender == null) {
        break missingId;
      }

      id = R.id.constraint_in_app;
      ConstraintLayout constraintInApp = ViewBindings.findChildViewById(rootView, id);
      if (constraintInApp == null) {
        break missingId;
      }

      id = R.id.constraint_location_updates;
      ConstraintLayout constraintLocationUpdates = ViewBindings.findChildViewById(rootView, id);
      if (constraintLocationUpdates == null) {
        break missingId;
      }

      id = R.id.constraint_privacy;
      ConstraintLayout constraintPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrivacy == null) {
        break missingId;
      }

      id = R.id.constraint_push_notifications;
      ConstraintLayout constraintPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (constraintPushNotifications == null) {
        break missingId;
      }

      // The email, first name, last name and phone pairs are checked edit text first and then
      // layout, so if a whole pair is missing the edit text's id is the one reported.
      id = R.id.email_text_input_edit_text;
      TextInputEditText emailTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstname_text_input_edit_text;
      TextInputEditText firstnameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.firstname_text_input_layout;
      TextInputLayout firstnameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lastname_text_input_edit_text;
      TextInputEditText lastnameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.lastname_text_input_layout;
      TextInputLayout lastnameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_text_input_edit_text;
      TextInputEditText phoneTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputEditText == null) {
        break missingId;
      }

      id = R.id.phone_text_input_layout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      // Radio buttons are found by id anywhere under the root, so bind does not check which
      // RadioGroup, if any, contains each one.
      id = R.id.radio_button_authorize;
      RadioButton radioButtonAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAuthorize == null) {
        break missingId;
      }

      id = R.id.radio_button_female;
      RadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radio_button_in_app_off;
      RadioButton radioButtonInAppOff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonInAppOff == null) {
        break missingId;
      }

      id = R.id.radio_button_in_app_on;
      RadioButton radioButtonInAppOn = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonInAppOn == null) {
        break missingId;
      }

      id = R.id.radio_button_location_updates_off;
      RadioButton radioButtonLocationUpdatesOff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLocationUpdatesOff == null) {
        break missingId;
      }

      id = R.id.radio_button_location_updates_on;
      RadioButton radioButtonLocationUpdatesOn = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLocationUpdatesOn == null) {
        break missingId;
      }

      id = R.id.radio_button_male;
      RadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      id = R.id.radio_button_push_notifications_off;
      RadioButton radioButtonPushNotificationsOff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPushNotificationsOff == null) {
        break missingId;
      }

      id = R.id.radio_button_push_notifications_on;
      RadioButton radioButtonPushNotificationsOn = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPushNotificationsOn == null) {
        break missingId;
      }

      id = R.id.radio_button_subscribe;
      RadioButton radioButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSubscribe == null) {
        break missingId;
      }

      id = R.id.radio_button_unauthorize;
      RadioButton radioButtonUnauthorize = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUnauthorize == null) {
        break missingId;
      }

      id = R.id.radio_button_unsubscribe;
      RadioButton radioButtonUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUnsubscribe == null) {
        break missingId;
      }

      // Group checks come after all radio buttons, so a layout missing both a button and its group
      // reports the button.
      id = R.id.radio_group_auth;
      RadioGroup radioGroupAuth = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAuth == null) {
        break missingId;
      }

      id = R.id.radio_group_gender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.radio_group_in_app;
      RadioGroup radioGroupInApp = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInApp == null) {
        break missingId;
      }

      id = R.id.radio_group_location_updates;
      RadioGroup radioGroupLocationUpdates = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLocationUpdates == null) {
        break missingId;
      }

      id = R.id.radio_group_privacy;
      RadioGroup radioGroupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrivacy == null) {
        break missingId;
      }

      id = R.id.radio_group_push_notifications;
      RadioGroup radioGroupPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPushNotifications == null) {
        break missingId;
      }

      // The age pair is checked after the radio groups, out of alphabetical step with the other
      // text field pairs, because the lookups follow the id names, which start with set_age.
      id = R.id.set_age_text_input_edit_text;
      TextInputEditText setAgeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (setAgeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.set_age_text_input_layout;
      TextInputLayout setAgeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (setAgeTextInputLayout == null) {
        break missingId;
      }

      // The TextView checks close the sequence.
      id = R.id.text_auth;
      TextView textAuth = ViewBindings.findChildViewById(rootView, id);
      if (textAuth == null) {
        break missingId;
      }

      id = R.id.text_gender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_in_app;
      TextView textInApp = ViewBindings.findChildViewById(rootView, id);
      if (textInApp == null) {
        break missingId;
      }

      id = R.id.text_location_updates;
      TextView textLocationUpdates = ViewBindings.findChildViewById(rootView, id);
      if (textLocationUpdates == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every reference is non-null,
      // which the constructor's annotations rely on.
      id = R.id.text_push_notifications;
      TextView textPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textPushNotifications == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A layout whose root is not a
      // ScrollView therefore throws a ClassCastException only when all of its children are
      // present.
      return new PulsateDebugUserSettingsFragmentBinding((ScrollView) rootView,
          aliasTextInputEditText, aliasTextInputLayout, btnForceShowLastInApp, btnLogin, btnSave,
          btnShowLastUnauthorizedMessage, constraintAuth, constraintGender, constraintInApp,
          constraintLocationUpdates, constraintPrivacy, constraintPushNotifications,
          emailTextInputEditText, emailTextInputLayout, firstnameTextInputEditText,
          firstnameTextInputLayout, lastnameTextInputEditText, lastnameTextInputLayout,
          phoneTextInputEditText, phoneTextInputLayout, radioButtonAuthorize, radioButtonFemale,
          radioButtonInAppOff, radioButtonInAppOn, radioButtonLocationUpdatesOff,
          radioButtonLocationUpdatesOn, radioButtonMale, radioButtonPushNotificationsOff,
          radioButtonPushNotificationsOn, radioButtonSubscribe, radioButtonUnauthorize,
          radioButtonUnsubscribe, radioGroupAuth, radioGroupGender, radioGroupInApp,
          radioGroupLocationUpdates, radioGroupPrivacy, radioGroupPushNotifications,
          setAgeTextInputEditText, setAgeTextInputLayout, textAuth, textGender, textInApp,
          textLocationUpdates, textPrivacy, textPushNotifications);
    }
    // Reached only through a break, so id is the first id whose lookup came back null.
    // getResourceName turns it into a full name of the form package:id/btn_login, which is clearer
    // than the raw integer. It throws Resources.NotFoundException instead if the id has no name in
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an IllegalStateException, signals the missing view; callers of
    // bind and inflate that catch errors must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the in-app debug form layout so callers can read and set
 * them without repeated id lookups. Instances are created only by bind, either on a view that is
 * already inflated or through the two inflate methods. Those methods inflate
 * R.layout.pulsate_debug_inapp_fragment and then hand the root to bind. bind looks up each
 * required view by id in a fixed order and stops at the first one that is missing, so a binding
 * object never exists with a null field. The root view is exposed through getRoot and must be a
 * ScrollView.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

/**
 * Immutable after construction: every field is final and is set once by the private constructor,
 * so a binding always points at the same view objects.
 */
public final class PulsateDebugInappFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; it is the same view that was passed to bind and cast
   * there, and getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Container for the large-format fields, with smallSizeContainer as its counterpart; this class
   * only holds the references and decides nothing about which one is visible.
   */
  @NonNull
  public final LinearLayout bigSizeContainer;

  @NonNull
  public final Button buildInappButton;

  @NonNull
  public final EditText button1BgColorEdit;

  @NonNull
  public final Spinner button1DestinationSpinner;

  @NonNull
  public final EditText button1DestinationUrlEdit;

  @NonNull
  public final EditText button1TextColorEdit;

  @NonNull
  public final EditText button1TextEdit;

  @NonNull
  public final EditText button2BgColorEdit;

  @NonNull
  public final LinearLayout button2Container;

  @NonNull
  public final Spinner button2DestinationSpinner;

  @NonNull
  public final EditText button2DestinationUrlEdit;

  @NonNull
  public final EditText button2TextColorEdit;

  @NonNull
  public final EditText button2TextEdit;

  @NonNull
  public final RadioButton buttonCount1Radio;

  @NonNull
  public final RadioButton buttonCount2Radio;

  @NonNull
  public final RadioGroup buttonCountRadioGroup;

  @NonNull
  public final EditText headlineEdit;

  @NonNull
  public final EditText headlinePositionEdit;

  @NonNull
  public final EditText imagePositionEdit;

  @NonNull
  public final EditText imageUrlEdit;

  @NonNull
  public final RadioButton sizeBigRadio;

  @NonNull
  public final RadioGroup sizeRadioGroup;

  @NonNull
  public final RadioButton sizeSmallRadio;

  @NonNull
  public final Spinner smallDestinationSpinner;

  @NonNull
  public final EditText smallDestinationUrlEdit;

  @NonNull
  public final EditText smallImageUrlEdit;

  @NonNull
  public final RadioButton smallPositionBottomRadio;

  @NonNull
  public final RadioGroup smallPositionRadioGroup;

  @NonNull
  public final RadioButton smallPositionTopRadio;

  @NonNull
  public final LinearLayout smallSizeContainer;

  @NonNull
  public final EditText smallTextEdit;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final EditText textPositionEdit;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only caller, and bind passes a non-null view for every parameter after
   * checking each lookup. The parameters are positional and many share a type such as EditText.
   * Swapping two of them in the call in bind would still compile but would silently bind the wrong
   * view to a field.
   */
  private PulsateDebugInappFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bigSizeContainer, @NonNull Button buildInappButton,
      @NonNull EditText button1BgColorEdit, @NonNull Spinner button1DestinationSpinner,
      @NonNull EditText button1DestinationUrlEdit, @NonNull EditText button1TextColorEdit,
      @NonNull EditText button1TextEdit, @NonNull EditText button2BgColorEdit,
      @NonNull LinearLayout button2Container, @NonNull Spinner button2DestinationSpinner,
      @NonNull EditText button2DestinationUrlEdit, @NonNull EditText button2TextColorEdit,
      @NonNull EditText button2TextEdit, @NonNull RadioButton buttonCount1Radio,
      @NonNull RadioButton buttonCount2Radio, @NonNull RadioGroup buttonCountRadioGroup,
      @NonNull EditText headlineEdit, @NonNull EditText headlinePositionEdit,
      @NonNull EditText imagePositionEdit, @NonNull EditText imageUrlEdit,
      @NonNull RadioButton sizeBigRadio, @NonNull RadioGroup sizeRadioGroup,
      @NonNull RadioButton sizeSmallRadio, @NonNull Spinner smallDestinationSpinner,
      @NonNull EditText smallDestinationUrlEdit, @NonNull EditText smallImageUrlEdit,
      @NonNull RadioButton smallPositionBottomRadio, @NonNull RadioGroup smallPositionRadioGroup,
      @NonNull RadioButton smallPositionTopRadio, @NonNull LinearLayout smallSizeContainer,
      @NonNull EditText smallTextEdit, @NonNull EditText textEdit,
      @NonNull EditText textPositionEdit, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bigSizeContainer = bigSizeContainer;
    this.buildInappButton = buildInappButton;
    this.button1BgColorEdit = button1BgColorEdit;
    this.button1DestinationSpinner = button1DestinationSpinner;
    this.button1DestinationUrlEdit = button1DestinationUrlEdit;
    this.button1TextColorEdit = button1TextColorEdit;
    this.button1TextEdit = button1TextEdit;
    this.button2BgColorEdit = button2BgColorEdit;
    this.button2Container = button2Container;
    this.button2DestinationSpinner = button2DestinationSpinner;
    this.button2DestinationUrlEdit = button2DestinationUrlEdit;
    this.button2TextColorEdit = button2TextColorEdit;
    this.button2TextEdit = button2TextEdit;
    this.buttonCount1Radio = buttonCount1Radio;
    this.buttonCount2Radio = buttonCount2Radio;
    this.buttonCountRadioGroup = buttonCountRadioGroup;
    this.headlineEdit = headlineEdit;
    this.headlinePositionEdit = headlinePositionEdit;
    this.imagePositionEdit = imagePositionEdit;
    this.imageUrlEdit = imageUrlEdit;
    this.sizeBigRadio = sizeBigRadio;
    this.sizeRadioGroup = sizeRadioGroup;
    this.sizeSmallRadio = sizeSmallRadio;
    this.smallDestinationSpinner = smallDestinationSpinner;
    this.smallDestinationUrlEdit = smallDestinationUrlEdit;
    this.smallImageUrlEdit = smallImageUrlEdit;
    this.smallPositionBottomRadio = smallPositionBottomRadio;
    this.smallPositionRadioGroup = smallPositionRadioGroup;
    this.smallPositionTopRadio = smallPositionTopRadio;
    this.smallSizeContainer = smallSizeContainer;
    this.smallTextEdit = smallTextEdit;
    this.textEdit = textEdit;
    this.textPositionEdit = textPositionEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact ScrollView passed to bind, not a copy; attaching it to or detaching it
    // from a hierarchy is left to the caller.
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the XML root produce no LayoutParams and the
   * returned root stays detached.
   */
  @NonNull
  public static PulsateDebugInappFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsateDebugInappFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build LayoutParams for it, but attaching is always false
    // here. With true, LayoutInflater.inflate returns parent rather than the inflated root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.pulsate_debug_inapp_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // inflate(inflater, null, true) fails at the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PulsateDebugInappFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the one that
    // failed. For example, if headline_edit is absent, the first sixteen checks pass and id is
    // R.id.headline_edit when control reaches the throw. Because the order is fixed, only the
    // first missing view in this sequence is ever reported.
    missingId: {
      id = R.id.big_size_container;
      // The declared local type fixes the expected class. A view that has this id but a different
      // type fails with ClassCastException on assignment rather than with the missing-view error
      // below.
      LinearLayout bigSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigSizeContainer == null) {
        break missingId;
      }

      id = R.id.build_inapp_button;
      Button buildInappButton = ViewBindings.findChildViewById(rootView, id);
      if (buildInappButton == null) {
        break missingId;
      }

      id = R.id.button1_bg_color_edit;
      EditText button1BgColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (button1BgColorEdit == null) {
        break missingId;
      }

      id = R.id.button1_destination_spinner;
      Spinner button1DestinationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (button1DestinationSpinner == null) {
        break missingId;
      }

      id = R.id.button1_destination_url_edit;
      EditText button1DestinationUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (button1DestinationUrlEdit == null) {
        break missingId;
      }

      id = R.id.button1_text_color_edit;
      EditText button1TextColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (button1TextColorEdit == null) {
        break missingId;
      }

      id = R.id.button1_text_edit;
      EditText button1TextEdit = ViewBindings.findChildViewById(rootView, id);
      if (button1TextEdit == null) {
        break missingId;
      }

      id = R.id.button2_bg_color_edit;
      EditText button2BgColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (button2BgColorEdit == null) {
        break missingId;
      }

      id = R.id.button2_container;
      LinearLayout button2Container = ViewBindings.findChildViewById(rootView, id);
      if (button2Container == null) {
        break missingId;
      }

      id = R.id.button2_destination_spinner;
      Spinner button2DestinationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (button2DestinationSpinner == null) {
        break missingId;
      }

      id = R.id.button2_destination_url_edit;
      EditText button2DestinationUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (button2DestinationUrlEdit == null) {
        break missingId;
      }

      id = R.id.button2_text_color_edit;
      EditText button2TextColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (button2TextColorEdit == null) {
        break missingId;
      }

      id = R.id.button2_text_edit;
      EditText button2TextEdit = ViewBindings.findChildViewById(rootView, id);
      if (button2TextEdit == null) {
        break missingId;
      }

      id = R.id.button_count_1_radio;
      RadioButton buttonCount1Radio = ViewBindings.findChildViewById(rootView, id);
      if (buttonCount1Radio == null) {
        break missingId;
      }

      id = R.id.button_count_2_radio;
      RadioButton buttonCount2Radio = ViewBindings.findChildViewById(rootView, id);
      if (buttonCount2Radio == null) {
        break missingId;
      }

      id = R.id.button_count_radio_group;
      RadioGroup buttonCountRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonCountRadioGroup == null) {
        break missingId;
      }

      id = R.id.headline_edit;
      EditText headlineEdit = ViewBindings.findChildViewById(rootView, id);
      if (headlineEdit == null) {
        break missingId;
      }

      id = R.id.headline_position_edit;
      EditText headlinePositionEdit = ViewBindings.findChildViewById(rootView, id);
      if (headlinePositionEdit == null) {
        break missingId;
      }

      id = R.id.image_position_edit;
      EditText imagePositionEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagePositionEdit == null) {
        break missingId;
      }

      id = R.id.image_url_edit;
      EditText imageUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageUrlEdit == null) {
        break missingId;
      }

      id = R.id.size_big_radio;
      RadioButton sizeBigRadio = ViewBindings.findChildViewById(rootView, id);
      if (sizeBigRadio == null) {
        break missingId;
      }

      id = R.id.size_radio_group;
      RadioGroup sizeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeRadioGroup == null) {
        break missingId;
      }

      id = R.id.size_small_radio;
      RadioButton sizeSmallRadio = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmallRadio == null) {
        break missingId;
      }

      id = R.id.small_destination_spinner;
      Spinner smallDestinationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smallDestinationSpinner == null) {
        break missingId;
      }

      id = R.id.small_destination_url_edit;
      EditText smallDestinationUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (smallDestinationUrlEdit == null) {
        break missingId;
      }

      id = R.id.small_image_url_edit;
      EditText smallImageUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (smallImageUrlEdit == null) {
        break missingId;
      }

      id = R.id.small_position_bottom_radio;
      RadioButton smallPositionBottomRadio = ViewBindings.findChildViewById(rootView, id);
      if (smallPositionBottomRadio == null) {
        break missingId;
      }

      id = R.id.small_position_radio_group;
      RadioGroup smallPositionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (smallPositionRadioGroup == null) {
        break missingId;
      }

      id = R.id.small_position_top_radio;
      RadioButton smallPositionTopRadio = ViewBindings.findChildViewById(rootView, id);
      if (smallPositionTopRadio == null) {
        break missingId;
      }

      id = R.id.small_size_container;
      LinearLayout smallSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeContainer == null) {
        break missingId;
      }

      id = R.id.small_text_edit;
      EditText smallTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (smallTextEdit == null) {
        break missingId;
      }

      id = R.id.text_edit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_position_edit;
      EditText textPositionEdit = ViewBindings.findChildViewById(rootView, id);
      if (textPositionEdit == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes that the layout's root is a ScrollView; any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new PulsateDebugInappFragmentBinding((ScrollView) rootView, bigSizeContainer,
          buildInappButton, button1BgColorEdit, button1DestinationSpinner,
          button1DestinationUrlEdit, button1TextColorEdit, button1TextEdit, button2BgColorEdit,
          button2Container, button2DestinationSpinner, button2DestinationUrlEdit,
          button2TextColorEdit, button2TextEdit, buttonCount1Radio, buttonCount2Radio,
          buttonCountRadioGroup, headlineEdit, headlinePositionEdit, imagePositionEdit, imageUrlEdit,
          sizeBigRadio, sizeRadioGroup, sizeSmallRadio, smallDestinationSpinner,
          smallDestinationUrlEdit, smallImageUrlEdit, smallPositionBottomRadio,
          smallPositionRadioGroup, smallPositionTopRadio, smallSizeContainer, smallTextEdit,
          textEdit, textPositionEdit, titleText);
    }
    // Reached only when the block was left by break, since every successful path returns inside
    // it. getResourceName turns the numeric id into its package:type/name form so that the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that catches by type has to catch
    // this class rather than an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

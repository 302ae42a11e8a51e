/*
 * Holds typed references to the views of the inbox_card_campaign_content layout, whose root is a
 * CardView. The inflate overloads build that layout and pass its root to bind, which finds each
 * named child by id in a fixed order and then calls the private constructor. bind can also be used
 * alone on a view tree that already exists, as the parent card binding does with its included
 * card_content view. All fields are final and set once, so a binding reflects only the view tree
 * it was built from.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

/**
 * Only bind creates instances; callers reach child views through the public fields and the root
 * through getRoot.
 */
public final class InboxCardCampaignContentBinding implements ViewBinding {
  /**
   * The same CardView object as cardView; it is kept private and exposed through getRoot to meet
   * the ViewBinding contract.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCardOne;

  @NonNull
  public final Button btnCardTwo;

  @NonNull
  public final ConstraintLayout cardButtonsLayout;

  /**
   * Refers to the root itself, not a child, because bind casts the root rather than searching for
   * it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemImageBackground;

  @NonNull
  public final ImageView itemImageProgress;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTextHeader;

  @NonNull
  public final ConstraintLayout layoutAdminHeader;

  @NonNull
  public final LinearLayout layoutCardContent;

  @NonNull
  public final RelativeLayout layoutCardView;

  @NonNull
  public final ConstraintLayout layoutHeadline;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final TextView textAdminTitle;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textMessage;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private InboxCardCampaignContentBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull Button btnCardOne, @NonNull Button btnCardTwo,
      @NonNull ConstraintLayout cardButtonsLayout, @NonNull CardView cardView,
      @NonNull View dividerView, @NonNull ImageView imageAvatar, @NonNull ImageView itemImage,
      @NonNull ImageView itemImageBackground, @NonNull ImageView itemImageProgress,
      @NonNull TextView itemText, @NonNull TextView itemTextHeader,
      @NonNull ConstraintLayout layoutAdminHeader, @NonNull LinearLayout layoutCardContent,
      @NonNull RelativeLayout layoutCardView, @NonNull ConstraintLayout layoutHeadline,
      @NonNull ConstraintLayout layoutImage, @NonNull ConstraintLayout layoutText,
      @NonNull TextView textAdminTitle, @NonNull TextView textAvatar, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCardOne = btnCardOne;
    this.btnCardTwo = btnCardTwo;
    this.cardButtonsLayout = cardButtonsLayout;
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.imageAvatar = imageAvatar;
    this.itemImage = itemImage;
    this.itemImageBackground = itemImageBackground;
    this.itemImageProgress = itemImageProgress;
    this.itemText = itemText;
    this.itemTextHeader = itemTextHeader;
    this.layoutAdminHeader = layoutAdminHeader;
    this.layoutCardContent = layoutCardContent;
    this.layoutCardView = layoutCardView;
    this.layoutHeadline = layoutHeadline;
    this.layoutImage = layoutImage;
    this.layoutText = layoutText;
    this.textAdminTitle = textAdminTitle;
    this.textAvatar = textAvatar;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCardCampaignContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCardCampaignContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while false
    // stops it from attaching here; attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.inbox_card_campaign_content, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every expected child, so a layout lacking one of them fails here rather than at
    // first use of the field.
    return bind(root);
  }

  @NonNull
  public static InboxCardCampaignContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first is
    // reported; for example, if btn_card_one and text_message are both missing, the error names
    // btn_card_one.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches below rootView, so the root itself never matches an id in these
      // lookups.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_card_one;
      Button btnCardOne = ViewBindings.findChildViewById(rootView, id);
      if (btnCardOne == null) {
        break missingId;
      }

      id = R.id.btn_card_two;
      Button btnCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnCardTwo == null) {
        break missingId;
      }

      id = R.id.card_buttons_layout;
      ConstraintLayout cardButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException here,
      // before any later view is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_background;
      ImageView itemImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemImageBackground == null) {
        break missingId;
      }

      id = R.id.item_image_progress;
      ImageView itemImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemImageProgress == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_text_header;
      TextView itemTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemTextHeader == null) {
        break missingId;
      }

      id = R.id.layout_admin_header;
      ConstraintLayout layoutAdminHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminHeader == null) {
        break missingId;
      }

      id = R.id.layout_card_content;
      LinearLayout layoutCardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContent == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      RelativeLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.layout_headline;
      ConstraintLayout layoutHeadline = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadline == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.text_admin_title;
      TextView textAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdminTitle == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The cast rootView and cardView passed here are the same object.
      return new InboxCardCampaignContentBinding((CardView) rootView, barrier, btnCardOne,
          btnCardTwo, cardButtonsLayout, cardView, dividerView, imageAvatar, itemImage,
          itemImageBackground, itemImageProgress, itemText, itemTextHeader, layoutAdminHeader,
          layoutCardContent, layoutCardView, layoutHeadline, layoutImage, layoutText,
          textAdminTitle, textAvatar, textMessage);
    }
    // id still holds the value set just before the lookup that failed; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

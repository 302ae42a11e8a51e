/*
 * Holds typed references to the views of the inbox_card_talk_content layout, whose root is a
 * CardView, so callers reach the reply button, the header and the two admin and two user message
 * bubbles without their own lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each required ID in a fixed order and either passes every result to the
 * private constructor or throws on the first ID it cannot find. The constructor only stores
 * references, every field is final, and the binding keeps no state beyond the view tree it was
 * given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

/**
 * Implements ViewBinding so code that only knows that interface can still get the inflated root
 * through getRoot.
 */
public final class InboxCardTalkContentBinding implements ViewBinding {
  /**
   * Same object as cardView; it is private and exposed through getRoot, which narrows the return
   * type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnReply;

  @NonNull
  public final RelativeLayout cardButtonsLayout;

  /**
   * Holds the root itself, not a child: bind casts rootView to CardView for this field, so
   * cardView and getRoot() return the same instance.
   */
  @NonNull
  public final CardView cardView;

  /**
   * This and the next six fields make up the first admin bubble; the second admin bubble has one
   * field with the same suffix for each of them.
   */
  @NonNull
  public final RelativeLayout firstAdminBubbleLayout;

  @NonNull
  public final ImageView firstAdminImageMargin;

  @NonNull
  public final ImageView firstAdminImageView5;

  @NonNull
  public final ImageView firstAdminImageView6;

  @NonNull
  public final RelativeLayout firstAdminMessageLayout;

  @NonNull
  public final TextView firstAdminTextDate;

  @NonNull
  public final TextView firstAdminTextMessage;

  /**
   * This and the next six fields make up the first user bubble, mirrored field for field by the
   * second user bubble further down.
   */
  @NonNull
  public final RelativeLayout firstUserBubbleLayout;

  @NonNull
  public final ImageView firstUserImageMargin;

  @NonNull
  public final ImageView firstUserImageView3;

  @NonNull
  public final ImageView firstUserImageView4;

  @NonNull
  public final RelativeLayout firstUserMessageLayout;

  @NonNull
  public final TextView firstUserTextDate;

  @NonNull
  public final TextView firstUserTextMessage;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RelativeLayout layoutAdminHeader;

  @NonNull
  public final LinearLayout layoutCardContent;

  @NonNull
  public final RelativeLayout layoutCardView;

  @NonNull
  public final RelativeLayout secondAdminBubbleLayout;

  @NonNull
  public final ImageView secondAdminImageMargin;

  @NonNull
  public final ImageView secondAdminImageView5;

  @NonNull
  public final ImageView secondAdminImageView6;

  @NonNull
  public final RelativeLayout secondAdminMessageLayout;

  @NonNull
  public final TextView secondAdminTextDate;

  @NonNull
  public final TextView secondAdminTextMessage;

  @NonNull
  public final RelativeLayout secondUserBubbleLayout;

  @NonNull
  public final ImageView secondUserImageMargin;

  @NonNull
  public final ImageView secondUserImageView3;

  @NonNull
  public final ImageView secondUserImageView4;

  @NonNull
  public final RelativeLayout secondUserMessageLayout;

  @NonNull
  public final TextView secondUserTextDate;

  @NonNull
  public final TextView secondUserTextMessage;

  @NonNull
  public final TextView textAdminTitle;

  @NonNull
  public final TextView textAvatar;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found. Several parameters share a type, so swapping two RelativeLayout or TextView arguments
   * would still compile but would attach views to the wrong fields.
   */
  private InboxCardTalkContentBinding(@NonNull CardView rootView, @NonNull Button btnReply,
      @NonNull RelativeLayout cardButtonsLayout, @NonNull CardView cardView,
      @NonNull RelativeLayout firstAdminBubbleLayout, @NonNull ImageView firstAdminImageMargin,
      @NonNull ImageView firstAdminImageView5, @NonNull ImageView firstAdminImageView6,
      @NonNull RelativeLayout firstAdminMessageLayout, @NonNull TextView firstAdminTextDate,
      @NonNull TextView firstAdminTextMessage, @NonNull RelativeLayout firstUserBubbleLayout,
      @NonNull ImageView firstUserImageMargin, @NonNull ImageView firstUserImageView3,
      @NonNull ImageView firstUserImageView4, @NonNull RelativeLayout firstUserMessageLayout,
      @NonNull TextView firstUserTextDate, @NonNull TextView firstUserTextMessage,
      @NonNull ImageView imageAvatar, @NonNull RelativeLayout layoutAdminHeader,
      @NonNull LinearLayout layoutCardContent, @NonNull RelativeLayout layoutCardView,
      @NonNull RelativeLayout secondAdminBubbleLayout, @NonNull ImageView secondAdminImageMargin,
      @NonNull ImageView secondAdminImageView5, @NonNull ImageView secondAdminImageView6,
      @NonNull RelativeLayout secondAdminMessageLayout, @NonNull TextView secondAdminTextDate,
      @NonNull TextView secondAdminTextMessage, @NonNull RelativeLayout secondUserBubbleLayout,
      @NonNull ImageView secondUserImageMargin, @NonNull ImageView secondUserImageView3,
      @NonNull ImageView secondUserImageView4, @NonNull RelativeLayout secondUserMessageLayout,
      @NonNull TextView secondUserTextDate, @NonNull TextView secondUserTextMessage,
      @NonNull TextView textAdminTitle, @NonNull TextView textAvatar) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.cardButtonsLayout = cardButtonsLayout;
    this.cardView = cardView;
    this.firstAdminBubbleLayout = firstAdminBubbleLayout;
    this.firstAdminImageMargin = firstAdminImageMargin;
    this.firstAdminImageView5 = firstAdminImageView5;
    this.firstAdminImageView6 = firstAdminImageView6;
    this.firstAdminMessageLayout = firstAdminMessageLayout;
    this.firstAdminTextDate = firstAdminTextDate;
    this.firstAdminTextMessage = firstAdminTextMessage;
    this.firstUserBubbleLayout = firstUserBubbleLayout;
    this.firstUserImageMargin = firstUserImageMargin;
    this.firstUserImageView3 = firstUserImageView3;
    this.firstUserImageView4 = firstUserImageView4;
    this.firstUserMessageLayout = firstUserMessageLayout;
    this.firstUserTextDate = firstUserTextDate;
    this.firstUserTextMessage = firstUserTextMessage;
    this.imageAvatar = imageAvatar;
    this.layoutAdminHeader = layoutAdminHeader;
    this.layoutCardContent = layoutCardContent;
    this.layoutCardView = layoutCardView;
    this.secondAdminBubbleLayout = secondAdminBubbleLayout;
    this.secondAdminImageMargin = secondAdminImageMargin;
    this.secondAdminImageView5 = secondAdminImageView5;
    this.secondAdminImageView6 = secondAdminImageView6;
    this.secondAdminMessageLayout = secondAdminMessageLayout;
    this.secondAdminTextDate = secondAdminTextDate;
    this.secondAdminTextMessage = secondAdminTextMessage;
    this.secondUserBubbleLayout = secondUserBubbleLayout;
    this.secondUserImageMargin = secondUserImageMargin;
    this.secondUserImageView3 = secondUserImageView3;
    this.secondUserImageView4 = secondUserImageView4;
    this.secondUserMessageLayout = secondUserMessageLayout;
    this.secondUserTextDate = secondUserTextDate;
    this.secondUserTextMessage = secondUserTextMessage;
    this.textAdminTitle = textAdminTitle;
    this.textAvatar = textAvatar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself. With no parent, the inflater has no container from which to create layout parameters
   * for the root.
   */
  @NonNull
  public static InboxCardTalkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so it gets the card's own root back rather than the
   * parent, while a non-null parent still lets the inflater create layout parameters for that
   * root. Attaching is then done separately with addView.
   */
  @NonNull
  public static InboxCardTalkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_card_talk_content, parent, false);
    // When attachToParent is true and parent is null, addView throws NullPointerException here,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated tree lacks a required ID. When attachToParent is true,
    // the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, not only one built by inflate. It checks the
   * IDs in a fixed order and reports only the first one that is missing.
   */
  @NonNull
  public static InboxCardTalkContentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Labeled block: each break skips the return and falls through to the error path below. The
    // block itself ends in a return, so control reaches the throw only through a break.
    missingId: {
      // Lookups run in alphabetical order of the field names, which is also the constructor's
      // parameter order. A missing view is reported by this order, not by its position in the
      // layout.
      id = R.id.btn_reply;
      // Example of the failure path: if btn_reply is found but card_buttons_layout is not, id
      // already holds R.id.card_buttons_layout when the break runs, so the exception message names
      // that resource.
      Button btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.card_buttons_layout;
      RelativeLayout cardButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type therefore fails here with
      // ClassCastException instead of the missing-ID NullPointerException, after btn_reply and
      // card_buttons_layout have already been checked.
      CardView cardView = (CardView) rootView;

      id = R.id.first_admin_bubble_layout;
      RelativeLayout firstAdminBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminBubbleLayout == null) {
        break missingId;
      }

      id = R.id.first_admin_image_margin;
      ImageView firstAdminImageMargin = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminImageMargin == null) {
        break missingId;
      }

      id = R.id.first_admin_imageView5;
      ImageView firstAdminImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminImageView5 == null) {
        break missingId;
      }

      id = R.id.first_admin_imageView6;
      ImageView firstAdminImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminImageView6 == null) {
        break missingId;
      }

      id = R.id.first_admin_message_layout;
      RelativeLayout firstAdminMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminMessageLayout == null) {
        break missingId;
      }

      id = R.id.first_admin_text_date;
      TextView firstAdminTextDate = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminTextDate == null) {
        break missingId;
      }

      id = R.id.first_admin_text_message;
      TextView firstAdminTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstAdminTextMessage == null) {
        break missingId;
      }

      id = R.id.first_user_bubble_layout;
      RelativeLayout firstUserBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstUserBubbleLayout == null) {
        break missingId;
      }

      id = R.id.first_user_image_margin;
      ImageView firstUserImageMargin = ViewBindings.findChildViewById(rootView, id);
      if (firstUserImageMargin == null) {
        break missingId;
      }

      id = R.id.first_user_imageView3;
      ImageView firstUserImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (firstUserImageView3 == null) {
        break missingId;
      }

      id = R.id.first_user_imageView4;
      ImageView firstUserImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (firstUserImageView4 == null) {
        break missingId;
      }

      id = R.id.first_user_message_layout;
      RelativeLayout firstUserMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstUserMessageLayout == null) {
        break missingId;
      }

      id = R.id.first_user_text_date;
      TextView firstUserTextDate = ViewBindings.findChildViewById(rootView, id);
      if (firstUserTextDate == null) {
        break missingId;
      }

      id = R.id.first_user_text_message;
      TextView firstUserTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstUserTextMessage == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_admin_header;
      RelativeLayout layoutAdminHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.second_admin_bubble_layout;
      RelativeLayout secondAdminBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminBubbleLayout == null) {
        break missingId;
      }

      id = R.id.second_admin_image_margin;
      ImageView secondAdminImageMargin = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminImageMargin == null) {
        break missingId;
      }

      id = R.id.second_admin_imageView5;
      ImageView secondAdminImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminImageView5 == null) {
        break missingId;
      }

      id = R.id.second_admin_imageView6;
      ImageView secondAdminImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminImageView6 == null) {
        break missingId;
      }

      id = R.id.second_admin_message_layout;
      RelativeLayout secondAdminMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminMessageLayout == null) {
        break missingId;
      }

      id = R.id.second_admin_text_date;
      TextView secondAdminTextDate = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminTextDate == null) {
        break missingId;
      }

      id = R.id.second_admin_text_message;
      TextView secondAdminTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondAdminTextMessage == null) {
        break missingId;
      }

      id = R.id.second_user_bubble_layout;
      RelativeLayout secondUserBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondUserBubbleLayout == null) {
        break missingId;
      }

      id = R.id.second_user_image_margin;
      ImageView secondUserImageMargin = ViewBindings.findChildViewById(rootView, id);
      if (secondUserImageMargin == null) {
        break missingId;
      }

      id = R.id.second_user_imageView3;
      ImageView secondUserImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (secondUserImageView3 == null) {
        break missingId;
      }

      id = R.id.second_user_imageView4;
      ImageView secondUserImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (secondUserImageView4 == null) {
        break missingId;
      }

      id = R.id.second_user_message_layout;
      RelativeLayout secondUserMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondUserMessageLayout == null) {
        break missingId;
      }

      id = R.id.second_user_text_date;
      TextView secondUserTextDate = ViewBindings.findChildViewById(rootView, id);
      if (secondUserTextDate == null) {
        break missingId;
      }

      id = R.id.second_user_text_message;
      TextView secondUserTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondUserTextMessage == null) {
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

      // The same root is cast again for the private field, so rootView and the public cardView
      // refer to one object.
      return new InboxCardTalkContentBinding((CardView) rootView, btnReply, cardButtonsLayout,
          cardView, firstAdminBubbleLayout, firstAdminImageMargin, firstAdminImageView5,
          firstAdminImageView6, firstAdminMessageLayout, firstAdminTextDate, firstAdminTextMessage,
          firstUserBubbleLayout, firstUserImageMargin, firstUserImageView3, firstUserImageView4,
          firstUserMessageLayout, firstUserTextDate, firstUserTextMessage, imageAvatar,
          layoutAdminHeader, layoutCardContent, layoutCardView, secondAdminBubbleLayout,
          secondAdminImageMargin, secondAdminImageView5, secondAdminImageView6,
          secondAdminMessageLayout, secondAdminTextDate, secondAdminTextMessage,
          secondUserBubbleLayout, secondUserImageMargin, secondUserImageView3, secondUserImageView4,
          secondUserMessageLayout, secondUserTextDate, secondUserTextMessage, textAdminTitle,
          textAvatar);
    }
    // This String local is separate from the label of the same name, because labels and variables
    // do not clash in Java. getResourceName turns the numeric ID into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller only ever receives a binding whose fields
    // are all non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

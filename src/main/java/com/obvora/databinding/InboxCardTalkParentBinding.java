/*
 * Binds the inbox_card_talk_parent layout, whose ConstraintLayout root holds a date card, a
 * talk-content card and a delete button. bind finds the two nested card roots by ID and binds each
 * through its own binding class, so the talk-content views are reached through cardTalkContent
 * rather than as fields here. inflate builds the tree and passes it to bind, which throws
 * NullPointerException for the first missing ID.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class InboxCardTalkParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InboxCardDateBinding cardDate;

  @NonNull
  public final InboxCardTalkContentBinding cardTalkContent;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ConstraintLayout mainLayout;

  private InboxCardTalkParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull InboxCardDateBinding cardDate, @NonNull InboxCardTalkContentBinding cardTalkContent,
      @NonNull ImageButton imageButtonDelete, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardTalkContent = cardTalkContent;
    this.imageButtonDelete = imageButtonDelete;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCardTalkParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCardTalkParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_card_talk_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCardTalkParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_date;
      View cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }
      // The date card is bound before card_talk_content is looked up, so an exception from this
      // nested bind stops the method before any later ID is checked.
      InboxCardDateBinding binding_cardDate = InboxCardDateBinding.bind(cardDate);

      id = R.id.card_talk_content;
      View cardTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (cardTalkContent == null) {
        break missingId;
      }
      // InboxCardTalkContentBinding.bind throws its own NullPointerException naming the missing
      // inner ID, or ClassCastException if this view is not a CardView. Neither is caught here, so
      // the message refers to the inner view, not to card_talk_content.
      InboxCardTalkContentBinding binding_cardTalkContent = InboxCardTalkContentBinding.bind(cardTalkContent);

      id = R.id.image_button_delete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so mainLayout and getRoot() return the same
      // instance.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new InboxCardTalkParentBinding((ConstraintLayout) rootView, binding_cardDate,
          binding_cardTalkContent, imageButtonDelete, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

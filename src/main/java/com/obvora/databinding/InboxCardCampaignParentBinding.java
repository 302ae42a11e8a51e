/*
 * Holds typed references to the inbox_card_campaign_parent layout, a ConstraintLayout root holding
 * a delete ImageButton and two included cards. bind finds each included card by id and hands it to
 * the content or date binding's own bind, so one call checks the whole card tree. inflate builds
 * the layout and feeds its root into the same path.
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

public final class InboxCardCampaignParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A complete binding for the included content card, built from the card_content view; that
   * card's views are reached through this field.
   */
  @NonNull
  public final InboxCardCampaignContentBinding cardContent;

  @NonNull
  public final InboxCardDateBinding cardDate;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ConstraintLayout mainLayout;

  private InboxCardCampaignParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull InboxCardCampaignContentBinding cardContent, @NonNull InboxCardDateBinding cardDate,
      @NonNull ImageButton imageButtonDelete, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardDate = cardDate;
    this.imageButtonDelete = imageButtonDelete;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCardCampaignParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCardCampaignParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_card_campaign_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCardCampaignParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.card_content;
      View cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws its own NullPointerException naming the
      // inner id, so a view missing inside the content card never reaches the error below.
      // card_content must also be a CardView, or the cast inside that bind fails.
      InboxCardCampaignContentBinding binding_cardContent = InboxCardCampaignContentBinding.bind(cardContent);

      id = R.id.card_date;
      View cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }
      // Same delegation as above: a missing text_date inside the date card is reported by the date
      // binding, not by this method.
      InboxCardDateBinding binding_cardDate = InboxCardDateBinding.bind(cardDate);

      id = R.id.image_button_delete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      // mainLayout is the root itself, cast rather than searched, and is the same object passed as
      // rootView.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new InboxCardCampaignParentBinding((ConstraintLayout) rootView, binding_cardContent,
          binding_cardDate, imageButtonDelete, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

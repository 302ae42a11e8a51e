/*
 * Holds typed references to the inbox_card_date layout: a CardView root and one TextView for the
 * date. inflate builds the layout and passes its root to bind, which the parent card binding also
 * calls on its included card_date view.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class InboxCardDateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView dateCardView;

  @NonNull
  public final TextView textDate;

  private InboxCardDateBinding(@NonNull CardView rootView, @NonNull CardView dateCardView,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.dateCardView = dateCardView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCardDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_card_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCardDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      // dateCardView is the root, cast rather than searched; the cast runs before text_date is
      // looked up, so a root of another type fails with ClassCastException first.
      CardView dateCardView = (CardView) rootView;

      id = R.id.text_date;
      // text_date is the only looked-up view, so it is the only id the error below can name.
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new InboxCardDateBinding((CardView) rootView, dateCardView, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

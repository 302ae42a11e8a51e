/*
 * Gives typed access to the views of the item_inbox_end layout, a RelativeLayout root holding one
 * TextView. Both inflate overloads build the view tree and pass its root to bind, which finds the
 * text view by id and returns the finished binding, or throws NullPointerException when that view
 * is absent.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ItemInboxEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root; bind fills it by casting rootView rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textInboxEnd;

  private ItemInboxEndBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainLayout,
      @NonNull TextView textInboxEnd) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textInboxEnd = textInboxEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container. The false
    // defers attaching so it happens only below when asked, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inbox_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_inbox_end;
      TextView textInboxEnd = ViewBindings.findChildViewById(rootView, id);
      if (textInboxEnd == null) {
        break missingId;
      }

      return new ItemInboxEndBinding((RelativeLayout) rootView, mainLayout, textInboxEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

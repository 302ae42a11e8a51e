/*
 * Binds the activity_inbox_empty layout, a RelativeLayout root with one image and six text views.
 * ActivityInboxContentBinding.bind also calls it for the included empty-state block. bind checks
 * the image first, then the five numbered texts and aie_textView2, and throws on the first id it
 * cannot find among the root's descendants. The root doubles as aieLayout. inflate is the entry
 * point for standalone use and always ends in bind.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityInboxEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aieImageEmptyFeed;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout aieLayout;

  @NonNull
  public final TextView aieTextEmptyFeed1;

  @NonNull
  public final TextView aieTextEmptyFeed2;

  @NonNull
  public final TextView aieTextEmptyFeed3;

  @NonNull
  public final TextView aieTextEmptyFeed4;

  @NonNull
  public final TextView aieTextEmptyFeed5;

  @NonNull
  public final TextView aieTextView2;

  private ActivityInboxEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aieImageEmptyFeed, @NonNull RelativeLayout aieLayout,
      @NonNull TextView aieTextEmptyFeed1, @NonNull TextView aieTextEmptyFeed2,
      @NonNull TextView aieTextEmptyFeed3, @NonNull TextView aieTextEmptyFeed4,
      @NonNull TextView aieTextEmptyFeed5, @NonNull TextView aieTextView2) {
    this.rootView = rootView;
    this.aieImageEmptyFeed = aieImageEmptyFeed;
    this.aieLayout = aieLayout;
    this.aieTextEmptyFeed1 = aieTextEmptyFeed1;
    this.aieTextEmptyFeed2 = aieTextEmptyFeed2;
    this.aieTextEmptyFeed3 = aieTextEmptyFeed3;
    this.aieTextEmptyFeed4 = aieTextEmptyFeed4;
    this.aieTextEmptyFeed5 = aieTextEmptyFeed5;
    this.aieTextView2 = aieTextView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the check below does that instead, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.activity_inbox_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxEmptyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id it was looking for, which names the missing view.
    int id;
    missingId: {
      id = R.id.aie_image_empty_feed;
      // Each lookup sets id before searching, so whichever search fails leaves its own id behind
      // for the error message below.
      ImageView aieImageEmptyFeed = ViewBindings.findChildViewById(rootView, id);
      if (aieImageEmptyFeed == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, since findChildViewById searches only
      // below the root and would not return the root itself.
      RelativeLayout aieLayout = (RelativeLayout) rootView;

      id = R.id.aie_text_empty_feed_1;
      TextView aieTextEmptyFeed1 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextEmptyFeed1 == null) {
        break missingId;
      }

      id = R.id.aie_text_empty_feed_2;
      TextView aieTextEmptyFeed2 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextEmptyFeed2 == null) {
        break missingId;
      }

      id = R.id.aie_text_empty_feed_3;
      TextView aieTextEmptyFeed3 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextEmptyFeed3 == null) {
        break missingId;
      }

      id = R.id.aie_text_empty_feed_4;
      TextView aieTextEmptyFeed4 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextEmptyFeed4 == null) {
        break missingId;
      }

      id = R.id.aie_text_empty_feed_5;
      TextView aieTextEmptyFeed5 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextEmptyFeed5 == null) {
        break missingId;
      }

      id = R.id.aie_textView2;
      TextView aieTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (aieTextView2 == null) {
        break missingId;
      }

      // All seven children exist at this point, so every field of the result is non-null.
      return new ActivityInboxEmptyBinding((RelativeLayout) rootView, aieImageEmptyFeed, aieLayout,
          aieTextEmptyFeed1, aieTextEmptyFeed2, aieTextEmptyFeed3, aieTextEmptyFeed4,
          aieTextEmptyFeed5, aieTextView2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form for the NullPointerException text; for example, a missing fifth text view is reported
    // as aie_text_empty_feed_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

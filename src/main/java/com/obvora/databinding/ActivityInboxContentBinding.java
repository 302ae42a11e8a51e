/*
 * Binds the activity_inbox_content layout: a RelativeLayout root holding a list with
 * pull-to-refresh, a progress bar, a new-cards notice with an arrow image, and an included
 * empty-state block. bind looks up each child id in a fixed order and stops at the first missing
 * one. It builds an ActivityInboxEmptyBinding for the included block, so a failure inside that
 * block is reported with the block's own inner id. The root also serves as aicLayout, so both
 * fields hold the same view.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class ActivityInboxContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityInboxEmptyBinding activityInboxEmpty;

  @NonNull
  public final ImageView aicImageArrowUp;

  /**
   * Same object as the root view; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout aicLayout;

  @NonNull
  public final CardView aicNewCardView;

  @NonNull
  public final ProgressBar aicProgressBar;

  @NonNull
  public final RecyclerView aicRecyclerView;

  @NonNull
  public final SwipeRefreshLayout aicSwipeRefreshLayout;

  @NonNull
  public final TextView aicTextNewCards;

  private ActivityInboxContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityInboxEmptyBinding activityInboxEmpty,
      @NonNull ImageView aicImageArrowUp, @NonNull RelativeLayout aicLayout,
      @NonNull CardView aicNewCardView, @NonNull ProgressBar aicProgressBar,
      @NonNull RecyclerView aicRecyclerView, @NonNull SwipeRefreshLayout aicSwipeRefreshLayout,
      @NonNull TextView aicTextNewCards) {
    this.rootView = rootView;
    this.activityInboxEmpty = activityInboxEmpty;
    this.aicImageArrowUp = aicImageArrowUp;
    this.aicLayout = aicLayout;
    this.aicNewCardView = aicNewCardView;
    this.aicProgressBar = aicProgressBar;
    this.aicRecyclerView = aicRecyclerView;
    this.aicSwipeRefreshLayout = aicSwipeRefreshLayout;
    this.aicTextNewCards = aicTextNewCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. It receives the view only if
    // attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.activity_inbox_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxContentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id it was looking for, which names the missing view.
    int id;
    missingId: {
      id = R.id.activity_inbox_empty;
      // Found as a plain View and bound afterwards, because the included layout has its own
      // binding class.
      View activityInboxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityInboxEmpty == null) {
        break missingId;
      }
      // The nested bind repeats this lookup scheme on the included root. That root must be a
      // RelativeLayout or the cast there fails, and the call throws its own missing-id error for
      // any child it lacks.
      ActivityInboxEmptyBinding binding_activityInboxEmpty = ActivityInboxEmptyBinding.bind(activityInboxEmpty);

      id = R.id.aic_image_arrow_up;
      ImageView aicImageArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (aicImageArrowUp == null) {
        break missingId;
      }

      // No lookup here: the root itself is this field, and the cast throws ClassCastException if
      // the layout's root is some other view type.
      RelativeLayout aicLayout = (RelativeLayout) rootView;

      id = R.id.aic_new_card_view;
      CardView aicNewCardView = ViewBindings.findChildViewById(rootView, id);
      if (aicNewCardView == null) {
        break missingId;
      }

      id = R.id.aic_progressBar;
      ProgressBar aicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (aicProgressBar == null) {
        break missingId;
      }

      id = R.id.aic_recycler_view;
      RecyclerView aicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aicRecyclerView == null) {
        break missingId;
      }

      id = R.id.aic_swipe_refresh_layout;
      SwipeRefreshLayout aicSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (aicSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.aic_text_new_cards;
      TextView aicTextNewCards = ViewBindings.findChildViewById(rootView, id);
      if (aicTextNewCards == null) {
        break missingId;
      }

      return new ActivityInboxContentBinding((RelativeLayout) rootView, binding_activityInboxEmpty,
          aicImageArrowUp, aicLayout, aicNewCardView, aicProgressBar, aicRecyclerView,
          aicSwipeRefreshLayout, aicTextNewCards);
    }
    // id still holds the last value assigned before the break, so the message names that id. For
    // example, a missing progress bar is reported by its resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

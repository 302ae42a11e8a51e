/*
 * Wraps the web feed fragment layout: three WebViews, the root ConstraintLayout exposed again as
 * feedLayout, and a nested binding for the included shimmer layout. bind resolves the WebViews by
 * id in order, then binds the shimmer view through FeedItemShimmerBinding. It throws a
 * NullPointerException naming the first missing id.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class WebFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedLayout;

  @NonNull
  public final WebView feedPostBackWebView;

  @NonNull
  public final WebView feedPostWebView;

  @NonNull
  public final WebView feedWebView;

  /**
   * A binding object, not a view; built by FeedItemShimmerBinding.bind from the view with id
   * shimmer_layout.
   */
  @NonNull
  public final FeedItemShimmerBinding shimmerLayout;

  private WebFeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedLayout, @NonNull WebView feedPostBackWebView,
      @NonNull WebView feedPostWebView, @NonNull WebView feedWebView,
      @NonNull FeedItemShimmerBinding shimmerLayout) {
    this.rootView = rootView;
    this.feedLayout = feedLayout;
    this.feedPostBackWebView = feedPostBackWebView;
    this.feedPostWebView = feedPostWebView;
    this.feedWebView = feedWebView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFeedFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // feedLayout is the root itself, so it needs no lookup and cannot be missing; the cast fails
      // with ClassCastException if the root is another type.
      ConstraintLayout feedLayout = (ConstraintLayout) rootView;

      // id is assigned before every lookup, so a break reports the view that is actually missing,
      // for example feed_post_webView when only feed_post_back_webView was found.
      id = R.id.feed_post_back_webView;
      WebView feedPostBackWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedPostBackWebView == null) {
        break missingId;
      }

      id = R.id.feed_post_webView;
      WebView feedPostWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedPostWebView == null) {
        break missingId;
      }

      id = R.id.feed_webView;
      WebView feedWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedWebView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view.
      FeedItemShimmerBinding shimmerLayoutBinding = FeedItemShimmerBinding.bind(shimmerLayout);

      return new WebFeedFragmentBinding((ConstraintLayout) rootView, feedLayout,
          feedPostBackWebView, feedPostWebView, feedWebView, shimmerLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web feed post-back fragment layout to typed fields. inflate builds the view tree from
 * the layout resource and passes it to bind, which finds the WebView by id and wraps it with the
 * root in a new instance. The root itself serves as feedPostBackLayout, so that field and getRoot
 * return the same object. If the WebView is missing, bind throws instead of returning a partial
 * binding.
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

public final class WebFeedPostBackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedPostBackLayout;

  @NonNull
  public final WebView feedPostBackWebView;

  private WebFeedPostBackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedPostBackLayout, @NonNull WebView feedPostBackWebView) {
    this.rootView = rootView;
    this.feedPostBackLayout = feedPostBackLayout;
    this.feedPostBackWebView = feedPostBackWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFeedPostBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFeedPostBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. When attachToParent is true the view is added by hand, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.web_feed_post_back_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFeedPostBackFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the view that could not
    // be found for the error below.
    missingId: {
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      ConstraintLayout feedPostBackLayout = (ConstraintLayout) rootView;

      id = R.id.feed_post_back_webView;
      WebView feedPostBackWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedPostBackWebView == null) {
        break missingId;
      }

      return new WebFeedPostBackFragmentBinding((ConstraintLayout) rootView, feedPostBackLayout,
          feedPostBackWebView);
    }
    // Turns the numeric id into its resource name, so the message names the view, for example
    // ending in id/feed_post_back_webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

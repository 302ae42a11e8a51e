/*
 * Binds the web feed post fragment layout to typed fields. inflate creates the views from the
 * layout resource and bind looks up the single WebView child by id, wrapping it with the root. The
 * root ConstraintLayout is stored twice, as feedPostLayout and as the value of getRoot. A missing
 * WebView ends in a NullPointerException naming its id.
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

public final class WebFeedPostFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedPostLayout;

  @NonNull
  public final WebView feedPostWebView;

  private WebFeedPostFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedPostLayout, @NonNull WebView feedPostWebView) {
    this.rootView = rootView;
    this.feedPostLayout = feedPostLayout;
    this.feedPostWebView = feedPostWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFeedPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFeedPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout root; a manual addView follows only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.web_feed_post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFeedPostFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still holding
    // the looked-up id.
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // lookup.
      ConstraintLayout feedPostLayout = (ConstraintLayout) rootView;

      id = R.id.feed_post_webView;
      WebView feedPostWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedPostWebView == null) {
        break missingId;
      }

      return new WebFeedPostFragmentBinding((ConstraintLayout) rootView, feedPostLayout,
          feedPostWebView);
    }
    // The resource name makes the exception message readable instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree inflated from the big_in_app_html layout so callers get typed access to its
 * root LinearLayout and its WebView. Both inflate overloads end in bind, which casts the root and
 * looks up the WebView by id, failing fast when it is absent.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvora.R;

public final class BigInAppHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final WebView webView;

  private BigInAppHtmlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInAppHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInAppHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; attaching happens
    // next, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.big_in_app_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInAppHtmlBinding bind(@NonNull View rootView) {
    LinearLayout backgroundLayout = (LinearLayout) rootView;

    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path, with id
    // still holding the identifier that was not found.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BigInAppHtmlBinding((LinearLayout) rootView, backgroundLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

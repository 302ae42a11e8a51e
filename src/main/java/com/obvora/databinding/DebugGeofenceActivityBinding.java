/*
 * Gives typed access to the debug geofence activity layout. That layout holds the same app bar,
 * toolbar, tabs, search area and pager as the beacon activity, plus a FloatingActionButton. Either
 * inflate overload builds the layout and passes its root to bind. bind resolves each required
 * child in a fixed order and throws on the first one absent. Once built, the holder's fields never
 * change, so they stay valid while the view tree is kept.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.obvora.R;

public final class DebugGeofenceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton allFab;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ConstraintLayout searchEventsLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private DebugGeofenceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton allFab, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout coordinator, @NonNull ConstraintLayout searchEventsLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allFab = allFab;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.searchEventsLayout = searchEventsLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugGeofenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. It is added by hand below so that bind always
    // works on the layout root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.debug_geofence_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugGeofenceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as all_fab, appbar, search_events_layout, tab_layout, toolbar, view_pager, each
    // setting id first. A break therefore leaves id at the earliest absent view; if only the
    // toolbar and pager were absent, toolbar is reported.
    missingId: {
      id = R.id.all_fab;
      FloatingActionButton allFab = ViewBindings.findChildViewById(rootView, id);
      if (allFab == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // coordinator is the root cast to ConstraintLayout, not a searched child, so it has no null
      // check. A root of another type throws ClassCastException here.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.search_events_layout;
      ConstraintLayout searchEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEventsLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast a second time for the private
      // rootView field that getRoot returns.
      return new DebugGeofenceActivityBinding((ConstraintLayout) rootView, allFab, appbar,
          coordinator, searchEventsLayout, tabLayout, toolbar, viewPager);
    }
    // The break path converts the failing ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

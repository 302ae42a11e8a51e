/*
 * Wraps the geofence list layout: a bottom navigation view and a recycler view inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the two
 * children and takes the root itself as adglConstraint.
 */
package com.obvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvora.R;

/**
 * <p>View binding for the content of
 * {@code res/layout/debug_geofence_activity_list.xml}.
 * Use DebugGeofenceActivityListBinding.inflate(getLayoutInflater());
 * to access the view and its elements.</p>
 */
public final class DebugGeofenceActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView adglBottomNavigation;

  /**
   * The same object as rootView, reached under a second name.
   */
  @NonNull
  public final ConstraintLayout adglConstraint;

  @NonNull
  public final RecyclerView adglRecyclerView;

  private DebugGeofenceActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView adglBottomNavigation,
      @NonNull ConstraintLayout adglConstraint, @NonNull RecyclerView adglRecyclerView) {
    this.rootView = rootView;
    this.adglBottomNavigation = adglBottomNavigation;
    this.adglConstraint = adglConstraint;
    this.adglRecyclerView = adglRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugGeofenceActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugGeofenceActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation so the returned view is the list root, not the parent.
    View root = inflater.inflate(R.layout.debug_geofence_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing adgl_bottom_navigation and adgl_recycler_view.
   */
  @NonNull
  public static DebugGeofenceActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adgl_bottom_navigation;
      BottomNavigationView adglBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (adglBottomNavigation == null) {
        break missingId;
      }

      // The lookup searches only below the root, so this view is cast from the root. id is not
      // changed here, so it can never be the id named in the error.
      ConstraintLayout adglConstraint = (ConstraintLayout) rootView;

      id = R.id.adgl_recycler_view;
      RecyclerView adglRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adglRecyclerView == null) {
        break missingId;
      }

      return new DebugGeofenceActivityListBinding((ConstraintLayout) rootView,
          adglBottomNavigation, adglConstraint, adglRecyclerView);
    }
    // Names whichever of the two looked-up ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the main screen layout: a DrawerLayout root holding the toolbar with its
 * title and location views, the main container and the bottom navigation. bind finds the seven
 * child views by ID and takes the drawer from the root itself. It throws with the name of the
 * first missing ID, so the constructor only ever receives found views.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.jalvatia.android.R;

/**
 * Binds activity_main: the drawer root, the toolbar with its location header, the tab container and
 * the bottom bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView toolbarCustomTitle;

  @NonNull
  public final TextView toolbarDefaultPosition;

  @NonNull
  public final LinearLayout toolbarLocationDropdown;

  @NonNull
  public final TextView toolbarLocationName;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout mainContainer, @NonNull Toolbar mainToolbar,
      @NonNull TextView toolbarCustomTitle, @NonNull TextView toolbarDefaultPosition,
      @NonNull LinearLayout toolbarLocationDropdown, @NonNull TextView toolbarLocationName) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.mainContainer = mainContainer;
    this.mainToolbar = mainToolbar;
    this.toolbarCustomTitle = toolbarCustomTitle;
    this.toolbarDefaultPosition = toolbarDefaultPosition;
    this.toolbarLocationDropdown = toolbarLocationDropdown;
    this.toolbarLocationName = toolbarLocationName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, not the parent, because it is never asked to attach;
    // addView does that separately when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The drawer is the root, not a child, so it is cast rather than searched for, since
      // findChildViewById only looks below the root. A root of another type throws
      // ClassCastException here, after bottom_navigation was already found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The toolbar's inner views are searched from the root too; each child's subtree is searched
      // in full, so nesting inside the toolbar does not matter.
      id = R.id.toolbar_custom_title;
      TextView toolbarCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_default_position;
      TextView toolbarDefaultPosition = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDefaultPosition == null) {
        break missingId;
      }

      id = R.id.toolbar_location_dropdown;
      LinearLayout toolbarLocationDropdown = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLocationDropdown == null) {
        break missingId;
      }

      id = R.id.toolbar_location_name;
      TextView toolbarLocationName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLocationName == null) {
        break missingId;
      }

      // drawerLayout is passed beside the cast root, so the rootView and drawerLayout fields end
      // up holding the same view.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout,
          mainContainer, mainToolbar, toolbarCustomTitle, toolbarDefaultPosition,
          toolbarLocationDropdown, toolbarLocationName);
    }
    // For example, with no toolbar_location_name in the layout, id still holds
    // R.id.toolbar_location_name and the message ends in
    // it.jalvatia.android:id/toolbar_location_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

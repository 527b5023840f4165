/*
 * Wraps the location filter layout, whose only view is a ComposeView that is also its root, so
 * composeView and getRoot() return the same object. bind does no ID lookup: it checks the given
 * view for null and casts it.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds activity_location_filter: the Compose view that holds the location screen (the root).
 */
public final class ActivityLocationFilterBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ActivityLocationFilterBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the ComposeView itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself must be a ComposeView; any other view type throws ClassCastException here.
    // Both constructor arguments are this one view.
    ComposeView composeView = (ComposeView) rootView;
    return new ActivityLocationFilterBinding(composeView, composeView);
  }
}

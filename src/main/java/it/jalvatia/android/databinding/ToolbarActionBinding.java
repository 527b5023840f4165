/*
 * Holds only the root view, with no child fields. The only inflate overload requires the parent
 * arguments and hands the result to bind, which checks it for null and casts it.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.ui.common.customviews.RetailerLogoActionView;
import it.jalvatia.android.R;

/**
 * Binds toolbar_action, whose root is the retailer logo action view of the viewer toolbar.
 */
public final class ToolbarActionBinding implements ViewBinding {
  @NonNull
  private final RetailerLogoActionView rootView;

  private ToolbarActionBinding(@NonNull RetailerLogoActionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RetailerLogoActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionBinding bind(@NonNull View rootView) {
    // Despite @NonNull, a null here would pass the cast below and be stored, so this check keeps
    // getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarActionBinding((RetailerLogoActionView) rootView);
  }
}

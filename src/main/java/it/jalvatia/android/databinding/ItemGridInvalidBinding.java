/*
 * Wraps a layout whose only bound view is its FrameLayout root. bind does no child lookups, so it
 * cannot fail on a missing ID, only on a root that is not a FrameLayout. inflate hands the root
 * from R.layout.item_grid_invalid straight to bind.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds item_grid_invalid: an empty cell standing for a grid item of an unknown type.
 */
public final class ItemGridInvalidBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;


  /**
   * Private; bind is the only way to create an instance.
   */
  private ItemGridInvalidBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridInvalidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout itself; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridInvalidBinding bind(@NonNull View view) {
    // The only possible failure in bind is this cast, which throws ClassCastException for any view
    // that is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    return new ItemGridInvalidBinding(rootView);
  }
}

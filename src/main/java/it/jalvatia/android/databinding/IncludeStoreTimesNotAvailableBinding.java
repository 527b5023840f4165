/*
 * Wraps a layout whose root is itself a TextView, so the binding holds just that root and exposes
 * no child fields. inflate() creates and optionally attaches the view; bind() checks it for null
 * and casts it.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds include_store_times_not_available: the opening times of a store are not known.
 */
public final class IncludeStoreTimesNotAvailableBinding implements ViewBinding {
  /**
   * The only view held, returned by getRoot().
   */
  @NonNull
  private final android.widget.TextView rootView;

  private IncludeStoreTimesNotAvailableBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreTimesNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreTimesNotAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent can supply layout params; addView attaches the view
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.include_store_times_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreTimesNotAvailableBinding bind(@NonNull View rootView) {
    // Casting null would succeed and build a binding with a null root, so the explicit check fails
    // early with the message rootView. A non-null view of another class still fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeStoreTimesNotAvailableBinding((android.widget.TextView) rootView);
  }
}

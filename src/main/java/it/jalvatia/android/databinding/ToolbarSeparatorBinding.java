/*
 * Wraps the toolbar separator layout, which exposes no child views, so the binding only holds and
 * returns its root. inflate loads the layout detached, optionally adds it to parent, and bind
 * checks the root for null before constructing the binding.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

public final class ToolbarSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ToolbarSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with parent's layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarSeparatorBinding(rootView);
  }
}

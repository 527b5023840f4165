/*
 * Gives typed access to the shared_category_name TextView of item_search_shared_category under its
 * LinearLayout root. The inflate overloads inflate the resource and delegate to bind. bind looks
 * up the one ID, throws a NullPointerException naming it when absent, and otherwise returns a
 * binding whose fields are both non-null.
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
 * Binds item_search_shared_category: the name of a suggested category.
 */
public final class ItemSearchSharedCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView sharedCategoryName;

  private ItemSearchSharedCategoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView sharedCategoryName) {
    this.rootView = rootView;
    this.sharedCategoryName = sharedCategoryName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSharedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSharedCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the call returns the new root; when attachToParent is true
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_search_shared_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSharedCategoryBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView sharedCategoryName = rootView.findViewById(R.id.shared_category_name);
    if (sharedCategoryName == null) {
      throw new NullPointerException("Missing required view with ID: shared_category_name");
    }
    return new ItemSearchSharedCategoryBinding(rootView, sharedCategoryName);
  }
}

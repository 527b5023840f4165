/*
 * Wraps the category item layout, which is a single view. inflate parses R.layout.item_category
 * and defers to bind. bind does no child lookup: it only casts the given view and stores it in
 * both fields.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds item_category: its root is categoryName.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView categoryName;

  private ItemCategoryBinding(@NonNull TextView rootView, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the TextView LayoutParams built
    // for that parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Casting null would not throw. Without this check a null view would yield a binding with null
    // fields, so it fails here with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a TextView throws ClassCastException here.
    TextView categoryName = (TextView) rootView;
    return new ItemCategoryBinding((TextView) rootView, categoryName);
  }
}

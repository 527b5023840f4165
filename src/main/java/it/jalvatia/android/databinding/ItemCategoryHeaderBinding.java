/*
 * Gives typed access to a category title row: a LinearLayout holding a name TextView and a more
 * TextView. inflate parses R.layout.item_category_header and passes the root to bind. bind casts
 * it, looks up item_category_name and then item_category_more, and throws on the first that is
 * missing. Callers read the public fields and getRoot, and nothing changes after construction.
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
 * Binds item_category_header: category title row above its carousel.
 */
public final class ItemCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemCategoryHeader;
  @NonNull
  public final android.widget.TextView itemCategoryName;
  @NonNull
  public final android.widget.TextView itemCategoryMore;

  /**
   * itemCategoryHeader is given the same LinearLayout as rootView.
   */
  private ItemCategoryHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemCategoryHeader, @NonNull android.widget.TextView itemCategoryName, @NonNull android.widget.TextView itemCategoryMore) {
    this.rootView = rootView;
    this.itemCategoryHeader = itemCategoryHeader;
    this.itemCategoryName = itemCategoryName;
    this.itemCategoryMore = itemCategoryMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the row is returned detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes LayoutParams here, so the returned view is the LinearLayout root,
    // which bind expects.
    View root = inflater.inflate(R.layout.item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHeaderBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemCategoryHeader = (android.widget.LinearLayout) rootView;
    android.widget.TextView itemCategoryName = rootView.findViewById(R.id.item_category_name);
    // For example, a header layout that has item_category_more but lacks item_category_name throws
    // here, and the second lookup never runs.
    if (itemCategoryName == null) {
      throw new NullPointerException("Missing required view with ID: item_category_name");
    }
    android.widget.TextView itemCategoryMore = rootView.findViewById(R.id.item_category_more);
    if (itemCategoryMore == null) {
      throw new NullPointerException("Missing required view with ID: item_category_more");
    }
    return new ItemCategoryHeaderBinding(rootView, itemCategoryHeader, itemCategoryName, itemCategoryMore);
  }
}

/*
 * Gives typed access to an ImageView and a TextView of item_shopping_list_empty_state_page under a
 * LinearLayout root. bind resolves page_image and then page_text, throwing a NullPointerException
 * that names the first missing ID, and only then calls the private constructor.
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
 * Binds item_shopping_list_empty_state_page: one page of the empty shopping list.
 */
public final class ItemShoppingListEmptyStatePageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as ImageView, so the view with ID page_image must be an ImageView or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final android.widget.ImageView pageImage;

  @NonNull
  public final android.widget.TextView pageText;

  private ItemShoppingListEmptyStatePageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView pageImage, @NonNull android.widget.TextView pageText) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListEmptyStatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListEmptyStatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_shopping_list_empty_state_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated some other way, as long as it is a LinearLayout holding both
   * IDs.
   */
  @NonNull
  public static ItemShoppingListEmptyStatePageBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.ImageView pageImage = rootView.findViewById(R.id.page_image);
    if (pageImage == null) {
      throw new NullPointerException("Missing required view with ID: page_image");
    }
    android.widget.TextView pageText = rootView.findViewById(R.id.page_text);
    if (pageText == null) {
      throw new NullPointerException("Missing required view with ID: page_text");
    }
    return new ItemShoppingListEmptyStatePageBinding(rootView, pageImage, pageText);
  }
}

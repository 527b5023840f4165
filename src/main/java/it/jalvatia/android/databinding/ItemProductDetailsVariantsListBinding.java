/*
 * Holds typed references to the views of the product details variants section, built either by
 * inflating its layout or by looking the views up in an existing tree. Both inflate overloads end
 * in bind, which resolves a header text and the root of an included carousel, then wraps that root
 * in its own binding so the carousel's children are reached through layoutList.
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
 * Binds item_product_details_variants_list: the variants section of the product details.
 */
public final class ItemProductDetailsVariantsListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView variantListHeader;

  /**
   * Nested binding for the included carousel, so its views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final IncludeProductDetailsVariantsCarouselBinding layoutList;

  private ItemProductDetailsVariantsListBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView variantListHeader, IncludeProductDetailsVariantsCarouselBinding layoutList) {
    this.rootView = rootView;
    this.variantListHeader = variantListHeader;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsVariantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsVariantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets it shape the root's layout parameters while the
    // actual attach is left to the check below; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_product_details_variants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsVariantsListBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout fails here with a ClassCastException before any lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView variantListHeader = rootView.findViewById(R.id.variant_list_header);
    if (variantListHeader == null) {
      throw new NullPointerException("Missing required view with ID: variant_list_header");
    }
    View layoutListRoot = rootView.findViewById(R.id.layout_list);
    if (layoutListRoot == null) {
      throw new NullPointerException("Missing required view with ID: layout_list");
    }
    // The carousel is bound only after its root is known to exist, so a missing include is
    // reported by ID here rather than inside the nested bind.
    IncludeProductDetailsVariantsCarouselBinding layoutList = IncludeProductDetailsVariantsCarouselBinding.bind(layoutListRoot);
    return new ItemProductDetailsVariantsListBinding(rootView, variantListHeader, layoutList);
  }
}

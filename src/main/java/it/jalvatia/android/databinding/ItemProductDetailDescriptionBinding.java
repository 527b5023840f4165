/*
 * Binds a FrameLayout row whose only tracked content is a nested layout found by id, which is
 * wrapped in its own IncludeProductDetailDescriptionBinding. Inflation and binding follow one
 * path: inflate builds the view tree, optionally attaches it, then bind resolves the nested root
 * and hands it to the nested bind.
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
 * Binds item_product_detail_description: the description row.
 */
public final class ItemProductDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final IncludeProductDetailDescriptionBinding layoutDescription;

  private ItemProductDetailDescriptionBinding(@NonNull android.widget.FrameLayout rootView, IncludeProductDetailDescriptionBinding layoutDescription) {
    this.rootView = rootView;
    this.layoutDescription = layoutDescription;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params here; the root is added in a separate step so that bind
    // always receives this layout's own FrameLayout.
    View root = inflater.inflate(R.layout.item_product_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDescriptionBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    View layoutDescriptionRoot = rootView.findViewById(R.id.layout_description);
    if (layoutDescriptionRoot == null) {
      throw new NullPointerException("Missing required view with ID: layout_description");
    }
    // Lookups inside the nested layout are left to IncludeProductDetailDescriptionBinding.bind, so
    // any exception it throws propagates out of this bind.
    IncludeProductDetailDescriptionBinding layoutDescription = IncludeProductDetailDescriptionBinding.bind(layoutDescriptionRoot);
    return new ItemProductDetailDescriptionBinding(rootView, layoutDescription);
  }
}

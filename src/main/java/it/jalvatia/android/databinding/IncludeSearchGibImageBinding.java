/*
 * Wraps the image area of a product card: a FrameLayout with a placeholder image, the product
 * image, a percentage TextView and the nested favourite layout. bind resolves the three plain
 * views by id. It then locates the favourite include and delegates to
 * IncludeSearchFavoriteBinding.bind, so a failure in the nested part surfaces as that class's
 * exception. Views are checked in declaration order, and the first absent one is named in the
 * error.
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
 * Binds include_search_gib_image: the image of a product card with its placeholder, sale badge and favourite toggle.
 */
public final class IncludeSearchGibImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView flyerGibPlaceholder;
  @NonNull
  public final android.widget.ImageView productImage;
  @NonNull
  public final android.widget.TextView itemProductPercentage;
  /**
   * A nested binding rather than a view; its getRoot() is the included FrameLayout found by
   * favorite_layout.
   */
  @NonNull
  public final IncludeSearchFavoriteBinding favoriteLayout;

  private IncludeSearchGibImageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView flyerGibPlaceholder, @NonNull android.widget.ImageView productImage, @NonNull android.widget.TextView itemProductPercentage, @NonNull IncludeSearchFavoriteBinding favoriteLayout) {
    this.rootView = rootView;
    this.flyerGibPlaceholder = flyerGibPlaceholder;
    this.productImage = productImage;
    this.itemProductPercentage = itemProductPercentage;
    this.favoriteLayout = favoriteLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchGibImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchGibImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root layout params. With attachToParent true it must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_search_gib_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchGibImageBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.ImageView flyerGibPlaceholder = rootView.findViewById(R.id.flyer_gib_placeholder);
    if (flyerGibPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_placeholder");
    }
    android.widget.ImageView productImage = rootView.findViewById(R.id.product_image);
    if (productImage == null) {
      throw new NullPointerException("Missing required view with ID: product_image");
    }
    android.widget.TextView itemProductPercentage = rootView.findViewById(R.id.item_product_percentage);
    if (itemProductPercentage == null) {
      throw new NullPointerException("Missing required view with ID: item_product_percentage");
    }
    // Fetched as a plain View because its type is checked only inside the nested bind, which casts
    // it to FrameLayout.
    View favoriteLayoutView = rootView.findViewById(R.id.favorite_layout);
    if (favoriteLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: favorite_layout");
    }
    // This can still throw after the outer checks pass. It throws ClassCastException if the
    // include root is not a FrameLayout, or a NullPointerException naming favorite_icon if the
    // icon is missing.
    IncludeSearchFavoriteBinding favoriteLayout = IncludeSearchFavoriteBinding.bind(favoriteLayoutView);
    return new IncludeSearchGibImageBinding(rootView, flyerGibPlaceholder, productImage, itemProductPercentage, favoriteLayout);
  }
}

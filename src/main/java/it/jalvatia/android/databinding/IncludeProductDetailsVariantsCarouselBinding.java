/*
 * Wraps the variants carousel and exposes its RecyclerView. The root is held as a plain View
 * because bind may receive either the layout's RecyclerView root or a view that contains it, and
 * it takes the list from whichever it gets.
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
 * Binds include_product_details_variants_carousel: the horizontal list of a product's variants. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeProductDetailsVariantsCarouselBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView carouselVariantsList;

  private IncludeProductDetailsVariantsCarouselBinding(@NonNull android.view.View rootView, androidx.recyclerview.widget.RecyclerView carouselVariantsList) {
    this.rootView = rootView;
    this.carouselVariantsList = carouselVariantsList;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailsVariantsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailsVariantsCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root layout params. attachToParent true with a null parent throws
    // a NullPointerException from addView.
    View root = inflater.inflate(R.layout.include_product_details_variants_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailsVariantsCarouselBinding bind(@NonNull View view) {
    android.view.View rootView = (android.view.View) view;
    // Bound through an include, the root carries the include's id instead of its own.
    androidx.recyclerview.widget.RecyclerView carouselVariantsList = rootView.findViewById(R.id.carousel_variants_list);
    // findViewById also tests the root itself, so a root whose id is unchanged is matched by the
    // lookup above without this fallback.
    if (carouselVariantsList == null) {
      // This cast throws ClassCastException if the root is not a RecyclerView. No
      // NullPointerException is ever thrown for this list.
      carouselVariantsList = (androidx.recyclerview.widget.RecyclerView) rootView;
    }
    return new IncludeProductDetailsVariantsCarouselBinding(rootView, carouselVariantsList);
  }
}

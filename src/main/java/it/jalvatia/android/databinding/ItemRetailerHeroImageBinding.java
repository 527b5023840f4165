/*
 * Binds the hero picture at the top of a retailer page: a frame root, exposed a second time as
 * itemRetailerHeroImageRoot, holding a single image. inflate builds it from its layout, and bind
 * resolves the image, throwing if it is absent.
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
 * Binds item_retailer_hero_image: hero picture at the top of a retailer page.
 */
public final class ItemRetailerHeroImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Refers to the same view as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final android.widget.FrameLayout itemRetailerHeroImageRoot;
  @NonNull
  public final android.widget.ImageView heroImageRetailer;

  private ItemRetailerHeroImageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemRetailerHeroImageRoot, @NonNull android.widget.ImageView heroImageRetailer) {
    this.rootView = rootView;
    this.itemRetailerHeroImageRoot = itemRetailerHeroImageRoot;
    this.heroImageRetailer = heroImageRetailer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerHeroImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerHeroImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_retailer_hero_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerHeroImageBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view given is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemRetailerHeroImageRoot = (android.widget.FrameLayout) rootView;
    // Only the image needs a lookup, because the other two references are the root.
    android.widget.ImageView heroImageRetailer = rootView.findViewById(R.id.hero_image_retailer);
    if (heroImageRetailer == null) {
      throw new NullPointerException("Missing required view with ID: hero_image_retailer");
    }
    return new ItemRetailerHeroImageBinding(rootView, itemRetailerHeroImageRoot, heroImageRetailer);
  }
}

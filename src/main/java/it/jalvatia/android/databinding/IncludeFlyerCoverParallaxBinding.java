/*
 * Binds the parallax cover layout to two fields: its FrameLayout container and a nested binding
 * for the expiration label. bind works on any View, so it can wrap either a freshly inflated root
 * or the view an include produced inside a larger layout.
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
 * Binds include_flyer_cover_parallax: XL custom cover overlay with the expiration label. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeFlyerCoverParallaxBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.FrameLayout parallaxContainer;
  @NonNull
  public final IncludeFlyerExpirationBinding itemFlyerExpirationText;

  /**
   * Private; bind is the only caller, and it never passes null for any argument.
   */
  private IncludeFlyerCoverParallaxBinding(@NonNull android.view.View rootView, @NonNull android.widget.FrameLayout parallaxContainer, @NonNull IncludeFlyerExpirationBinding itemFlyerExpirationText) {
    this.rootView = rootView;
    this.parallaxContainer = parallaxContainer;
    this.itemFlyerExpirationText = itemFlyerExpirationText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyerCoverParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyerCoverParallaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, a non-null parent is required or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_flyer_cover_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyerCoverParallaxBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // Bound through an include, the root carries the include's id instead of its own.
    android.widget.FrameLayout parallaxContainer = rootView.findViewById(R.id.parallax_container);
    if (parallaxContainer == null) {
      // Fallback when neither the root nor any descendant has parallax_container: the root itself
      // is used, and a root that is not a FrameLayout throws ClassCastException here.
      parallaxContainer = (android.widget.FrameLayout) rootView;
    }
    // Unlike the container, the label has no fallback; its absence throws.
    View itemFlyerExpirationTextView = rootView.findViewById(R.id.item_flyer_expiration_text);
    if (itemFlyerExpirationTextView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_expiration_text");
    }
    // The view found here carries item_flyer_expiration_text, so the nested bind's own
    // findViewById for that id matches this view itself. Its TextView field therefore ends up as
    // this same view, which must be a TextView.
    IncludeFlyerExpirationBinding itemFlyerExpirationText = IncludeFlyerExpirationBinding.bind(itemFlyerExpirationTextView);
    return new IncludeFlyerCoverParallaxBinding(rootView, parallaxContainer, itemFlyerExpirationText);
  }
}

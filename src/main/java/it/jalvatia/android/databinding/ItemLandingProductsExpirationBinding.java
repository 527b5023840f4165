/*
 * Keeps a direct reference to the expiration TextView of the item_landing_products_expiration
 * layout, so callers do not look it up again. inflate builds the layout and passes the new root to
 * bind. bind finds the text view, throws when it is absent, and stores it together with the
 * FrameLayout root.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_landing_products_expiration, the validity of the flyer above its products.
 */
public final class ItemLandingProductsExpirationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView landingProductsExpiration;

  /**
   * Private, so every instance comes from bind, after the text view has been found.
   */
  private ItemLandingProductsExpirationBinding(@NonNull FrameLayout rootView, @NonNull TextView landingProductsExpiration) {
    this.rootView = rootView;
    this.landingProductsExpiration = landingProductsExpiration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingProductsExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can size the root from the
    // parent's layout params without adding it. When attachToParent is true, the view is added on
    // the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_landing_products_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingProductsExpirationBinding bind(@NonNull View rootView) {
    int id = R.id.landing_products_expiration;
    TextView landingProductsExpiration = ViewBindings.findChildViewById(rootView, id);
    if (landingProductsExpiration == null) {
      // getResourceName gives the full "package:id/landing_products_expiration" form, so the
      // exception names the exact resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemLandingProductsExpirationBinding((FrameLayout) rootView, landingProductsExpiration);
  }
}

/*
 * Binds a product variant row: a LinearLayout root with title, price and original-price TextViews.
 * inflate routes through bind, which checks the three texts in order and throws
 * NullPointerException naming the first id it cannot find.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.webfacile.volantinofacile.R;

public final class ItemProductDetailVariantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so variantContainer and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout variantContainer;

  @NonNull
  public final TextView variantOriginalPrice;

  @NonNull
  public final TextView variantPrice;

  @NonNull
  public final TextView variantTitle;

  private ItemProductDetailVariantItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout variantContainer, @NonNull TextView variantOriginalPrice,
      @NonNull TextView variantPrice, @NonNull TextView variantTitle) {
    this.rootView = rootView;
    this.variantContainer = variantContainer;
    this.variantOriginalPrice = variantOriginalPrice;
    this.variantPrice = variantPrice;
    this.variantTitle = variantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; a null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.item_product_detail_variant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailVariantItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      // The cast comes before any id is set. This is fine because id is only read after a break,
      // and each break follows an assignment. A root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout variantContainer = (LinearLayout) rootView;

      id = R.id.variant_original_price;
      TextView variantOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantOriginalPrice == null) {
        break missingId;
      }

      id = R.id.variant_price;
      TextView variantPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantPrice == null) {
        break missingId;
      }

      id = R.id.variant_title;
      TextView variantTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantTitle == null) {
        break missingId;
      }

      return new ItemProductDetailVariantItemBinding((LinearLayout) rootView, variantContainer,
          variantOriginalPrice, variantPrice, variantTitle);
    }
    // Example: with variant_original_price present and variant_price absent, id equals
    // R.id.variant_price here and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

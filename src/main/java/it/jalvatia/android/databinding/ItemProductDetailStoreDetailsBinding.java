/*
 * Binds a ConstraintLayout and keeps typed references to the TextView, FrameLayout, ImageView,
 * TextView, Group and Button found under its product_details_store_ ids. All six views are
 * required: bind looks them up in declaration order and throws a NullPointerException naming the
 * first missing id, so no instance is built with a null field. Inflation goes through the same
 * bind after the optional attach.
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
 * Binds item_product_detail_store_details: the nearest store of the product details.
 */
public final class ItemProductDetailStoreDetailsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView productDetailsStoreAddress;

  @NonNull
  public final android.widget.FrameLayout productDetailsStoreHours;

  @NonNull
  public final android.widget.ImageView productDetailsStorePhoneIcon;

  @NonNull
  public final android.widget.TextView productDetailsStorePhone;

  /**
   * A ConstraintLayout Group is a helper that references other views by id, for example to toggle
   * their visibility together; which views it references is not set by this binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group productDetailsStorePhoneGroup;

  @NonNull
  public final android.widget.Button productDetailsStoreButton;

  private ItemProductDetailStoreDetailsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView productDetailsStoreAddress, android.widget.FrameLayout productDetailsStoreHours, android.widget.ImageView productDetailsStorePhoneIcon, android.widget.TextView productDetailsStorePhone, androidx.constraintlayout.widget.Group productDetailsStorePhoneGroup, android.widget.Button productDetailsStoreButton) {
    this.rootView = rootView;
    this.productDetailsStoreAddress = productDetailsStoreAddress;
    this.productDetailsStoreHours = productDetailsStoreHours;
    this.productDetailsStorePhoneIcon = productDetailsStorePhoneIcon;
    this.productDetailsStorePhone = productDetailsStorePhone;
    this.productDetailsStorePhoneGroup = productDetailsStorePhoneGroup;
    this.productDetailsStoreButton = productDetailsStoreButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false borrows its layout params without attaching, so the
    // ConstraintLayout root, not parent, reaches bind; the addView branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailStoreDetailsBinding bind(@NonNull View view) {
    // A root of any other class fails this cast with ClassCastException before any lookup.
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    android.widget.TextView productDetailsStoreAddress = rootView.findViewById(R.id.product_details_store_address);
    if (productDetailsStoreAddress == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_address");
    }
    // The hours view is looked up as a FrameLayout, so findViewById's inferred cast fails with
    // ClassCastException if that id belongs to a view of another class.
    android.widget.FrameLayout productDetailsStoreHours = rootView.findViewById(R.id.product_details_store_hours);
    if (productDetailsStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_hours");
    }
    android.widget.ImageView productDetailsStorePhoneIcon = rootView.findViewById(R.id.product_details_store_phone_icon);
    if (productDetailsStorePhoneIcon == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_phone_icon");
    }
    android.widget.TextView productDetailsStorePhone = rootView.findViewById(R.id.product_details_store_phone);
    if (productDetailsStorePhone == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_phone");
    }
    // The Group is found by id like any other child, since it is itself a View inside the
    // ConstraintLayout.
    androidx.constraintlayout.widget.Group productDetailsStorePhoneGroup = rootView.findViewById(R.id.product_details_store_phone_group);
    if (productDetailsStorePhoneGroup == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_phone_group");
    }
    android.widget.Button productDetailsStoreButton = rootView.findViewById(R.id.product_details_store_button);
    if (productDetailsStoreButton == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_button");
    }
    return new ItemProductDetailStoreDetailsBinding(rootView, productDetailsStoreAddress, productDetailsStoreHours, productDetailsStorePhoneIcon, productDetailsStorePhone, productDetailsStorePhoneGroup, productDetailsStoreButton);
  }
}

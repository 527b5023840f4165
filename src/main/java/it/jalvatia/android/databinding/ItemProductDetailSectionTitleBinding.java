/*
 * Wraps a FrameLayout row and exposes its one TextView. inflate builds the tree from the layout
 * resource and optionally attaches it, then bind casts the root, finds the TextView and constructs
 * the binding, so a created instance always carries that text view.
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
 * Binds item_product_detail_section_title: the title of a section of the product details.
 */
public final class ItemProductDetailSectionTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView productDetailsSectionTitle;

  private ItemProductDetailSectionTitleBinding(@NonNull android.widget.FrameLayout rootView, android.widget.TextView productDetailsSectionTitle) {
    this.rootView = rootView;
    this.productDetailsSectionTitle = productDetailsSectionTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching at inflation makes the inflater return this layout's root instead of parent,
    // so bind gets the FrameLayout it expects.
    View root = inflater.inflate(R.layout.item_product_detail_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailSectionTitleBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.TextView productDetailsSectionTitle = rootView.findViewById(R.id.product_details_section_title);
    // A layout lacking product_details_section_title yields null from findViewById, which is
    // turned into a NullPointerException naming the id.
    if (productDetailsSectionTitle == null) {
      throw new NullPointerException("Missing required view with ID: product_details_section_title");
    }
    return new ItemProductDetailSectionTitleBinding(rootView, productDetailsSectionTitle);
  }
}

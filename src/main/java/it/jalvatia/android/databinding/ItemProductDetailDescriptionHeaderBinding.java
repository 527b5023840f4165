/*
 * Binds a FrameLayout row that holds one nested header layout, exposing it as an
 * IncludeProductDetailDescriptionHeaderBinding rather than as a plain view. Callers build it
 * through inflate, which ends in bind, or call bind directly on a FrameLayout they already
 * inflated.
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
 * Binds item_product_detail_description_header: the description header row.
 */
public final class ItemProductDetailDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final IncludeProductDetailDescriptionHeaderBinding layoutHeader;

  private ItemProductDetailDescriptionHeaderBinding(@NonNull android.widget.FrameLayout rootView, IncludeProductDetailDescriptionHeaderBinding layoutHeader) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed with false so layout params come from it, while the addView below does the
    // attaching and bind still gets the FrameLayout itself.
    View root = inflater.inflate(R.layout.item_product_detail_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDescriptionHeaderBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // The nested root is required: a missing layout_header id throws NullPointerException naming
    // it, so the nested bind never runs on a missing view.
    View layoutHeaderRoot = rootView.findViewById(R.id.layout_header);
    if (layoutHeaderRoot == null) {
      throw new NullPointerException("Missing required view with ID: layout_header");
    }
    IncludeProductDetailDescriptionHeaderBinding layoutHeader = IncludeProductDetailDescriptionHeaderBinding.bind(layoutHeaderRoot);
    return new ItemProductDetailDescriptionHeaderBinding(rootView, layoutHeader);
  }
}

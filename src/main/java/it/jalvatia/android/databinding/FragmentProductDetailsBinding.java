/*
 * Binds an inflated fragment_product_details layout. Its FrameLayout root holds collapsed and
 * expanded containers, and a preview block with an image, title, two prices, two action buttons
 * and an error message. It also holds four included layouts wrapped in their own bindings, plus a
 * RecyclerView and an empty state. bind casts the root, then resolves sixteen ids one after
 * another and throws at the first that is absent, so a returned binding has every field set.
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
 * Binds fragment_product_details: the product details of the viewer's bottom sheet: the collapsed preview and the expanded list.
 */
public final class FragmentProductDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout containerCollapsed;

  @NonNull
  public final android.widget.LinearLayout containerExpanded;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerCollapsedPreview;

  @NonNull
  public final android.widget.ImageView productDetailsPreviewImage;

  @NonNull
  public final android.widget.TextView productDetailsPreviewTitle;

  @NonNull
  public final android.widget.TextView productDetailsPreviewPrice;

  @NonNull
  public final android.widget.TextView productDetailsPreviewOriginalPrice;

  /**
   * Wraps the included layout found under id item_flyer_expiration_text, not a single view.
   */
  @NonNull
  public final IncludeProductDetailPreviewExpirationBinding itemFlyerExpirationText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton productDetailsPreviewAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton productDetailsPreviewActionFavorites;

  @NonNull
  public final android.widget.TextView productDetailsPreviewErrorMessage;

  /**
   * Same binding type as productDetailsLoading: two separate instances of one included layout,
   * told apart only by their ids.
   */
  @NonNull
  public final ShoppingListLoadingBinding productDetailsPreviewLoading;

  @NonNull
  public final IncludeProductDetailsVariantsCarouselBinding previewCarouselVariant;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productDetailsRecyclerView;

  @NonNull
  public final ShoppingListLoadingBinding productDetailsLoading;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView productDetailsEmptyState;

  private FragmentProductDetailsBinding(@NonNull android.widget.FrameLayout rootView, android.widget.LinearLayout containerCollapsed, android.widget.LinearLayout containerExpanded, androidx.constraintlayout.widget.ConstraintLayout containerCollapsedPreview, android.widget.ImageView productDetailsPreviewImage, android.widget.TextView productDetailsPreviewTitle, android.widget.TextView productDetailsPreviewPrice, android.widget.TextView productDetailsPreviewOriginalPrice, IncludeProductDetailPreviewExpirationBinding itemFlyerExpirationText, androidx.appcompat.widget.AppCompatButton productDetailsPreviewAction, androidx.appcompat.widget.AppCompatButton productDetailsPreviewActionFavorites, android.widget.TextView productDetailsPreviewErrorMessage, ShoppingListLoadingBinding productDetailsPreviewLoading, IncludeProductDetailsVariantsCarouselBinding previewCarouselVariant, androidx.recyclerview.widget.RecyclerView productDetailsRecyclerView, ShoppingListLoadingBinding productDetailsLoading, it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView productDetailsEmptyState) {
    this.rootView = rootView;
    this.containerCollapsed = containerCollapsed;
    this.containerExpanded = containerExpanded;
    this.containerCollapsedPreview = containerCollapsedPreview;
    this.productDetailsPreviewImage = productDetailsPreviewImage;
    this.productDetailsPreviewTitle = productDetailsPreviewTitle;
    this.productDetailsPreviewPrice = productDetailsPreviewPrice;
    this.productDetailsPreviewOriginalPrice = productDetailsPreviewOriginalPrice;
    this.itemFlyerExpirationText = itemFlyerExpirationText;
    this.productDetailsPreviewAction = productDetailsPreviewAction;
    this.productDetailsPreviewActionFavorites = productDetailsPreviewActionFavorites;
    this.productDetailsPreviewErrorMessage = productDetailsPreviewErrorMessage;
    this.productDetailsPreviewLoading = productDetailsPreviewLoading;
    this.previewCarouselVariant = previewCarouselVariant;
    this.productDetailsRecyclerView = productDetailsRecyclerView;
    this.productDetailsLoading = productDetailsLoading;
    this.productDetailsEmptyState = productDetailsEmptyState;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root view of a fragment_product_details tree; the root must be a FrameLayout and
   * must contain every id below.
   */
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View view) {
    // Casting first means a root of another type throws ClassCastException before any lookup runs.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // View.findViewById checks the root's own id first and then searches its descendants.
    android.widget.LinearLayout containerCollapsed = rootView.findViewById(R.id.container_collapsed);
    if (containerCollapsed == null) {
      // The id name in each message is written out, so no Resources lookup is needed to build it.
      throw new NullPointerException("Missing required view with ID: container_collapsed");
    }
    android.widget.LinearLayout containerExpanded = rootView.findViewById(R.id.container_expanded);
    if (containerExpanded == null) {
      throw new NullPointerException("Missing required view with ID: container_expanded");
    }
    androidx.constraintlayout.widget.ConstraintLayout containerCollapsedPreview = rootView.findViewById(R.id.container_collapsed_preview);
    if (containerCollapsedPreview == null) {
      throw new NullPointerException("Missing required view with ID: container_collapsed_preview");
    }
    android.widget.ImageView productDetailsPreviewImage = rootView.findViewById(R.id.product_details_preview_image);
    if (productDetailsPreviewImage == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_image");
    }
    // The title, price and original price TextViews differ only by id; their order decides which
    // missing one is reported first.
    android.widget.TextView productDetailsPreviewTitle = rootView.findViewById(R.id.product_details_preview_title);
    if (productDetailsPreviewTitle == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_title");
    }
    android.widget.TextView productDetailsPreviewPrice = rootView.findViewById(R.id.product_details_preview_price);
    if (productDetailsPreviewPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_price");
    }
    android.widget.TextView productDetailsPreviewOriginalPrice = rootView.findViewById(R.id.product_details_preview_original_price);
    if (productDetailsPreviewOriginalPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_original_price");
    }
    // An include is found by its include id, checked, then wrapped. Nothing here catches an
    // exception thrown inside the nested bind, so it reaches the caller.
    View itemFlyerExpirationTextRoot = rootView.findViewById(R.id.item_flyer_expiration_text);
    if (itemFlyerExpirationTextRoot == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_expiration_text");
    }
    IncludeProductDetailPreviewExpirationBinding itemFlyerExpirationText = IncludeProductDetailPreviewExpirationBinding.bind(itemFlyerExpirationTextRoot);
    // The two AppCompatButtons share a type, so only their ids keep them apart.
    androidx.appcompat.widget.AppCompatButton productDetailsPreviewAction = rootView.findViewById(R.id.product_details_preview_action);
    if (productDetailsPreviewAction == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_action");
    }
    androidx.appcompat.widget.AppCompatButton productDetailsPreviewActionFavorites = rootView.findViewById(R.id.product_details_preview_action_favorites);
    if (productDetailsPreviewActionFavorites == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_action_favorites");
    }
    android.widget.TextView productDetailsPreviewErrorMessage = rootView.findViewById(R.id.product_details_preview_error_message);
    if (productDetailsPreviewErrorMessage == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_error_message");
    }
    // Example: if product_details_preview_loading is missing, the eleven earlier lookups have
    // already passed. The message is then "Missing required view with ID:
    // product_details_preview_loading", and nothing after it is looked up.
    View productDetailsPreviewLoadingRoot = rootView.findViewById(R.id.product_details_preview_loading);
    if (productDetailsPreviewLoadingRoot == null) {
      throw new NullPointerException("Missing required view with ID: product_details_preview_loading");
    }
    ShoppingListLoadingBinding productDetailsPreviewLoading = ShoppingListLoadingBinding.bind(productDetailsPreviewLoadingRoot);
    // The variants carousel is also an include, bound through its own binding class.
    View previewCarouselVariantRoot = rootView.findViewById(R.id.preview_carousel_variant);
    if (previewCarouselVariantRoot == null) {
      throw new NullPointerException("Missing required view with ID: preview_carousel_variant");
    }
    IncludeProductDetailsVariantsCarouselBinding previewCarouselVariant = IncludeProductDetailsVariantsCarouselBinding.bind(previewCarouselVariantRoot);
    androidx.recyclerview.widget.RecyclerView productDetailsRecyclerView = rootView.findViewById(R.id.product_details_recycler_view);
    if (productDetailsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: product_details_recycler_view");
    }
    // ShoppingListLoadingBinding is reused for a second include; its id differs from the preview
    // loader's, so the two lookups return different views.
    View productDetailsLoadingRoot = rootView.findViewById(R.id.product_details_loading);
    if (productDetailsLoadingRoot == null) {
      throw new NullPointerException("Missing required view with ID: product_details_loading");
    }
    ShoppingListLoadingBinding productDetailsLoading = ShoppingListLoadingBinding.bind(productDetailsLoadingRoot);
    // Last lookup: reaching the return means all sixteen ids were found.
    it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView productDetailsEmptyState = rootView.findViewById(R.id.product_details_empty_state);
    if (productDetailsEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: product_details_empty_state");
    }
    // Arguments must follow the constructor's order exactly. Swapping two of the same type, such
    // as the two loading bindings or the two containers, would still compile but bind the wrong
    // views.
    return new FragmentProductDetailsBinding(rootView, containerCollapsed, containerExpanded, containerCollapsedPreview, productDetailsPreviewImage, productDetailsPreviewTitle, productDetailsPreviewPrice, productDetailsPreviewOriginalPrice, itemFlyerExpirationText, productDetailsPreviewAction, productDetailsPreviewActionFavorites, productDetailsPreviewErrorMessage, productDetailsPreviewLoading, previewCarouselVariant, productDetailsRecyclerView, productDetailsLoading, productDetailsEmptyState);
  }
}

/*
 * Binds a CardView root and the container, title, image frame, image and placeholder views beneath
 * it. inflate() creates the card from the layout and may attach it to a parent. bind() casts the
 * view to CardView, looks up each child by id in a fixed order, and throws on the first one
 * missing. The card is exposed twice, through getRoot() and through itemBannerRoot.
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
 * Binds item_banner: banner of a gib group.
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  /**
   * The same object as rootView, because bind() passes the cast root for both arguments. A change
   * made through either reference affects the one card.
   */
  @NonNull
  public final androidx.cardview.widget.CardView itemBannerRoot;
  @NonNull
  public final android.widget.LinearLayout bannerContainer;
  @NonNull
  public final android.widget.TextView bannerTitle;
  @NonNull
  public final android.widget.FrameLayout bannerImageFrame;
  @NonNull
  public final android.widget.ImageView bannerImage;
  /**
   * Typed as a plain View, so a view of any class under banner_placeholder is accepted.
   */
  @NonNull
  public final android.view.View bannerPlaceholder;

  private ItemBannerBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.cardview.widget.CardView itemBannerRoot, @NonNull android.widget.LinearLayout bannerContainer, @NonNull android.widget.TextView bannerTitle, @NonNull android.widget.FrameLayout bannerImageFrame, @NonNull android.widget.ImageView bannerImage, @NonNull android.view.View bannerPlaceholder) {
    this.rootView = rootView;
    this.itemBannerRoot = itemBannerRoot;
    this.bannerContainer = bannerContainer;
    this.bannerTitle = bannerTitle;
    this.bannerImageFrame = bannerImageFrame;
    this.bannerImage = bannerImage;
    this.bannerPlaceholder = bannerPlaceholder;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View view) {
    // The cast runs first, so a root that is not a CardView fails with ClassCastException before
    // any child lookup.
    androidx.cardview.widget.CardView rootView = (androidx.cardview.widget.CardView) view;
    androidx.cardview.widget.CardView itemBannerRoot = (androidx.cardview.widget.CardView) rootView;
    // Lookups run as container, title, frame, image, placeholder. findViewById searches every
    // depth below the root, and if several ids are missing, only the first in this order is named.
    android.widget.LinearLayout bannerContainer = rootView.findViewById(R.id.banner_container);
    if (bannerContainer == null) {
      throw new NullPointerException("Missing required view with ID: banner_container");
    }
    android.widget.TextView bannerTitle = rootView.findViewById(R.id.banner_title);
    if (bannerTitle == null) {
      throw new NullPointerException("Missing required view with ID: banner_title");
    }
    android.widget.FrameLayout bannerImageFrame = rootView.findViewById(R.id.banner_image_frame);
    if (bannerImageFrame == null) {
      throw new NullPointerException("Missing required view with ID: banner_image_frame");
    }
    android.widget.ImageView bannerImage = rootView.findViewById(R.id.banner_image);
    if (bannerImage == null) {
      throw new NullPointerException("Missing required view with ID: banner_image");
    }
    // The placeholder is required like the others: a missing id throws even though its type is
    // only View.
    android.view.View bannerPlaceholder = rootView.findViewById(R.id.banner_placeholder);
    if (bannerPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: banner_placeholder");
    }
    return new ItemBannerBinding(rootView, itemBannerRoot, bannerContainer, bannerTitle, bannerImageFrame, bannerImage, bannerPlaceholder);
  }
}

/*
 * Binds a grid item that hosts a native ad. Its ConstraintLayout root holds a NativeAdView, two
 * Space placeholders, a MediaView, a LinearLayout container and three TextViews. inflate creates
 * the view tree and hands it to bind, which checks each child in a fixed order and returns the
 * binding only if all of them are present. The root is exposed both through getRoot and as
 * containerLayout.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.webfacile.volantinofacile.R;

public final class ItemGridNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id ad_adView.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * This placeholder and the next come from the ids item_flyer_cover_placeholder and
   * item_flyer_footer_placeholder; a Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space flyerCoverPlaceholder;

  @NonNull
  public final Space flyerFooterPlaceholder;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A MediaView from the ads library, found under id item_native_ad_banner.
   */
  @NonNull
  public final MediaView nativeAdBanner;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final TextView nativeAdCta;

  @NonNull
  public final TextView nativeAdHeaderText;

  @NonNull
  public final TextView nativeAdTitle;

  private ItemGridNativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView,
      @NonNull Space flyerCoverPlaceholder, @NonNull Space flyerFooterPlaceholder,
      @NonNull ConstraintLayout containerLayout, @NonNull MediaView nativeAdBanner,
      @NonNull LinearLayout nativeAdContainer, @NonNull TextView nativeAdCta,
      @NonNull TextView nativeAdHeaderText, @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.flyerCoverPlaceholder = flyerCoverPlaceholder;
    this.flyerFooterPlaceholder = flyerFooterPlaceholder;
    this.containerLayout = containerLayout;
    this.nativeAdBanner = nativeAdBanner;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdCta = nativeAdCta;
    this.nativeAdHeaderText = nativeAdHeaderText;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; parent must then
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_grid_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridNativeAdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // Lookup order is ad view, both placeholders, banner, container, call-to-action, header and
    // title; the first absent one is the one named in the exception.
    missingId: {
      id = R.id.ad_adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.item_flyer_cover_placeholder;
      Space flyerCoverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flyerCoverPlaceholder == null) {
        break missingId;
      }

      id = R.id.item_flyer_footer_placeholder;
      Space flyerFooterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flyerFooterPlaceholder == null) {
        break missingId;
      }

      // This is not a lookup, so id is left unchanged; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.item_native_ad_banner;
      MediaView nativeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBanner == null) {
        break missingId;
      }

      id = R.id.item_native_ad_container;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.item_native_ad_cta;
      TextView nativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCta == null) {
        break missingId;
      }

      id = R.id.item_native_ad_header_text;
      TextView nativeAdHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHeaderText == null) {
        break missingId;
      }

      id = R.id.item_native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ItemGridNativeAdBinding((ConstraintLayout) rootView, adView, flyerCoverPlaceholder,
          flyerFooterPlaceholder, containerLayout, nativeAdBanner, nativeAdContainer, nativeAdCta,
          nativeAdHeaderText, nativeAdTitle);
    }
    // id holds the value set just before the failing lookup, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the store-details layout, so callers reach them without
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * walks the tree once and requires every listed id. It wraps four included sub-layouts in their
 * own binding objects and only then builds the instance. Once constructed, every public field is
 * non-null and final, and getRoot returns the same NestedScrollView that scrollableView holds.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds fragment_store_details: one store in the map's sheet (StoreDetailsFragment).
 */
public final class FragmentStoreDetailsBinding implements ViewBinding {
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollableView;

  @NonNull
  public final android.widget.LinearLayout infoStore;

  /**
   * Nested binding for an included layout; its root is the view found under the retailer_logo id,
   * so this field is not a view itself.
   */
  @NonNull
  public final IncludeRetailerLogoBinding retailerLogo;

  @NonNull
  public final android.widget.TextView retailerName;

  @NonNull
  public final android.widget.TextView storeAddress;

  @NonNull
  public final android.widget.ImageView addressIcon;

  @NonNull
  public final android.widget.TextView storeDistance;

  @NonNull
  public final android.widget.Button allRetailerPromoButton;

  @NonNull
  public final android.widget.Button cardplusButton;

  @NonNull
  public final IncludeStoreInfoBinding storeInfoLayout;

  @NonNull
  public final IncludeRetailerMoreInfoBinding retailerMoreInfoContainer;

  @NonNull
  public final ShoppingListIncludeLoadingBinding storeFlyersLoadingView;

  @NonNull
  public final android.widget.TextView storeFlyerEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView storeFlyersList;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever assigned null.
   */
  private FragmentStoreDetailsBinding(@NonNull androidx.core.widget.NestedScrollView rootView, @NonNull androidx.core.widget.NestedScrollView scrollableView, @NonNull android.widget.LinearLayout infoStore, @NonNull IncludeRetailerLogoBinding retailerLogo, @NonNull android.widget.TextView retailerName, @NonNull android.widget.TextView storeAddress, @NonNull android.widget.ImageView addressIcon, @NonNull android.widget.TextView storeDistance, @NonNull android.widget.Button allRetailerPromoButton, @NonNull android.widget.Button cardplusButton, @NonNull IncludeStoreInfoBinding storeInfoLayout, @NonNull IncludeRetailerMoreInfoBinding retailerMoreInfoContainer, @NonNull ShoppingListIncludeLoadingBinding storeFlyersLoadingView, @NonNull android.widget.TextView storeFlyerEmptyView, @NonNull androidx.recyclerview.widget.RecyclerView storeFlyersList) {
    this.rootView = rootView;
    this.scrollableView = scrollableView;
    this.infoStore = infoStore;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.storeAddress = storeAddress;
    this.addressIcon = addressIcon;
    this.storeDistance = storeDistance;
    this.allRetailerPromoButton = allRetailerPromoButton;
    this.cardplusButton = cardplusButton;
    this.storeInfoLayout = storeInfoLayout;
    this.retailerMoreInfoContainer = retailerMoreInfoContainer;
    this.storeFlyersLoadingView = storeFlyersLoadingView;
    this.storeFlyerEmptyView = storeFlyerEmptyView;
    this.storeFlyersList = storeFlyersList;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no container from which to
    // build LayoutParams for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type.
    // Attachment is always done by hand below, so inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_store_details, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id it is about to look up into id before searching. When a break leaves
    // this block, id therefore names the first missing view, and all later lookups are skipped.
    missingId: {
      id = R.id.info_store;
      // findChildViewById searches below rootView and returns null when no view has the id; that
      // null is what drives the break below.
      android.widget.LinearLayout infoStore = ViewBindings.findChildViewById(rootView, id);
      if (infoStore == null) {
        break missingId;
      }

      id = R.id.retailer_logo;
      View retailerLogoView = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogoView == null) {
        break missingId;
      }
      // An included layout is first found as a plain View by the id given at the include site,
      // then wrapped by its own binding's bind. The same pattern repeats for storeInfoLayout,
      // retailerMoreInfoContainer and storeFlyersLoadingView.
      IncludeRetailerLogoBinding retailerLogo = IncludeRetailerLogoBinding.bind(retailerLogoView);

      id = R.id.retailer_name;
      android.widget.TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.store_address;
      android.widget.TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.address_icon;
      android.widget.ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.store_distance;
      android.widget.TextView storeDistance = ViewBindings.findChildViewById(rootView, id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.all_retailer_promo_button;
      android.widget.Button allRetailerPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (allRetailerPromoButton == null) {
        break missingId;
      }

      id = R.id.cardplus_button;
      android.widget.Button cardplusButton = ViewBindings.findChildViewById(rootView, id);
      if (cardplusButton == null) {
        break missingId;
      }

      id = R.id.store_info_layout;
      View storeInfoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLayoutView == null) {
        break missingId;
      }
      IncludeStoreInfoBinding storeInfoLayout = IncludeStoreInfoBinding.bind(storeInfoLayoutView);

      id = R.id.retailer_more_info_container;
      View retailerMoreInfoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (retailerMoreInfoContainerView == null) {
        break missingId;
      }
      IncludeRetailerMoreInfoBinding retailerMoreInfoContainer = IncludeRetailerMoreInfoBinding.bind(retailerMoreInfoContainerView);

      id = R.id.store_flyers_loading_view;
      View storeFlyersLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (storeFlyersLoadingViewView == null) {
        break missingId;
      }
      ShoppingListIncludeLoadingBinding storeFlyersLoadingView = ShoppingListIncludeLoadingBinding.bind(storeFlyersLoadingViewView);

      id = R.id.store_flyer_empty_view;
      android.widget.TextView storeFlyerEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (storeFlyerEmptyView == null) {
        break missingId;
      }

      id = R.id.store_flyers_list;
      androidx.recyclerview.widget.RecyclerView storeFlyersList = ViewBindings.findChildViewById(rootView, id);
      if (storeFlyersList == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass, so a missing view is reported
      // before a root of the wrong type. A root that is not a NestedScrollView throws
      // ClassCastException here. The single cast object fills both rootView and scrollableView.
      return new FragmentStoreDetailsBinding((androidx.core.widget.NestedScrollView) rootView, (androidx.core.widget.NestedScrollView) rootView, infoStore, retailerLogo, retailerName, storeAddress, addressIcon, storeDistance, allRetailerPromoButton, cardplusButton, storeInfoLayout, retailerMoreInfoContainer, storeFlyersLoadingView, storeFlyerEmptyView, storeFlyersList);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, so a missing store_distance, for example, yields a message ending
    // in id/store_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of one store row: a nested retailer logo binding and three text views for
 * name, address and distance, all under a LinearLayout root. inflate builds
 * R.layout.item_store_bottom_sheet and passes it to bind. bind walks the ids in order inside the
 * labeled block missingId, breaking out on the first null lookup so that id names the missing view
 * for the NullPointerException thrown after the block. The root is cast to LinearLayout only once
 * every lookup has succeeded.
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
 * Binds item_store_bottom_sheet: a store in the list of the map's sheet (ListStoreViewHolder).
 */
public final class ItemStoreBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A binding of the included logo layout, not a view; the logo's own views are reached through
   * this object.
   */
  @NonNull
  public final IncludeRetailerLogoBinding retailerLogo;

  @NonNull
  public final android.widget.TextView retailerName;

  @NonNull
  public final android.widget.TextView retailerAddress;

  @NonNull
  public final android.widget.TextView retailerDistance;

  private ItemStoreBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull IncludeRetailerLogoBinding retailerLogo, @NonNull android.widget.TextView retailerName, @NonNull android.widget.TextView retailerAddress, @NonNull android.widget.TextView retailerDistance) {
    this.rootView = rootView;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.retailerAddress = retailerAddress;
    this.retailerDistance = retailerDistance;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.retailer_logo;
      View retailerLogoView = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogoView == null) {
        break missingId;
      }
      // Runs only on a logo root that was found. An exception thrown inside
      // IncludeRetailerLogoBinding.bind propagates directly and does not go through the missingId
      // path.
      IncludeRetailerLogoBinding retailerLogo = IncludeRetailerLogoBinding.bind(retailerLogoView);

      id = R.id.retailer_name;
      android.widget.TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.retailer_address;
      android.widget.TextView retailerAddress = ViewBindings.findChildViewById(rootView, id);
      if (retailerAddress == null) {
        break missingId;
      }

      id = R.id.retailer_distance;
      android.widget.TextView retailerDistance = ViewBindings.findChildViewById(rootView, id);
      if (retailerDistance == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after all four
      // lookups have passed.
      return new ItemStoreBottomSheetBinding((android.widget.LinearLayout) rootView, retailerLogo, retailerName, retailerAddress, retailerDistance);
    }
    // For example, if the logo and name are found but retailer_address is not, id holds
    // R.id.retailer_address and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

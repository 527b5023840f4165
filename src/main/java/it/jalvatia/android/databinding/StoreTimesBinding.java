/*
 * Binds an inflated store-hours block: a ConstraintLayout root with two ImageViews, an
 * opening-info TextView and a TableLayout. No inflate method exists, so the caller supplies the
 * view tree. bind checks the four children in order and throws naming the first missing id.
 */
package it.jalvatia.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.webfacile.volantinofacile.R;

public final class StoreTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowTimes;

  @NonNull
  public final TextView storeOpeningInfo;

  @NonNull
  public final TableLayout storeTimesList;

  @NonNull
  public final ImageView timesIcon;

  private StoreTimesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rowTimes,
      @NonNull TextView storeOpeningInfo, @NonNull TableLayout storeTimesList,
      @NonNull ImageView timesIcon) {
    this.rootView = rootView;
    this.rowTimes = rowTimes;
    this.storeOpeningInfo = storeOpeningInfo;
    this.storeTimesList = storeTimesList;
    this.timesIcon = timesIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTimesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // The order is row_times, store_opening_info, store_times_list, times_icon; if both icons are
    // absent, the message names row_times because it is checked first.
    missingId: {
      id = R.id.row_times;
      ImageView rowTimes = ViewBindings.findChildViewById(rootView, id);
      if (rowTimes == null) {
        break missingId;
      }

      id = R.id.store_opening_info;
      TextView storeOpeningInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeOpeningInfo == null) {
        break missingId;
      }

      id = R.id.store_times_list;
      TableLayout storeTimesList = ViewBindings.findChildViewById(rootView, id);
      if (storeTimesList == null) {
        break missingId;
      }

      id = R.id.times_icon;
      ImageView timesIcon = ViewBindings.findChildViewById(rootView, id);
      if (timesIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type; the root itself is never checked by id.
      return new StoreTimesBinding((ConstraintLayout) rootView, rowTimes, storeOpeningInfo,
          storeTimesList, timesIcon);
    }
    // Reached only through a break, with id holding the failing child's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to an inflated fragment_map_bottomsheet layout: a CoordinatorLayout root with
 * the map container, a position banner, the all-stores info area and button, a locate button, a
 * no-stores card with its label, a loader, and an included bottom sheet wrapped in
 * IncludeMapBottomSheetBinding. Inflation goes through inflate, which passes the root to bind.
 * bind checks the nine ids in a fixed order and stops at the first one missing. Nothing is built
 * unless every view is found, so a returned binding never holds a null field.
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
 * Binds fragment_map_bottomsheet: the stores map with its bottom sheet (MapBottomSheetFragment).
 */
public final class FragmentMapBottomsheetBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * Refers to the same CoordinatorLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mapBottomsheetLayout;

  @NonNull
  public final android.widget.FrameLayout map;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.positionbanner.PositionBannerView positionBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerInfoAllStores;

  @NonNull
  public final android.widget.Button allStores;

  @NonNull
  public final android.widget.ImageButton geolocalize;

  @NonNull
  public final androidx.cardview.widget.CardView containerNoStores;

  @NonNull
  public final android.widget.TextView labelNoStores;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCLoadingView loader;

  @NonNull
  public final IncludeMapBottomSheetBinding sheetMap;

  private FragmentMapBottomsheetBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout mapBottomsheetLayout, @NonNull android.widget.FrameLayout map, @NonNull it.jalvatia.android.ui.common.customviews.positionbanner.PositionBannerView positionBanner, @NonNull androidx.constraintlayout.widget.ConstraintLayout containerInfoAllStores, @NonNull android.widget.Button allStores, @NonNull android.widget.ImageButton geolocalize, @NonNull androidx.cardview.widget.CardView containerNoStores, @NonNull android.widget.TextView labelNoStores, @NonNull it.jalvatia.android.ui.common.customviews.DCLoadingView loader, @NonNull IncludeMapBottomSheetBinding sheetMap) {
    this.rootView = rootView;
    this.mapBottomsheetLayout = mapBottomsheetLayout;
    this.map = map;
    this.positionBanner = positionBanner;
    this.containerInfoAllStores = containerInfoAllStores;
    this.allStores = allStores;
    this.geolocalize = geolocalize;
    this.containerNoStores = containerNoStores;
    this.labelNoStores = labelNoStores;
    this.loader = loader;
    this.sheetMap = sheetMap;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params. The root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id before searching, so a break out of this block always leaves id equal
    // to the missing view's id, and the message after the block relies on that.
    missingId: {
      id = R.id.map;
      android.widget.FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.position_banner;
      it.jalvatia.android.ui.common.customviews.positionbanner.PositionBannerView positionBanner = ViewBindings.findChildViewById(rootView, id);
      if (positionBanner == null) {
        break missingId;
      }

      id = R.id.container_info_all_stores;
      androidx.constraintlayout.widget.ConstraintLayout containerInfoAllStores = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoAllStores == null) {
        break missingId;
      }

      id = R.id.all_stores;
      android.widget.Button allStores = ViewBindings.findChildViewById(rootView, id);
      if (allStores == null) {
        break missingId;
      }

      id = R.id.geolocalize;
      android.widget.ImageButton geolocalize = ViewBindings.findChildViewById(rootView, id);
      if (geolocalize == null) {
        break missingId;
      }

      id = R.id.container_no_stores;
      androidx.cardview.widget.CardView containerNoStores = ViewBindings.findChildViewById(rootView, id);
      if (containerNoStores == null) {
        break missingId;
      }

      id = R.id.label_no_stores;
      android.widget.TextView labelNoStores = ViewBindings.findChildViewById(rootView, id);
      if (labelNoStores == null) {
        break missingId;
      }

      id = R.id.loader;
      it.jalvatia.android.ui.common.customviews.DCLoadingView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.sheet_map;
      // sheet_map marks an included layout, so it is fetched as a plain View and then wrapped by
      // IncludeMapBottomSheetBinding.bind.
      View sheetMapView = ViewBindings.findChildViewById(rootView, id);
      if (sheetMapView == null) {
        break missingId;
      }
      IncludeMapBottomSheetBinding sheetMap = IncludeMapBottomSheetBinding.bind(sheetMapView);

      // Both casts throw ClassCastException if the root is not a CoordinatorLayout. The cast root
      // fills both rootView and mapBottomsheetLayout.
      return new FragmentMapBottomsheetBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, map, positionBanner, containerInfoAllStores, allStores, geolocalize, containerNoStores, labelNoStores, loader, sheetMap);
    }
    // Example: if the layout lacks all_stores, the first three lookups succeed and the fourth
    // breaks. The message then ends with the resource name of all_stores, and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the flyer cross-sell fragment layout: a ConstraintLayout root with a banner include, an
 * error state view, a loading include, a masthead and a recycler view. inflate loads the layout
 * detached, optionally adds it to parent, and calls bind. bind looks up all five children in a
 * fixed order and wraps the two included layouts in their own bindings. It throws a
 * NullPointerException naming the first missing id, so a returned binding has every field set.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.MastheadView;
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView;
import it.jalvatia.android.ui.common.layouts.DCRecyclerView;

public final class FragmentFlyerCrossellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included banner layout, built from the view found under
   * crossell_evolution_banner.
   */
  @NonNull
  public final CrossellEvolutionBannerLayoutBinding crossellEvolutionBanner;

  @NonNull
  public final EmptyStateView gridviewLayoutError;

  /**
   * Included loading layout, exposed through its own binding instead of as a plain view.
   */
  @NonNull
  public final EmptyListBinding gridviewLayoutLoading;

  @NonNull
  public final MastheadView gridviewMasthead;

  @NonNull
  public final DCRecyclerView recyclerView;

  private FragmentFlyerCrossellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrossellEvolutionBannerLayoutBinding crossellEvolutionBanner,
      @NonNull EmptyStateView gridviewLayoutError,
      @NonNull EmptyListBinding gridviewLayoutLoading, @NonNull MastheadView gridviewMasthead,
      @NonNull DCRecyclerView recyclerView) {
    this.rootView = rootView;
    this.crossellEvolutionBanner = crossellEvolutionBanner;
    this.gridviewLayoutError = gridviewLayoutError;
    this.gridviewLayoutLoading = gridviewLayoutLoading;
    this.gridviewMasthead = gridviewMasthead;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerCrossellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerCrossellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flyer_crossell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerCrossellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check breaks out of this block on failure, with id set to the view just looked up. The
    // return runs only when all five lookups succeed, so the code after the block is reached only
    // on error.
    missingId: {
      id = R.id.crossell_evolution_banner;
      View crossellEvolutionBanner = ViewBindings.findChildViewById(rootView, id);
      CrossellEvolutionBannerLayoutBinding binding_crossellEvolutionBanner;
      // The nested bind runs as soon as the include is found, before the later lookups. If the
      // banner's own bind throws, that error surfaces ahead of any missing sibling view.
      if (crossellEvolutionBanner != null) {
        binding_crossellEvolutionBanner = CrossellEvolutionBannerLayoutBinding.bind(crossellEvolutionBanner);
      }
      else {
        break missingId;
      }

      id = R.id.gridview_layout_error;
      EmptyStateView gridviewLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLayoutError == null) {
        break missingId;
      }

      id = R.id.gridview_layout_loading;
      View gridviewLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      EmptyListBinding binding_gridviewLayoutLoading;
      if (gridviewLayoutLoading != null) {
        binding_gridviewLayoutLoading = EmptyListBinding.bind(gridviewLayoutLoading);
      }
      else {
        break missingId;
      }

      id = R.id.gridview_masthead;
      MastheadView gridviewMasthead = ViewBindings.findChildViewById(rootView, id);
      if (gridviewMasthead == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      DCRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFlyerCrossellBinding((ConstraintLayout) rootView,
          binding_crossellEvolutionBanner, gridviewLayoutError, binding_gridviewLayoutLoading,
          gridviewMasthead, recyclerView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // failing view. For example, it names gridview_masthead when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the viewer tab screen. Its ConstraintLayout root holds a toolbar, a tab layout, a
 * ViewPager2, loading, empty-state and preview areas, and a bottom-sheet container, plus three
 * nested layouts that are wrapped in their own binding classes. inflate always ends in bind, which
 * walks the children in a fixed order, stops at the first id it cannot find and throws with that
 * id's resource name. The root is exposed twice, through getRoot and as contentLayout, so both
 * refer to the same object.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.webfacile.volantinofacile.R;

import it.jalvatia.android.ui.common.customviews.DCLoadingView;
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView;
import it.jalvatia.android.ui.viewer.landingactivity.adapter.DynamicTabLayout;

public final class ActivityViewerTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of the nested banner layout, built in bind from the child with id
   * banner_info_view, not that view itself.
   */
  @NonNull
  public final BannerInfoBinding bannerInfo;

  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final CoordinatorLayout containerBottomSheet;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DCLoadingView progressBar;

  /**
   * This binding is built from the child with id sheet_product_detail_layout.
   */
  @NonNull
  public final SheetProductDetailBinding sheetProductDetail;

  @NonNull
  public final DynamicTabLayout tabLayout;

  @NonNull
  public final View tabLayoutSeparator;

  /**
   * This binding is built from the child with id toolbar_action_view.
   */
  @NonNull
  public final ToolbarActionBinding toolbarActionView;

  @NonNull
  public final LinearLayout topBannerAdv;

  @NonNull
  public final ConstraintLayout topBannerAdvContainer;

  @NonNull
  public final ImageView topBannerBg;

  /**
   * Filled from the child whose id is R.id.view.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final EmptyStateView viewerEmptyState;

  @NonNull
  public final LinearLayout viewerLoadingLayout;

  @NonNull
  public final FrameLayout viewerPreviewLayout;

  private ActivityViewerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerInfoBinding bannerInfo, @NonNull ComposeView composeDialog,
      @NonNull CoordinatorLayout containerBottomSheet, @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar mainToolbar, @NonNull ViewPager2 pager, @NonNull DCLoadingView progressBar,
      @NonNull SheetProductDetailBinding sheetProductDetail, @NonNull DynamicTabLayout tabLayout,
      @NonNull View tabLayoutSeparator, @NonNull ToolbarActionBinding toolbarActionView,
      @NonNull LinearLayout topBannerAdv, @NonNull ConstraintLayout topBannerAdvContainer,
      @NonNull ImageView topBannerBg, @NonNull View viewDivider,
      @NonNull EmptyStateView viewerEmptyState, @NonNull LinearLayout viewerLoadingLayout,
      @NonNull FrameLayout viewerPreviewLayout) {
    this.rootView = rootView;
    this.bannerInfo = bannerInfo;
    this.composeDialog = composeDialog;
    this.containerBottomSheet = containerBottomSheet;
    this.contentLayout = contentLayout;
    this.mainToolbar = mainToolbar;
    this.pager = pager;
    this.progressBar = progressBar;
    this.sheetProductDetail = sheetProductDetail;
    this.tabLayout = tabLayout;
    this.tabLayoutSeparator = tabLayoutSeparator;
    this.toolbarActionView = toolbarActionView;
    this.topBannerAdv = topBannerAdv;
    this.topBannerAdvContainer = topBannerAdvContainer;
    this.topBannerBg = topBannerBg;
    this.viewDivider = viewDivider;
    this.viewerEmptyState = viewerEmptyState;
    this.viewerLoadingLayout = viewerLoadingLayout;
    this.viewerPreviewLayout = viewerPreviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and the caller must place it in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView below; when
    // attachToParent is true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_viewer_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewerTabBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // The order of the lookups decides which id is reported when several are missing. For example,
    // with both main_toolbar and pager absent, the block breaks at main_toolbar and only that name
    // goes into the message.
    missingId: {
      id = R.id.banner_info_view;
      View bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups,
      // so any exception from BannerInfoBinding.bind propagates before later children are checked.
      BannerInfoBinding bannerInfoBinding = BannerInfoBinding.bind(bannerInfo);

      id = R.id.compose_dialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      id = R.id.container_bottom_sheet;
      CoordinatorLayout containerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomSheet == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself serves as contentLayout, and the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The id constant comes from com.facebook.R, so the layout's progress view must carry that
      // same int value.
      id = com.facebook.R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sheet_product_detail_layout;
      View sheetProductDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetProductDetailLayout == null) {
        break missingId;
      }
      // Like the banner, this nested binding is built right away from the found child, before
      // tab_layout and the later ids are checked.
      SheetProductDetailBinding sheetProductDetailBinding = SheetProductDetailBinding.bind(sheetProductDetailLayout);

      id = R.id.tab_layout;
      DynamicTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_separator;
      View tabLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_action_view;
      View toolbarActionView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionView == null) {
        break missingId;
      }
      ToolbarActionBinding toolbarActionViewBinding = ToolbarActionBinding.bind(toolbarActionView);

      id = R.id.top_banner_adv;
      LinearLayout topBannerAdv = ViewBindings.findChildViewById(rootView, id);
      if (topBannerAdv == null) {
        break missingId;
      }

      id = R.id.top_banner_adv_container;
      ConstraintLayout topBannerAdvContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBannerAdvContainer == null) {
        break missingId;
      }

      id = R.id.top_banner_bg;
      ImageView topBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (topBannerBg == null) {
        break missingId;
      }

      // The child with the generic id view fills the viewDivider field.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewer_empty_state;
      EmptyStateView viewerEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewerEmptyState == null) {
        break missingId;
      }

      id = R.id.viewer_loading_layout;
      LinearLayout viewerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerLoadingLayout == null) {
        break missingId;
      }

      id = R.id.viewer_preview_layout;
      FrameLayout viewerPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerPreviewLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView goes in a second time through
      // contentLayout.
      return new ActivityViewerTabBinding((ConstraintLayout) rootView, bannerInfoBinding,
          composeDialog, containerBottomSheet, contentLayout, mainToolbar, pager, progressBar,
          sheetProductDetailBinding, tabLayout, tabLayoutSeparator, toolbarActionViewBinding,
          topBannerAdv, topBannerAdvContainer, topBannerBg, view, viewerEmptyState,
          viewerLoadingLayout, viewerPreviewLayout);
    }
    // Reached only through a break, so id holds the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

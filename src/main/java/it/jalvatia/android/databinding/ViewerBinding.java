/*
 * Binds the viewer layout, a ConstraintLayout root whose ten required child views become public
 * fields; one of them is an included layout bound through DiscoveryBinding. inflate detaches
 * during inflation and hands the root to bind. bind looks up each view in a fixed order inside a
 * labelled block and records the current id before each lookup. The first null breaks out of the
 * block, and the recorded id is turned into a resource name for the exception, so a returned
 * binding has every field set.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView;

/**
 * Binds viewer: the flyer pager with its page counter, loading and empty states, floating bottom
 * bar, tooltip, discovery overlay and the bottom banner container.
 */
public final class ViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same ConstraintLayout as rootView and is not looked up in bind.
   */
  @NonNull
  public final ConstraintLayout viewerContent;

  /**
   * A nested binding built by DiscoveryBinding.bind from the view with id discovery_layout.
   */
  @NonNull
  public final DiscoveryBinding discoveryLayout;
  @NonNull
  public final FrameLayout pagesContainer;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final EmptyStateView emptyStateView;
  @NonNull
  public final TextView pageCounter;
  @NonNull
  public final TextView viewerSubtitle;
  @NonNull
  public final LinearLayout loadingLayout;
  @NonNull
  public final ComposeView floatingBottomBar;
  @NonNull
  public final ComposeView tooltip;
  @NonNull
  public final FrameLayout adLayout;

  private ViewerBinding(@NonNull ConstraintLayout rootView, @NonNull DiscoveryBinding discoveryLayout, @NonNull FrameLayout pagesContainer, @NonNull ViewPager2 viewPager, @NonNull EmptyStateView emptyStateView, @NonNull TextView pageCounter, @NonNull TextView viewerSubtitle, @NonNull LinearLayout loadingLayout, @NonNull ComposeView floatingBottomBar, @NonNull ComposeView tooltip, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.viewerContent = rootView;
    this.discoveryLayout = discoveryLayout;
    this.pagesContainer = pagesContainer;
    this.viewPager = viewPager;
    this.emptyStateView = emptyStateView;
    this.pageCounter = pageCounter;
    this.viewerSubtitle = viewerSubtitle;
    this.loadingLayout = loadingLayout;
    this.floatingBottomBar = floatingBottomBar;
    this.tooltip = tooltip;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is a detached inflation, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the return inside the block; only a break reaches
    // the exception code below, and at that point id holds the failing lookup.
    missingId: {
      id = R.id.pages_container;
      // ViewBindings.findChildViewById searches the root's descendants but, unlike
      // View.findViewById, skips the root itself.
      FrameLayout pagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesContainer == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.page_counter;
      TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }
      id = R.id.viewer_subtitle;
      TextView viewerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewerSubtitle == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.floating_bottom_bar;
      ComposeView floatingBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomBar == null) {
        break missingId;
      }
      id = R.id.tooltip;
      ComposeView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      id = R.id.discovery_layout;
      // This view is kept as a plain View and handed to DiscoveryBinding.bind at construction
      // rather than stored directly.
      View discoveryLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLayoutRoot == null) {
        break missingId;
      }
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all ten lookups succeed.
      return new ViewerBinding((ConstraintLayout) rootView, DiscoveryBinding.bind(discoveryLayoutRoot), pagesContainer, viewPager, emptyStateView, pageCounter, viewerSubtitle, loadingLayout, floatingBottomBar, tooltip, adLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // loading_layout and ad_layout are both missing, id still holds R.id.loading_layout, because
    // the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

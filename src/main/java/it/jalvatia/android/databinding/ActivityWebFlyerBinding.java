/*
 * Binds the web flyer screen: its root, cast to a CoordinatorLayout, plus three ComposeViews, the
 * fragment container and the WebView found inside it. Here bind uses the root's own findViewById
 * and throws as soon as one ID is missing. The message names the short ID as a fixed string
 * instead of asking the resources. The root is stored twice, so getRoot() returns a plain View
 * while container gives the CoordinatorLayout type.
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
 * Binds activity_web_flyer: the web flyer's store bar, page, bottom bar, tooltip and cross-sell container.
 */
public final class ActivityWebFlyerBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  /**
   * The same object as rootView, typed as CoordinatorLayout.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView contentComposeView;
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbarComposeView;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView tooltipComposeView;
  @NonNull
  public final android.webkit.WebView webView;

  private ActivityWebFlyerBinding(@NonNull android.view.View rootView, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout container, @NonNull androidx.compose.ui.platform.ComposeView contentComposeView, @NonNull android.widget.FrameLayout fragmentContainer, @NonNull androidx.compose.ui.platform.ComposeView toolbarComposeView, @NonNull androidx.compose.ui.platform.ComposeView tooltipComposeView, @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.contentComposeView = contentComposeView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarComposeView = toolbarComposeView;
    this.tooltipComposeView = tooltipComposeView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so root is the CoordinatorLayout itself; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_flyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebFlyerBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // The cast comes first, so a root that is not a CoordinatorLayout throws ClassCastException
    // before any child is searched.
    androidx.coordinatorlayout.widget.CoordinatorLayout container = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;
    // findViewById checks the root itself and then its whole subtree, returning null only when no
    // view has the ID.
    androidx.compose.ui.platform.ComposeView contentComposeView = rootView.findViewById(R.id.content_compose_view);
    if (contentComposeView == null) {
      // The message is a fixed string, so it reads "Missing required view with ID:
      // content_compose_view" without any resource lookup.
      throw new NullPointerException("Missing required view with ID: content_compose_view");
    }
    android.widget.FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: fragment_container");
    }
    androidx.compose.ui.platform.ComposeView toolbarComposeView = rootView.findViewById(R.id.toolbar_compose_view);
    if (toolbarComposeView == null) {
      throw new NullPointerException("Missing required view with ID: toolbar_compose_view");
    }
    androidx.compose.ui.platform.ComposeView tooltipComposeView = rootView.findViewById(R.id.tooltip_compose_view);
    if (tooltipComposeView == null) {
      throw new NullPointerException("Missing required view with ID: tooltip_compose_view");
    }
    android.webkit.WebView webView = rootView.findViewById(R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: web_view");
    }
    // Reached only when all five lookups returned a view, so every field is non-null.
    return new ActivityWebFlyerBinding(rootView, container, contentComposeView, fragmentContainer, toolbarComposeView, tooltipComposeView, webView);
  }
}

/*
 * Binds a page layout whose FrameLayout root holds a FlyerViewTouch, two FrameLayout containers
 * and a DCLoadingView. inflate goes through bind, which looks up the four children in order. It
 * either returns the binding or throws NullPointerException naming the first id it could not find.
 * Only the three-argument inflate exists here.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.webfacile.volantinofacile.R;

import it.jalvatia.android.ui.common.customviews.DCLoadingView;
import it.jalvatia.android.ui.viewer.page.view.FlyerViewTouch;

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlyerViewTouch fragmentPageImage;

  /**
   * Looked up by id fragment_page_marker_container.
   */
  @NonNull
  public final FrameLayout pageMarkerContainer;

  /**
   * Looked up by id fragment_page_tag_rl.
   */
  @NonNull
  public final FrameLayout pageTagLayout;

  @NonNull
  public final DCLoadingView progressBar;

  private FragmentPageBinding(@NonNull FrameLayout rootView,
      @NonNull FlyerViewTouch fragmentPageImage, @NonNull FrameLayout pageMarkerContainer,
      @NonNull FrameLayout pageTagLayout, @NonNull DCLoadingView progressBar) {
    this.rootView = rootView;
    this.fragmentPageImage = fragmentPageImage;
    this.pageMarkerContainer = pageMarkerContainer;
    this.pageTagLayout = pageTagLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.fragment_page_image;
      FlyerViewTouch fragmentPageImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageImage == null) {
        break missingId;
      }

      id = R.id.fragment_page_marker_container;
      FrameLayout pageMarkerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageMarkerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_page_tag_rl;
      FrameLayout pageTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageTagLayout == null) {
        break missingId;
      }

      // The progress id comes from com.facebook.R, so the layout's view must use that int value.
      id = com.facebook.R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPageBinding((FrameLayout) rootView, fragmentPageImage, pageMarkerContainer,
          pageTagLayout, progressBar);
    }
    // Example: if fragment_page_image and fragment_page_tag_rl both exist but
    // fragment_page_marker_container does not, the block breaks at the second lookup and the
    // message names the marker container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the discovery layout, a FrameLayout holding an arrow image and a close image. inflate
 * creates the tree, and bind looks up both images. It returns the binding only when each is found,
 * and otherwise throws with the name of the first absent id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;

/**
 * Binds discovery: the clipping hint over the viewer, its arrow and close button.
 */
public final class DiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView discoveryArrow;

  @NonNull
  public final ImageView discoveryClose;

  private DiscoveryBinding(@NonNull FrameLayout rootView, @NonNull ImageView discoveryArrow, @NonNull ImageView discoveryClose) {
    this.rootView = rootView;
    this.discoveryArrow = discoveryArrow;
    this.discoveryClose = discoveryClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done by hand below so the inflater
    // returns this layout's root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow first, then close; a missing arrow breaks out before the close image is
    // searched.
    missingId: {
      id = R.id.discovery_arrow;
      ImageView discoveryArrow = ViewBindings.findChildViewById(rootView, id);
      if (discoveryArrow == null) {
        break missingId;
      }
      id = R.id.discovery_close;
      ImageView discoveryClose = ViewBindings.findChildViewById(rootView, id);
      if (discoveryClose == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; the root must be a FrameLayout or the cast throws.
      return new DiscoveryBinding((FrameLayout) rootView, discoveryArrow, discoveryClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

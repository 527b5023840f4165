/*
 * Binds the banner layout whose ConstraintLayout root is exposed twice, as the private root and as
 * crosselEvolutionLayout. Alongside it are the close button, the cover and info views of the next
 * flyer, and a touchable area. bind checks the four child ids in a fixed order and stops at the
 * first missing one, so only that id shows in the exception. Only the three-argument inflate
 * exists, so callers always choose the parent and whether to attach.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds crossell_evolution_banner_layout, the banner proposing the next flyer: its root is crosselEvolutionLayout.
 */
public final class CrossellEvolutionBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes both from the single root view.
   */
  @NonNull
  public final ConstraintLayout crosselEvolutionLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView nextFlyerCover;

  @NonNull
  public final TextView nextFlyerInfo;

  @NonNull
  public final View touchableLayout;

  private CrossellEvolutionBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout crosselEvolutionLayout, @NonNull ImageView closeBtn, @NonNull ImageView nextFlyerCover, @NonNull TextView nextFlyerInfo, @NonNull View touchableLayout) {
    this.rootView = rootView;
    this.crosselEvolutionLayout = crosselEvolutionLayout;
    this.closeBtn = closeBtn;
    this.nextFlyerCover = nextFlyerCover;
    this.nextFlyerInfo = nextFlyerInfo;
    this.touchableLayout = touchableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossellEvolutionBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params; attaching happens below so bind receives the
    // inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.crossell_evolution_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossellEvolutionBannerLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // ahead of any missing-id check.
    ConstraintLayout crosselEvolutionLayout = (ConstraintLayout) rootView;
    // A missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.next_flyer_cover;
      ImageView nextFlyerCover = ViewBindings.findChildViewById(rootView, id);
      if (nextFlyerCover == null) {
        break missingId;
      }

      id = R.id.next_flyer_info;
      TextView nextFlyerInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextFlyerInfo == null) {
        break missingId;
      }

      id = R.id.touchable_layout;
      View touchableLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchableLayout == null) {
        break missingId;
      }

      // The root is cast again here; both arguments refer to the same view.
      return new CrossellEvolutionBannerLayoutBinding((ConstraintLayout) rootView, crosselEvolutionLayout, closeBtn, nextFlyerCover, nextFlyerInfo, touchableLayout);
    }
    // Turns the remembered id into its full resource name. For example, if close_btn is absent,
    // the block stops at its first lookup and the message carries the name of R.id.close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

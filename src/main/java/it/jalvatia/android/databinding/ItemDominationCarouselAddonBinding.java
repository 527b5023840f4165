/*
 * Gives typed access to the addon item that hosts a ViewPager2 inside a FrameLayout. inflate
 * parses R.layout.item_domination_carousel_addon and defers to bind. bind casts the root, finds
 * domination_pager and throws if that pager is absent. The binding only holds references; the
 * pager's adapter and pages are set elsewhere.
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
 * Binds item_domination_carousel_addon: domination carousel of pages.
 */
public final class ItemDominationCarouselAddonBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemDominationCarouselAddonRoot;
  /**
   * bind assigns its lookup to this type, so the view with id domination_pager must be a
   * ViewPager2.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 dominationPager;

  private ItemDominationCarouselAddonBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemDominationCarouselAddonRoot, @NonNull androidx.viewpager2.widget.ViewPager2 dominationPager) {
    this.rootView = rootView;
    this.itemDominationCarouselAddonRoot = itemDominationCarouselAddonRoot;
    this.dominationPager = dominationPager;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDominationCarouselAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is returned detached, with no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDominationCarouselAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for LayoutParams only, so the returned root stays unattached until addView.
    View root = inflater.inflate(R.layout.item_domination_carousel_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDominationCarouselAddonBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemDominationCarouselAddonRoot = (android.widget.FrameLayout) rootView;
    androidx.viewpager2.widget.ViewPager2 dominationPager = rootView.findViewById(R.id.domination_pager);
    // The message uses the plain id name domination_pager, not a full resource name.
    if (dominationPager == null) {
      throw new NullPointerException("Missing required view with ID: domination_pager");
    }
    return new ItemDominationCarouselAddonBinding(rootView, itemDominationCarouselAddonRoot, dominationPager);
  }
}

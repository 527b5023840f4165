/*
 * Wraps one story-group bubble: a LinearLayout root with a logo frame, a nested logo binding, a
 * premium icon and a name label. bind checks the required children in a fixed order and throws
 * NullPointerException at the first missing one, naming it by its short id. The root is exposed
 * twice, through getRoot and through itemStoryGroupRoot, and both hold the same object.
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
 * Binds item_story_group: story group bubble.
 */
public final class ItemStoryGroupBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final android.widget.LinearLayout itemStoryGroupRoot;
  @NonNull
  public final android.widget.FrameLayout storyGroupLogoFrame;
  /**
   * Nested binding built by IncludeStoryGroupLogoBinding.bind from the view with id logo, giving
   * access to that included layout's children through this field.
   */
  @NonNull
  public final IncludeStoryGroupLogoBinding logo;
  @NonNull
  public final android.widget.ImageView premiumIcon;
  @NonNull
  public final android.widget.TextView name;

  private ItemStoryGroupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemStoryGroupRoot, @NonNull android.widget.FrameLayout storyGroupLogoFrame, @NonNull IncludeStoryGroupLogoBinding logo, @NonNull android.widget.ImageView premiumIcon, @NonNull android.widget.TextView name) {
    this.rootView = rootView;
    this.itemStoryGroupRoot = itemStoryGroupRoot;
    this.storyGroupLogoFrame = storyGroupLogoFrame;
    this.logo = logo;
    this.premiumIcon = premiumIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the returned root has no parent yet and the caller must add it;
    // with true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_story_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryGroupBinding bind(@NonNull View view) {
    // The cast comes before any lookup, so a view that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemStoryGroupRoot = (android.widget.LinearLayout) rootView;
    // findViewById searches the root and its whole subtree, so a matching id anywhere below
    // satisfies the check.
    android.widget.FrameLayout storyGroupLogoFrame = rootView.findViewById(R.id.story_group_logo_frame);
    if (storyGroupLogoFrame == null) {
      throw new NullPointerException("Missing required view with ID: story_group_logo_frame");
    }
    // Fetched as a plain View because only the nested binding needs its real type; any exception
    // from that nested bind propagates from here, before premium_icon is checked.
    View logoView = rootView.findViewById(R.id.logo);
    if (logoView == null) {
      throw new NullPointerException("Missing required view with ID: logo");
    }
    IncludeStoryGroupLogoBinding logo = IncludeStoryGroupLogoBinding.bind(logoView);
    android.widget.ImageView premiumIcon = rootView.findViewById(R.id.premium_icon);
    if (premiumIcon == null) {
      throw new NullPointerException("Missing required view with ID: premium_icon");
    }
    // Last of the four checks; the binding is built only once every lookup has returned a view.
    android.widget.TextView name = rootView.findViewById(R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: name");
    }
    return new ItemStoryGroupBinding(rootView, itemStoryGroupRoot, storyGroupLogoFrame, logo, premiumIcon, name);
  }
}

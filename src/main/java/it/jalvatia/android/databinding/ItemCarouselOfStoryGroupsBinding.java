/*
 * Gives typed access to the views of the story-group carousel item layout. Both inflate overloads
 * parse R.layout.item_carousel_of_story_groups and pass the root to bind. bind casts that root to
 * FrameLayout, looks up the story_groups_list RecyclerView inside it, and throws at once if that
 * view is absent. The returned object holds only final view references and no other state.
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
 * Binds item_carousel_of_story_groups: carousel of story groups.
 */
public final class ItemCarouselOfStoryGroupsBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemCarouselOfStoryGroupsRoot;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView storyGroupsList;

  /**
   * Only bind calls this, and it passes the same FrameLayout as both rootView and
   * itemCarouselOfStoryGroupsRoot.
   */
  private ItemCarouselOfStoryGroupsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemCarouselOfStoryGroupsRoot, @NonNull androidx.recyclerview.widget.RecyclerView storyGroupsList) {
    this.rootView = rootView;
    this.itemCarouselOfStoryGroupsRoot = itemCarouselOfStoryGroupsRoot;
    this.storyGroupsList = storyGroupsList;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfStoryGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfStoryGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies its LayoutParams here, and attaching happens separately
    // below. So attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_carousel_of_story_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfStoryGroupsBinding bind(@NonNull View view) {
    // Throws ClassCastException when the given view is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemCarouselOfStoryGroupsRoot = (android.widget.FrameLayout) rootView;
    // findViewById checks the root itself first, then its descendants, and returns the first
    // match.
    androidx.recyclerview.widget.RecyclerView storyGroupsList = rootView.findViewById(R.id.story_groups_list);
    if (storyGroupsList == null) {
      throw new NullPointerException("Missing required view with ID: story_groups_list");
    }
    return new ItemCarouselOfStoryGroupsBinding(rootView, itemCarouselOfStoryGroupsRoot, storyGroupsList);
  }
}

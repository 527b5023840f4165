/*
 * Gives typed, non-null access to the views of the story page layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands its root to bind. bind casts that root and
 * checks twelve ids one after another, throwing on the first absent one. It then passes every view
 * to the private constructor. The same ConstraintLayout is exposed both through getRoot and
 * through storyLayout, so code may use either.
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
 * Binds fragment_story: one story page, its resource box, overlay texts and CTA.
 */
public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout storyLayout;
  @NonNull
  public final android.view.View headerPlaceholder;
  @NonNull
  public final android.widget.FrameLayout layoutResource;
  /**
   * Player view from ExoPlayer's UI module; this class only stores the reference and configures
   * nothing on it.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView videoView;
  @NonNull
  public final android.view.View overlayBackground;
  @NonNull
  public final android.widget.LinearLayout overlayLayout;
  @NonNull
  public final android.widget.TextView overlayTitle;
  @NonNull
  public final android.widget.TextView overlaySubtitle;
  @NonNull
  public final android.widget.LinearLayout emptyStateLayout;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.FrameLayout storyCtaBottomLayout;
  @NonNull
  public final android.widget.Button storyCtaBottom;
  @NonNull
  public final android.view.View bottomSafeArea;

  /**
   * Called only from bind, with values that have each passed a null check.
   */
  private FragmentStoryBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout storyLayout, @NonNull android.view.View headerPlaceholder, @NonNull android.widget.FrameLayout layoutResource, @NonNull com.google.android.exoplayer2.ui.StyledPlayerView videoView, @NonNull android.view.View overlayBackground, @NonNull android.widget.LinearLayout overlayLayout, @NonNull android.widget.TextView overlayTitle, @NonNull android.widget.TextView overlaySubtitle, @NonNull android.widget.LinearLayout emptyStateLayout, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.FrameLayout storyCtaBottomLayout, @NonNull android.widget.Button storyCtaBottom, @NonNull android.view.View bottomSafeArea) {
    this.rootView = rootView;
    this.storyLayout = storyLayout;
    this.headerPlaceholder = headerPlaceholder;
    this.layoutResource = layoutResource;
    this.videoView = videoView;
    this.overlayBackground = overlayBackground;
    this.overlayLayout = overlayLayout;
    this.overlayTitle = overlayTitle;
    this.overlaySubtitle = overlaySubtitle;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.storyCtaBottomLayout = storyCtaBottomLayout;
    this.storyCtaBottom = storyCtaBottom;
    this.bottomSafeArea = bottomSafeArea;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root's layout_ attributes then get no
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the story layout root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View view) {
    // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any id is checked.
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    // The root of the layout.
    androidx.constraintlayout.widget.ConstraintLayout storyLayout = rootView;
    // findViewById tests the root itself and then searches depth-first, returning the first view
    // with the id. A duplicate id earlier in the tree would therefore be bound in place of the
    // intended view.
    android.view.View headerPlaceholder = rootView.findViewById(R.id.header_placeholder);
    if (headerPlaceholder == null) {
      // The first missing id ends the method and later ids are never checked, so fixing one
      // absence can reveal the next on the following run.
      throw new NullPointerException("Missing required view with ID: header_placeholder");
    }
    android.widget.FrameLayout layoutResource = rootView.findViewById(R.id.layout_resource);
    if (layoutResource == null) {
      throw new NullPointerException("Missing required view with ID: layout_resource");
    }
    // The declared type must match the view in the layout; a mismatch throws ClassCastException at
    // this assignment, not the NullPointerException used for absence.
    com.google.android.exoplayer2.ui.StyledPlayerView videoView = rootView.findViewById(R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: video_view");
    }
    android.view.View overlayBackground = rootView.findViewById(R.id.overlay_background);
    if (overlayBackground == null) {
      throw new NullPointerException("Missing required view with ID: overlay_background");
    }
    android.widget.LinearLayout overlayLayout = rootView.findViewById(R.id.overlay_layout);
    if (overlayLayout == null) {
      throw new NullPointerException("Missing required view with ID: overlay_layout");
    }
    android.widget.TextView overlayTitle = rootView.findViewById(R.id.overlay_title);
    if (overlayTitle == null) {
      throw new NullPointerException("Missing required view with ID: overlay_title");
    }
    android.widget.TextView overlaySubtitle = rootView.findViewById(R.id.overlay_subtitle);
    if (overlaySubtitle == null) {
      throw new NullPointerException("Missing required view with ID: overlay_subtitle");
    }
    android.widget.LinearLayout emptyStateLayout = rootView.findViewById(R.id.empty_state_layout);
    if (emptyStateLayout == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_layout");
    }
    android.widget.ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: progress_bar");
    }
    android.widget.FrameLayout storyCtaBottomLayout = rootView.findViewById(R.id.story_cta_bottom_layout);
    if (storyCtaBottomLayout == null) {
      throw new NullPointerException("Missing required view with ID: story_cta_bottom_layout");
    }
    android.widget.Button storyCtaBottom = rootView.findViewById(R.id.story_cta_bottom);
    if (storyCtaBottom == null) {
      throw new NullPointerException("Missing required view with ID: story_cta_bottom");
    }
    android.view.View bottomSafeArea = rootView.findViewById(R.id.bottom_safe_area);
    if (bottomSafeArea == null) {
      throw new NullPointerException("Missing required view with ID: bottom_safe_area");
    }
    // Every argument has passed its check, which is what lets each field carry @NonNull without
    // callers testing it.
    return new FragmentStoryBinding(rootView, storyLayout, headerPlaceholder, layoutResource, videoView, overlayBackground, overlayLayout, overlayTitle, overlaySubtitle, emptyStateLayout, progressBar, storyCtaBottomLayout, storyCtaBottom, bottomSafeArea);
  }
}

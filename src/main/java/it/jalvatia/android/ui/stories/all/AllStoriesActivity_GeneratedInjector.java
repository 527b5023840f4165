/*
 * Hilt entry point for activity injection; the activity component implements it.
 */
package it.jalvatia.android.ui.stories.all;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_AllStoriesActivity injects AllStoriesActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = AllStoriesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AllStoriesActivity_GeneratedInjector {
  /**
   * Called once per activity instance, from Hilt_AllStoriesActivity.inject() after its injected
   * flag is set.
   */
  void injectAllStoriesActivity(AllStoriesActivity allStoriesActivity);
}

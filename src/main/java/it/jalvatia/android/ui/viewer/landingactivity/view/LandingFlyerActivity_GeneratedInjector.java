/*
 * Declares the single method through which Hilt's activity component injects LandingFlyerActivity.
 * @InstallIn places it in that component, and @OriginatingElement ties it to the activity class.
 */
package it.jalvatia.android.ui.viewer.landingactivity.view;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_LandingFlyerActivity injects LandingFlyerActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = LandingFlyerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LandingFlyerActivity_GeneratedInjector {
  void injectLandingFlyerActivity(LandingFlyerActivity landingFlyerActivity);
}

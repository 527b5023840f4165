/*
 * Installed in ActivityComponent, so the single inject method lives on the activity-level
 * component and fills SplashSequentialActivity's injected members with the bindings visible at
 * that scope.
 */
package it.jalvatia.android.ui.splashsequantial;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SplashSequentialActivity injects SplashSequentialActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = SplashSequentialActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashSequentialActivity_GeneratedInjector {
  void injectSplashSequentialActivity(SplashSequentialActivity splashSequentialActivity);
}

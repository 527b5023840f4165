/*
 * Declares for Hilt's activity component the one method that fills CpLandingActivity's injected
 * members; OriginatingElement ties this interface to that activity.
 */
package it.jalvatia.android.ui.cardplus;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_CpLandingActivity injects CpLandingActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = CpLandingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CpLandingActivity_GeneratedInjector {
  /**
   * Takes the activity instance itself, so members are set on it in place and nothing is returned.
   */
  void injectCpLandingActivity(CpLandingActivity cpLandingActivity);
}

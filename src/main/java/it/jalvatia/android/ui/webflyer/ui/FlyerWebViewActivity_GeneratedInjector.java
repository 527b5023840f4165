/*
 * Hilt installs this interface in the activity component, which then supplies the method that
 * fills FlyerWebViewActivity's injected members.
 */
package it.jalvatia.android.ui.webflyer.ui;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_FlyerWebViewActivity injects FlyerWebViewActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = FlyerWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FlyerWebViewActivity_GeneratedInjector {
  /**
   * Reached from inject() when the activity's context becomes available, and at most once per
   * instance.
   */
  void injectFlyerWebViewActivity(FlyerWebViewActivity flyerWebViewActivity);
}

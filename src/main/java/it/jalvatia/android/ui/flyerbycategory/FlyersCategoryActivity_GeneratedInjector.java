/*
 * Installed in ActivityComponent, so injection uses the bindings the activity component can see;
 * @OriginatingElement ties this interface to FlyersCategoryActivity.
 */
package it.jalvatia.android.ui.flyerbycategory;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_FlyersCategoryActivity injects FlyersCategoryActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = FlyersCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FlyersCategoryActivity_GeneratedInjector {
  void injectFlyersCategoryActivity(FlyersCategoryActivity flyersCategoryActivity);
}

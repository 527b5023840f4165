package it.jalvatia.android.ui.preferredretailers.wrap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_WrapPreferredRetailersActivity injects WrapPreferredRetailersActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = WrapPreferredRetailersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WrapPreferredRetailersActivity_GeneratedInjector {
  void injectWrapPreferredRetailersActivity(WrapPreferredRetailersActivity wrapPreferredRetailersActivity);
}

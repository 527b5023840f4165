/*
 * Hilt entry point for fragment injection; the fragment component implements it.
 */
package it.jalvatia.android.ui.viewer.crossell;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_FlyerCrossSellFragment injects FlyerCrossSellFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = FlyerCrossSellFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FlyerCrossSellFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields, through FlyerCrossSellFragment_MembersInjector.
   */
  void injectFlyerCrossSellFragment(FlyerCrossSellFragment flyerCrossSellFragment);
}

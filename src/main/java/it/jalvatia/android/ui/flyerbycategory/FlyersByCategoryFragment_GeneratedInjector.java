/*
 * Installed in FragmentComponent, so injection uses the bindings that the fragment component can
 * see; @OriginatingElement ties this interface to FlyersByCategoryFragment.
 */
package it.jalvatia.android.ui.flyerbycategory;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_FlyersByCategoryFragment injects FlyersByCategoryFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = FlyersByCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FlyersByCategoryFragment_GeneratedInjector {
  /**
   * Takes the concrete fragment type, which is why the Hilt base casts itself before calling.
   */
  void injectFlyersByCategoryFragment(FlyersByCategoryFragment flyersByCategoryFragment);
}

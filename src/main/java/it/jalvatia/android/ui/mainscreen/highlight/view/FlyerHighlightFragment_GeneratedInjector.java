/*
 * Declares, in the fragment component, the one method that fills FlyerHighlightFragment's injected
 * fields.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_FlyerHighlightFragment injects FlyerHighlightFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = FlyerHighlightFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FlyerHighlightFragment_GeneratedInjector {
  void injectFlyerHighlightFragment(FlyerHighlightFragment flyerHighlightFragment);
}

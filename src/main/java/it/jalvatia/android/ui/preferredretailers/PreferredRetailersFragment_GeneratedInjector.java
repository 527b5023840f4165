/*
 * Installed in the fragment component, so that component can fill the fragment's injected members;
 * the call comes once, from the first onAttach, guarded by the injected flag.
 */
package it.jalvatia.android.ui.preferredretailers;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_PreferredRetailersFragment injects PreferredRetailersFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = PreferredRetailersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PreferredRetailersFragment_GeneratedInjector {
  /**
   * Receives the fragment itself, cast from its base class, and sets its injected fields.
   */
  void injectPreferredRetailersFragment(PreferredRetailersFragment preferredRetailersFragment);
}

/*
 * Hilt installs this interface in the fragment component; calling its single method fills the
 * fragment's injected members.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ChooseRetailersFragment injects ChooseRetailersFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = ChooseRetailersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChooseRetailersFragment_GeneratedInjector {
  /**
   * Called at most once per fragment, because the base class guards it with its injected flag.
   */
  void injectChooseRetailersFragment(ChooseRetailersFragment chooseRetailersFragment);
}

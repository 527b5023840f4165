/*
 * Exposes KeyModule.provide() as a Dagger Factory of the key string. The factory has no state, so
 * create() hands out a single instance that the holder class builds on first use. Every path goes
 * through the static provide(), which rejects a null from the module before the component can use
 * it.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key string that registers OnBoardingSearchRetailersScreenViewModel in Hilt's view-model key set.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnBoardingSearchRetailersScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingSearchRetailersScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

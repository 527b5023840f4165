/*
 * Wraps KeyModule.provide() as a Dagger Factory, so the component can pull the key string on
 * demand. The factory holds no state, so one shared instance is used; the holder class creates it
 * lazily on the first create(). The static provide() passes the string through a not-null check,
 * so a null from the module would fail at injection time.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key string that registers StepOneOnboardingPreferredRetailerScreenViewModel in Hilt's view-model key set.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies PreferredRetailersPreference to a Dagger graph from the held PreferredRetailerModule.
 * The get method forwards to the static provide method, which calls the module and rejects a null
 * result.
 */
package it.jalvatia.android.di.preferredretailer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersPreference;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory implements Factory<PreferredRetailersPreference> {
  private final PreferredRetailerModule module;

  public PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory(
      PreferredRetailerModule module) {
    this.module = module;
  }

  // Each call reaches the module again, since this factory stores no instance; any sharing comes
  // from the module method.
  @Override
  public PreferredRetailersPreference get() {
    return providePreferredRetailersPreference(module);
  }

  public static PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory create(
      PreferredRetailerModule module) {
    return new PreferredRetailerModule_ProvidePreferredRetailersPreferenceFactory(module);
  }

  // Usable without a factory instance; a null result from the module raises NullPointerException.
  public static PreferredRetailersPreference providePreferredRetailersPreference(
      PreferredRetailerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferredRetailersPreference());
  }
}

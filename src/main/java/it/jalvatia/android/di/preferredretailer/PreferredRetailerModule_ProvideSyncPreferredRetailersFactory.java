/*
 * Supplies SyncPreferredRetailers, which the turn-on-all-notifications binding takes as a
 * dependency. get() resolves the ImpressionIdentifier and the PreferredRetailerRepository and
 * passes them to the module, which must not return null. The qualifier metadata records
 * OnboardingOriginImpressionId, the same qualifier listed for the remove binding.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.core.sftracker.ImpressionIdentifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.preferredretailer.OnboardingOriginImpressionId")
@DaggerGenerated
public final class PreferredRetailerModule_ProvideSyncPreferredRetailersFactory implements Factory<SyncPreferredRetailers> {
  private final PreferredRetailerModule module;

  /**
   * Asked on each get(); the factory holds only the provider, never an identifier value.
   */
  private final Provider<ImpressionIdentifier> identifierProvider;

  private final Provider<PreferredRetailerRepository> repositoryProvider;

  public PreferredRetailerModule_ProvideSyncPreferredRetailersFactory(PreferredRetailerModule module, Provider<ImpressionIdentifier> identifierProvider, Provider<PreferredRetailerRepository> repositoryProvider) {
    this.module = module;
    this.identifierProvider = identifierProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncPreferredRetailers get() {
    // Identifier is resolved before repository, matching the parameter order of the static method.
    return provideSyncPreferredRetailers(module, identifierProvider.get(), repositoryProvider.get());
  }

  public static PreferredRetailerModule_ProvideSyncPreferredRetailersFactory create(PreferredRetailerModule module, Provider<ImpressionIdentifier> identifierProvider, Provider<PreferredRetailerRepository> repositoryProvider) {
    return new PreferredRetailerModule_ProvideSyncPreferredRetailersFactory(module, identifierProvider, repositoryProvider);
  }

  /**
   * Static entry for callers that already hold both values; a null from the module still throws
   * NullPointerException.
   */
  public static SyncPreferredRetailers provideSyncPreferredRetailers(PreferredRetailerModule instance, ImpressionIdentifier identifier, PreferredRetailerRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncPreferredRetailers(identifier, repository));
  }
}

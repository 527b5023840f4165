/*
 * Supplies TurnOnAllNotificationsUseCase from the PreferredRetailerRepository, the CountryManager
 * and a SyncPreferredRetailers. When the graph serves the last one through the sync binding, each
 * get() here also resolves that binding's identifier and repository. get() asks the three
 * providers in order and hands the values, with the module, to the static provide method, which
 * throws on a null result. No qualifier is recorded and the scope metadata is empty.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.location.country.CountryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory implements Factory<TurnOnAllNotificationsUseCase> {
  private final PreferredRetailerModule module;

  private final Provider<PreferredRetailerRepository> repositoryProvider;

  private final Provider<CountryManager> countryManagerProvider;

  /**
   * Asked on every get(). If SyncPreferredRetailers is unscoped, each use case gets its own
   * instance rather than a shared one.
   */
  private final Provider<SyncPreferredRetailers> syncPreferredRetailersProvider;

  public PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory(PreferredRetailerModule module, Provider<PreferredRetailerRepository> repositoryProvider, Provider<CountryManager> countryManagerProvider, Provider<SyncPreferredRetailers> syncPreferredRetailersProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.syncPreferredRetailersProvider = syncPreferredRetailersProvider;
  }

  @Override
  public TurnOnAllNotificationsUseCase get() {
    // The three providers are asked in the order repository, country manager, sync. If any of them
    // throws, the call stops before the module runs.
    return provideTurnOnAllNotificationsUseCase(module, repositoryProvider.get(), countryManagerProvider.get(), syncPreferredRetailersProvider.get());
  }

  public static PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory create(PreferredRetailerModule module, Provider<PreferredRetailerRepository> repositoryProvider, Provider<CountryManager> countryManagerProvider, Provider<SyncPreferredRetailers> syncPreferredRetailersProvider) {
    return new PreferredRetailerModule_ProvideTurnOnAllNotificationsUseCaseFactory(module, repositoryProvider, countryManagerProvider, syncPreferredRetailersProvider);
  }

  public static TurnOnAllNotificationsUseCase provideTurnOnAllNotificationsUseCase(PreferredRetailerModule instance, PreferredRetailerRepository repository, CountryManager countryManager, SyncPreferredRetailers syncPreferredRetailers) {
    return Preconditions.checkNotNullFromProvides(instance.provideTurnOnAllNotificationsUseCase(repository, countryManager, syncPreferredRetailers));
  }
}

/*
 * Builds GetAllPreferredRetailersUseCase for a Dagger graph from the application Context, a
 * FlyerServiceDao, a PreferredRetailerRepository, a CountryManager and the held
 * PreferredRetailerModule. On each get, the four providers are resolved left to right. Their
 * values are passed to the static provide method, which calls the module and rejects a null
 * result. Nothing is cached, so every get repeats the provider lookups.
 */
package it.jalvatia.android.di.preferredretailer;

import android.content.Context;

import com.melretec.location.country.CountryManager;
import com.melretec.networking.service.flyer.FlyerServiceDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase;

import javax.inject.Provider;

/**
 * Only the Context is qualified, as the application context; the DAO, repository and country
 * manager use their unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory implements Factory<GetAllPreferredRetailersUseCase> {
  private final PreferredRetailerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FlyerServiceDao> flyerServiceDaoProvider;

  // The repository is requested by its interface type, so the binding that satisfies it decides
  // which implementation the use case receives.
  private final Provider<PreferredRetailerRepository> repositoryProvider;

  private final Provider<CountryManager> managerProvider;

  public PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<FlyerServiceDao> flyerServiceDaoProvider,
      Provider<PreferredRetailerRepository> repositoryProvider,
      Provider<CountryManager> managerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.flyerServiceDaoProvider = flyerServiceDaoProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  // If a provider throws, for example the FlyerServiceDao provider, the repository and
  // CountryManager providers that follow it are not called and no use case is built.
  @Override
  public GetAllPreferredRetailersUseCase get() {
    return provideGetAllPreferredRetailersUseCase(module, contextProvider.get(), flyerServiceDaoProvider.get(), repositoryProvider.get(), managerProvider.get());
  }

  public static PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory create(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<FlyerServiceDao> flyerServiceDaoProvider,
      Provider<PreferredRetailerRepository> repositoryProvider,
      Provider<CountryManager> managerProvider) {
    return new PreferredRetailerModule_ProvideGetAllPreferredRetailersUseCaseFactory(module, contextProvider, flyerServiceDaoProvider, repositoryProvider, managerProvider);
  }

  // Takes already resolved dependencies in the same order as get; a null result from the module
  // raises NullPointerException.
  public static GetAllPreferredRetailersUseCase provideGetAllPreferredRetailersUseCase(
      PreferredRetailerModule instance, Context context, FlyerServiceDao dao,
      PreferredRetailerRepository repository, CountryManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllPreferredRetailersUseCase(context, dao, repository, manager));
  }
}

/*
 * Builds AddPreferredRetailerUseCase for a Dagger graph from four dependencies and the held
 * PreferredRetailerModule. Each get resolves the Context, ImpressionIdentifier,
 * PreferredRetailerRepository and CountryManager from their providers in that order. It then
 * passes them to the static provide method, which calls the module and rejects a null result.
 * Because nothing is cached, every get resolves all four providers again.
 */
package it.jalvatia.android.di.preferredretailer;

import android.content.Context;

import com.melretec.core.sftracker.ImpressionIdentifier;
import com.melretec.location.country.CountryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase;

import javax.inject.Provider;

/**
 * Two qualifiers apply: the Context must be the application context, and the ImpressionIdentifier
 * must be the one bound under OnboardingOriginImpressionId rather than any other identifier
 * binding.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "it.jalvatia.android.di.preferredretailer.OnboardingOriginImpressionId"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory implements Factory<AddPreferredRetailerUseCase> {
  private final PreferredRetailerModule module;

  private final Provider<Context> contextProvider;

  // Holds the onboarding-origin identifier binding, which the factory in this package for
  // OnboardingOriginImpressionId supplies; the PreferredRetailerId binding has the same type and
  // is a different value.
  private final Provider<ImpressionIdentifier> identifierProvider;

  private final Provider<PreferredRetailerRepository> repositoryProvider;

  private final Provider<CountryManager> managerProvider;

  public PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<ImpressionIdentifier> identifierProvider,
      Provider<PreferredRetailerRepository> repositoryProvider,
      Provider<CountryManager> managerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.identifierProvider = identifierProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  // Java evaluates the arguments left to right, so if an earlier provider throws, for example the
  // Context one, the later providers are never called and the module is not reached.
  @Override
  public AddPreferredRetailerUseCase get() {
    return provideAddPreferredRetailerUseCase(module, contextProvider.get(), identifierProvider.get(), repositoryProvider.get(), managerProvider.get());
  }

  public static PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory create(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<ImpressionIdentifier> identifierProvider,
      Provider<PreferredRetailerRepository> repositoryProvider,
      Provider<CountryManager> managerProvider) {
    return new PreferredRetailerModule_ProvideAddPreferredRetailerUseCaseFactory(module, contextProvider, identifierProvider, repositoryProvider, managerProvider);
  }

  // Takes already resolved dependencies; if the module returns null, NullPointerException is
  // thrown instead of a null use case.
  public static AddPreferredRetailerUseCase provideAddPreferredRetailerUseCase(
      PreferredRetailerModule instance, Context context, ImpressionIdentifier identifier,
      PreferredRetailerRepository repository, CountryManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddPreferredRetailerUseCase(context, identifier, repository, manager));
  }
}

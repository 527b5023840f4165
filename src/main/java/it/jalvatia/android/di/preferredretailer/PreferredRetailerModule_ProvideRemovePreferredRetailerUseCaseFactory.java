/*
 * Supplies RemovePreferredRetailerUseCase from three dependencies: an ImpressionIdentifier, the
 * PreferredRetailerRepository and the CountryManager. get() resolves each from its provider and
 * hands them, with PreferredRetailerModule, to the static provide method. That method calls the
 * module and throws on a null result. The qualifier metadata records OnboardingOriginImpressionId
 * as part of this binding, the qualifier its file describes as the onboarding's
 * ImpressionIdentifier.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.core.sftracker.ImpressionIdentifier;
import com.melretec.location.country.CountryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.preferredretailer.OnboardingOriginImpressionId")
@DaggerGenerated
public final class PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory implements Factory<RemovePreferredRetailerUseCase> {
  private final PreferredRetailerModule module;

  /**
   * Resolved at each get(). The factory keeps no identifier, so whichever binding backs this
   * provider decides what arrives.
   */
  private final Provider<ImpressionIdentifier> identifierProvider;

  private final Provider<PreferredRetailerRepository> repositoryProvider;

  private final Provider<CountryManager> countryManagerProvider;

  public PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory(PreferredRetailerModule module, Provider<ImpressionIdentifier> identifierProvider, Provider<PreferredRetailerRepository> repositoryProvider, Provider<CountryManager> countryManagerProvider) {
    this.module = module;
    this.identifierProvider = identifierProvider;
    this.repositoryProvider = repositoryProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public RemovePreferredRetailerUseCase get() {
    // Providers are asked in argument order, identifier first. If any provider throws, the call
    // stops before the module runs.
    return provideRemovePreferredRetailerUseCase(module, identifierProvider.get(), repositoryProvider.get(), countryManagerProvider.get());
  }

  public static PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory create(PreferredRetailerModule module, Provider<ImpressionIdentifier> identifierProvider, Provider<PreferredRetailerRepository> repositoryProvider, Provider<CountryManager> countryManagerProvider) {
    return new PreferredRetailerModule_ProvideRemovePreferredRetailerUseCaseFactory(module, identifierProvider, repositoryProvider, countryManagerProvider);
  }

  /**
   * Lets a caller that already holds the three values build the use case without a factory, still
   * rejecting a null from the module.
   */
  public static RemovePreferredRetailerUseCase provideRemovePreferredRetailerUseCase(PreferredRetailerModule instance, ImpressionIdentifier identifier, PreferredRetailerRepository repository, CountryManager countryManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemovePreferredRetailerUseCase(identifier, repository, countryManager));
  }
}

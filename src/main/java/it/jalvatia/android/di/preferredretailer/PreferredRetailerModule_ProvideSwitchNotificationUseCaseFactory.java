/*
 * Supplies SwitchNotificationUseCase from the PreferredRetailerRepository and an
 * ImpressionIdentifier. The qualifier metadata records PreferredRetailerId, which its file
 * describes as the identifier of the preferred retailers screen. The remove and sync bindings list
 * OnboardingOriginImpressionId instead. get() resolves the repository and then the identifier, and
 * lets the module build the use case, throwing if the module returns null.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.core.sftracker.ImpressionIdentifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.SwitchNotificationUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.preferredretailer.PreferredRetailerId")
@DaggerGenerated
public final class PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory implements Factory<SwitchNotificationUseCase> {
  private final PreferredRetailerModule module;

  private final Provider<PreferredRetailerRepository> repositoryProvider;

  /**
   * Looked up at each get(); no identifier is cached in the factory.
   */
  private final Provider<ImpressionIdentifier> identifierProvider;

  public PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory(PreferredRetailerModule module, Provider<PreferredRetailerRepository> repositoryProvider, Provider<ImpressionIdentifier> identifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public SwitchNotificationUseCase get() {
    return provideSwitchNotificationUseCase(module, repositoryProvider.get(), identifierProvider.get());
  }

  public static PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory create(PreferredRetailerModule module, Provider<PreferredRetailerRepository> repositoryProvider, Provider<ImpressionIdentifier> identifierProvider) {
    return new PreferredRetailerModule_ProvideSwitchNotificationUseCaseFactory(module, repositoryProvider, identifierProvider);
  }

  /**
   * Parameters come repository first and identifier second, the reverse of the sync and remove
   * factories. The types differ, so a swapped call won't compile.
   */
  public static SwitchNotificationUseCase provideSwitchNotificationUseCase(PreferredRetailerModule instance, PreferredRetailerRepository repository, ImpressionIdentifier identifier) {
    return Preconditions.checkNotNullFromProvides(instance.provideSwitchNotificationUseCase(repository, identifier));
  }
}

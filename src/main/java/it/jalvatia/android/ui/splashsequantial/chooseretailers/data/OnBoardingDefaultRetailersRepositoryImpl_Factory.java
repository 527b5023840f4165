/*
 * Builds OnBoardingDefaultRetailersRepositoryImpl from three dependencies: onboarding retailer
 * settings from remote config, the retailers repository and the logo repository interface. get
 * draws one value from each Provider in that order and passes them to newInstance, which calls the
 * constructor in the same order. create only stores the Providers, so nothing is resolved until
 * the first get.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository;
import it.jalvatia.android.utils.remoteconfig.OnboardingRetailersRemoteConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingDefaultRetailersRepositoryImpl_Factory implements Factory<OnBoardingDefaultRetailersRepositoryImpl> {
  private final Provider<OnboardingRetailersRemoteConfig> onboardingRetailersRemoteConfigProvider;

  private final Provider<RetailersRepository> retailersRepositoryProvider;

  /**
   * LogicDefaultRetailerListImpl_Factory requests the same interface type, so both receive
   * whatever single binding the graph holds for GetLogoForRetailerRepository.
   */
  private final Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider;

  public OnBoardingDefaultRetailersRepositoryImpl_Factory(
      Provider<OnboardingRetailersRemoteConfig> onboardingRetailersRemoteConfigProvider,
      Provider<RetailersRepository> retailersRepositoryProvider,
      Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider) {
    this.onboardingRetailersRemoteConfigProvider = onboardingRetailersRemoteConfigProvider;
    this.retailersRepositoryProvider = retailersRepositoryProvider;
    this.getLogoForRetailerRepositoryProvider = getLogoForRetailerRepositoryProvider;
  }

  /**
   * Returns a new repository on each call. Whether the three dependencies are shared between calls
   * depends on each Provider's binding.
   */
  @Override
  public OnBoardingDefaultRetailersRepositoryImpl get() {
    return newInstance(onboardingRetailersRemoteConfigProvider.get(), retailersRepositoryProvider.get(), getLogoForRetailerRepositoryProvider.get());
  }

  public static OnBoardingDefaultRetailersRepositoryImpl_Factory create(
      Provider<OnboardingRetailersRemoteConfig> onboardingRetailersRemoteConfigProvider,
      Provider<RetailersRepository> retailersRepositoryProvider,
      Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider) {
    return new OnBoardingDefaultRetailersRepositoryImpl_Factory(onboardingRetailersRemoteConfigProvider, retailersRepositoryProvider, getLogoForRetailerRepositoryProvider);
  }

  /**
   * Calls the constructor with ready values, in the same order as the constructor.
   */
  public static OnBoardingDefaultRetailersRepositoryImpl newInstance(
      OnboardingRetailersRemoteConfig onboardingRetailersRemoteConfig,
      RetailersRepository retailersRepository,
      GetLogoForRetailerRepository getLogoForRetailerRepository) {
    return new OnBoardingDefaultRetailersRepositoryImpl(onboardingRetailersRemoteConfig, retailersRepository, getLogoForRetailerRepository);
  }
}

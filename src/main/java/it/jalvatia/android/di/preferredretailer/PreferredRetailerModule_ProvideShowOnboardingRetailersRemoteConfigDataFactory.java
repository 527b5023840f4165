/*
 * Turns the onboarding-retailers remote config into its data object. get() obtains a
 * BaseRemoteConfig typed to ShowOnboardingRetailersRemoteConfigData from its provider and passes
 * it to the module, whose result must not be null. There is no scope, so each injection runs the
 * module method again rather than reusing an earlier result.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.common.remoteconfig.BaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfigData;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory implements Factory<ShowOnboardingRetailersRemoteConfigData> {
  private final PreferredRetailerModule module;

  /**
   * Typed to the config for this one data class, so only a config bound for
   * ShowOnboardingRetailersRemoteConfigData can satisfy it.
   */
  private final Provider<BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData>> configurationProvider;

  public PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory(PreferredRetailerModule module, Provider<BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData>> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ShowOnboardingRetailersRemoteConfigData get() {
    return provideShowOnboardingRetailersRemoteConfigData(module, configurationProvider.get());
  }

  public static PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory create(PreferredRetailerModule module, Provider<BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData>> configurationProvider) {
    return new PreferredRetailerModule_ProvideShowOnboardingRetailersRemoteConfigDataFactory(module, configurationProvider);
  }

  public static ShowOnboardingRetailersRemoteConfigData provideShowOnboardingRetailersRemoteConfigData(PreferredRetailerModule instance, BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData> configuration) {
    // A null result from the module throws NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideShowOnboardingRetailersRemoteConfigData(configuration));
  }
}

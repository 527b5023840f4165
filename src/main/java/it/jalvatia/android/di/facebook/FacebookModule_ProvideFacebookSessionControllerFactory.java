/*
 * Builds a FacebookSessionController from a FacebookRemoteConfig and a FacebookSessionPreference
 * by handing both to FacebookModule.provideFacebookSessionController. The two inputs are held as
 * providers, and get() resolves them at call time, remote config first and then session
 * preference. It passes the results to the static provide method, which makes the module call and
 * the null check. Nothing is cached, so every get() asks both providers and the module afresh.
 */
package it.jalvatia.android.di.facebook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionController;
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionPreference;
import it.jalvatia.android.utils.remoteconfig.FacebookRemoteConfig;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FacebookModule_ProvideFacebookSessionControllerFactory implements Factory<FacebookSessionController> {
  private final FacebookModule module;

  /**
   * Resolved inside get() rather than in the constructor, so how long one instance lives depends
   * only on its own binding.
   */
  private final Provider<FacebookRemoteConfig> remoteConfigProvider;

  private final Provider<FacebookSessionPreference> sessionPreferenceProvider;

  public FacebookModule_ProvideFacebookSessionControllerFactory(FacebookModule module,
      Provider<FacebookRemoteConfig> remoteConfigProvider,
      Provider<FacebookSessionPreference> sessionPreferenceProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sessionPreferenceProvider = sessionPreferenceProvider;
  }

  @Override
  public FacebookSessionController get() {
    return provideFacebookSessionController(module, remoteConfigProvider.get(), sessionPreferenceProvider.get());
  }

  public static FacebookModule_ProvideFacebookSessionControllerFactory create(FacebookModule module,
      Provider<FacebookRemoteConfig> remoteConfigProvider,
      Provider<FacebookSessionPreference> sessionPreferenceProvider) {
    return new FacebookModule_ProvideFacebookSessionControllerFactory(module, remoteConfigProvider, sessionPreferenceProvider);
  }

  public static FacebookSessionController provideFacebookSessionController(FacebookModule instance,
      FacebookRemoteConfig remoteConfig, FacebookSessionPreference facebookSessionPreference) {
    // A null controller from the module is rejected here with a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookSessionController(remoteConfig, facebookSessionPreference));
  }
}

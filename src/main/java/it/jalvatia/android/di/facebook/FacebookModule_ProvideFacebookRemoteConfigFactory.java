/*
 * Supplies a FacebookRemoteConfig by delegating to FacebookModule.provideFacebookRemoteConfig, and
 * needs no input beyond the module itself. Nothing here caches the result, so each get() runs the
 * module method again.
 */
package it.jalvatia.android.di.facebook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.FacebookRemoteConfig;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FacebookModule_ProvideFacebookRemoteConfigFactory implements Factory<FacebookRemoteConfig> {
  private final FacebookModule module;

  public FacebookModule_ProvideFacebookRemoteConfigFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public FacebookRemoteConfig get() {
    return provideFacebookRemoteConfig(module);
  }

  public static FacebookModule_ProvideFacebookRemoteConfigFactory create(FacebookModule module) {
    return new FacebookModule_ProvideFacebookRemoteConfigFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so consumers
   * never receive a null config.
   */
  public static FacebookRemoteConfig provideFacebookRemoteConfig(FacebookModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookRemoteConfig());
  }
}

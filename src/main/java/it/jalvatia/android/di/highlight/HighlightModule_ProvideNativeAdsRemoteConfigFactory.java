/*
 * Supplies a NativeAdsRemoteConfig straight from HighlightModule.provideNativeAdsRemoteConfig and
 * takes no other dependency. get() defers to the static provide method, which calls the module on
 * every call with no caching and throws NullPointerException if the module returns null.
 */
package it.jalvatia.android.di.highlight;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfig;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HighlightModule_ProvideNativeAdsRemoteConfigFactory implements Factory<NativeAdsRemoteConfig> {
  /**
   * The only state, final and set once by the constructor.
   */
  private final HighlightModule module;

  public HighlightModule_ProvideNativeAdsRemoteConfigFactory(HighlightModule module) {
    this.module = module;
  }

  @Override
  public NativeAdsRemoteConfig get() {
    return provideNativeAdsRemoteConfig(module);
  }

  public static HighlightModule_ProvideNativeAdsRemoteConfigFactory create(HighlightModule module) {
    return new HighlightModule_ProvideNativeAdsRemoteConfigFactory(module);
  }

  public static NativeAdsRemoteConfig provideNativeAdsRemoteConfig(HighlightModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeAdsRemoteConfig());
  }
}

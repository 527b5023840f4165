/*
 * Dagger factory for KeyModule.provide(). It holds no state, so create() hands out one shared
 * instance, and get() and the static provide() return the same key string.
 */
package it.jalvatia.android.ui.stories.all;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key string that registers AllStoriesViewModel in Hilt's view-model key set.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; here the module returns a string
    // literal.
    return Preconditions.checkNotNullFromProvides(AllStoriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, on the first create() call.
     */
    private static final AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllStoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

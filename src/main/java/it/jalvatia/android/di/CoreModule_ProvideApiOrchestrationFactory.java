/*
 * Hands out the ApiOrchestration from CoreModule.provideApiOrchestration and rejects a null
 * result.
 */
package it.jalvatia.android.di;

import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded only as metadata: this class keeps no instance, so each get() calls the
 * module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideApiOrchestrationFactory implements Factory<ApiOrchestration> {
  private final CoreModule module;

  public CoreModule_ProvideApiOrchestrationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ApiOrchestration get() {
    return provideApiOrchestration(module);
  }

  public static CoreModule_ProvideApiOrchestrationFactory create(CoreModule module) {
    return new CoreModule_ProvideApiOrchestrationFactory(module);
  }

  public static ApiOrchestration provideApiOrchestration(CoreModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // factory never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiOrchestration());
  }
}

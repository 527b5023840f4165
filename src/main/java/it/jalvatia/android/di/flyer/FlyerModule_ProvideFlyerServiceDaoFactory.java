/*
 * Yields a FlyerServiceDao by passing an ApiOrchestration to FlyerModule.provideFlyerServiceDao.
 * On each call, get() pulls the ApiOrchestration from its provider and forwards it, with the
 * module, to the static provide method. Create and the constructor only store those two
 * references, so no dependency is resolved until get() runs.
 */
package it.jalvatia.android.di.flyer;

import com.melretec.networking.ApiOrchestration;
import com.melretec.networking.service.flyer.FlyerServiceDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FlyerModule_ProvideFlyerServiceDaoFactory implements Factory<FlyerServiceDao> {
  private final FlyerModule module;

  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public FlyerModule_ProvideFlyerServiceDaoFactory(FlyerModule module,
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.module = module;
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public FlyerServiceDao get() {
    return provideFlyerServiceDao(module, apiOrchestrationProvider.get());
  }

  public static FlyerModule_ProvideFlyerServiceDaoFactory create(FlyerModule module,
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new FlyerModule_ProvideFlyerServiceDaoFactory(module, apiOrchestrationProvider);
  }

  public static FlyerServiceDao provideFlyerServiceDao(FlyerModule instance,
      ApiOrchestration apiOrchestration) {
    // A null result from the module fails here with a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFlyerServiceDao(apiOrchestration));
  }
}

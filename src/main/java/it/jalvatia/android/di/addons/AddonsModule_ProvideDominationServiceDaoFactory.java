/*
 * Dagger factory that builds a DominationServiceDao from an ApiOrchestration. get() pulls the
 * orchestration from its provider and passes it, with the module, to the static provide method.
 * That method calls the module and rejects a null result.
 */
package it.jalvatia.android.di.addons;

import com.melretec.networking.ApiOrchestration;
import com.melretec.networking.service.domination.DominationServiceDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsModule_ProvideDominationServiceDaoFactory implements Factory<DominationServiceDao> {
  private final AddonsModule module;

  /**
   * The orchestration is held as a Provider rather than an instance, so it is resolved on each
   * get() and not at factory construction.
   */
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public AddonsModule_ProvideDominationServiceDaoFactory(AddonsModule module, Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.module = module;
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public DominationServiceDao get() {
    return provideDominationServiceDao(module, apiOrchestrationProvider.get());
  }

  /**
   * create does the same as the constructor: it stores the providers and does not call them.
   */
  public static AddonsModule_ProvideDominationServiceDaoFactory create(AddonsModule module, Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new AddonsModule_ProvideDominationServiceDaoFactory(module, apiOrchestrationProvider);
  }

  public static DominationServiceDao provideDominationServiceDao(AddonsModule instance, ApiOrchestration apiOrchestration) {
    return Preconditions.checkNotNullFromProvides(instance.provideDominationServiceDao(apiOrchestration));
  }
}

/*
 * Builds AddonsRepositoryByCategoryImpl objects whose only dependency is an ApiOrchestration.
 * create wraps a provider in this factory, get() resolves that provider, and newInstance is the
 * one place that calls the constructor.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines;

import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsRepositoryByCategoryImpl_Factory implements Factory<AddonsRepositoryByCategoryImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public AddonsRepositoryByCategoryImpl_Factory(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public AddonsRepositoryByCategoryImpl get() {
    // The provider is asked on every call rather than once in the constructor, so each repository
    // receives whatever ApiOrchestration the provider hands out at that moment.
    return newInstance(apiOrchestrationProvider.get());
  }

  public static AddonsRepositoryByCategoryImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new AddonsRepositoryByCategoryImpl_Factory(apiOrchestrationProvider);
  }

  public static AddonsRepositoryByCategoryImpl newInstance(ApiOrchestration apiOrchestration) {
    return new AddonsRepositoryByCategoryImpl(apiOrchestration);
  }
}

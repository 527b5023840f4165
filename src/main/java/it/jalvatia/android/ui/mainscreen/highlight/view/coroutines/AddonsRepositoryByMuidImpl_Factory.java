/*
 * Supplies AddonsRepositoryByMuidImpl objects built around a single ApiOrchestration. The static
 * create stores a provider, get() resolves it, and newInstance forwards the value to the
 * constructor, so callers holding a ready value can skip the provider.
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
public final class AddonsRepositoryByMuidImpl_Factory implements Factory<AddonsRepositoryByMuidImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public AddonsRepositoryByMuidImpl_Factory(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public AddonsRepositoryByMuidImpl get() {
    // Because newInstance calls the constructor each time, two get() calls return two separate
    // repositories, even if the provider returns the same ApiOrchestration.
    return newInstance(apiOrchestrationProvider.get());
  }

  public static AddonsRepositoryByMuidImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new AddonsRepositoryByMuidImpl_Factory(apiOrchestrationProvider);
  }

  public static AddonsRepositoryByMuidImpl newInstance(ApiOrchestration apiOrchestration) {
    return new AddonsRepositoryByMuidImpl(apiOrchestration);
  }
}

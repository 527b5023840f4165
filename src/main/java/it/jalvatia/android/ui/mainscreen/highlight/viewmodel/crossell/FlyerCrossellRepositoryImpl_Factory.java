/*
 * Produces FlyerCrossellRepositoryImpl objects that need two A/B test objects,
 * CrossSellPersonalizedABTest and CrossSellPersonalizedABTestM2, plus an ApiOrchestration. get()
 * resolves all three providers on each call and passes the results through newInstance, the only
 * place that invokes the repository constructor. create just wraps the providers into a new
 * factory.
 */
package it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell;

import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest;
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FlyerCrossellRepositoryImpl_Factory implements Factory<FlyerCrossellRepositoryImpl> {
  /**
   * The two A/B test providers have different declared types, so passing them in each other's
   * position fails to compile. This differs from the same-typed provider pairs in the other
   * factories.
   */
  private final Provider<CrossSellPersonalizedABTest> crossSellPersonalizedABTestProvider;

  private final Provider<CrossSellPersonalizedABTestM2> crossSellPersonalizedABTestM2Provider;

  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public FlyerCrossellRepositoryImpl_Factory(
      Provider<CrossSellPersonalizedABTest> crossSellPersonalizedABTestProvider,
      Provider<CrossSellPersonalizedABTestM2> crossSellPersonalizedABTestM2Provider,
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.crossSellPersonalizedABTestProvider = crossSellPersonalizedABTestProvider;
    this.crossSellPersonalizedABTestM2Provider = crossSellPersonalizedABTestM2Provider;
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public FlyerCrossellRepositoryImpl get() {
    // The arguments reach the constructor with both test objects first and the ApiOrchestration
    // last. Each call yields a new repository, even if the providers return shared instances.
    return newInstance(crossSellPersonalizedABTestProvider.get(), crossSellPersonalizedABTestM2Provider.get(), apiOrchestrationProvider.get());
  }

  public static FlyerCrossellRepositoryImpl_Factory create(
      Provider<CrossSellPersonalizedABTest> crossSellPersonalizedABTestProvider,
      Provider<CrossSellPersonalizedABTestM2> crossSellPersonalizedABTestM2Provider,
      Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new FlyerCrossellRepositoryImpl_Factory(crossSellPersonalizedABTestProvider, crossSellPersonalizedABTestM2Provider, apiOrchestrationProvider);
  }

  public static FlyerCrossellRepositoryImpl newInstance(
      CrossSellPersonalizedABTest crossSellPersonalizedABTest,
      CrossSellPersonalizedABTestM2 crossSellPersonalizedABTestM2,
      ApiOrchestration apiOrchestration) {
    return new FlyerCrossellRepositoryImpl(crossSellPersonalizedABTest, crossSellPersonalizedABTestM2, apiOrchestration);
  }
}

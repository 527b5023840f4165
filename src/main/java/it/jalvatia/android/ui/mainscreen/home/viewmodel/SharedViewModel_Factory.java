/*
 * Builds SharedViewModel objects from a SequentialEventBus, a GhostOverContract and two
 * DiscoveryController dependencies. get() resolves all four providers and passes them to
 * newInstance, which calls the constructor; create is the static entry that wraps the providers.
 * It implements Factory with a no-argument get(), so this view model needs no input at call time.
 */
package it.jalvatia.android.ui.mainscreen.home.viewmodel;

import com.melretec.ads_contract.ghostover.GhostOverContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.coroutines.SequentialEventBus;
import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController;

import javax.inject.Provider;

/**
 * The two qualifier names distinguish the two DiscoveryController bindings, but the class never
 * reads them. Which provider carries which controller is fixed only by the argument position used
 * when create is called.
 */
@ScopeMetadata
@QualifierMetadata({
    "it.jalvatia.android.di.main.CategoryTabBarDiscoveryController",
    "it.jalvatia.android.di.main.ShoppingListDiscoveryController"
})
@DaggerGenerated
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<SequentialEventBus> sequentialEventBusProvider;

  private final Provider<GhostOverContract> ghostOverContractProvider;

  private final Provider<DiscoveryController> discoveryControllerProvider;

  // discoveryControllerProvider and secondDiscoveryControllerProvider have the same type.
  // Exchanging them at any call site compiles without error and silently swaps the two controllers
  // inside the view model.
  private final Provider<DiscoveryController> secondDiscoveryControllerProvider;

  public SharedViewModel_Factory(Provider<SequentialEventBus> sequentialEventBusProvider,
      Provider<GhostOverContract> ghostOverContractProvider,
      Provider<DiscoveryController> discoveryControllerProvider,
      Provider<DiscoveryController> secondDiscoveryControllerProvider) {
    this.sequentialEventBusProvider = sequentialEventBusProvider;
    this.ghostOverContractProvider = ghostOverContractProvider;
    this.discoveryControllerProvider = discoveryControllerProvider;
    this.secondDiscoveryControllerProvider = secondDiscoveryControllerProvider;
  }

  @Override
  public SharedViewModel get() {
    // Providers are resolved in field order, which must match newInstance's parameter order.
    return newInstance(sequentialEventBusProvider.get(), ghostOverContractProvider.get(), discoveryControllerProvider.get(), secondDiscoveryControllerProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<SequentialEventBus> sequentialEventBusProvider,
      Provider<GhostOverContract> ghostOverContractProvider,
      Provider<DiscoveryController> discoveryControllerProvider,
      Provider<DiscoveryController> secondDiscoveryControllerProvider) {
    return new SharedViewModel_Factory(sequentialEventBusProvider, ghostOverContractProvider, discoveryControllerProvider, secondDiscoveryControllerProvider);
  }

  public static SharedViewModel newInstance(SequentialEventBus sequentialEventBus,
      GhostOverContract ghostOverContract, DiscoveryController discoveryController,
      DiscoveryController secondDiscoveryController) {
    return new SharedViewModel(sequentialEventBus, ghostOverContract, discoveryController, secondDiscoveryController);
  }
}

/*
 * Holds one provider per injected field of FlyerHighlightFragment. On injectMembers it asks each
 * provider for a value and writes it straight into the matching lateinit var through a static
 * helper. The constructor and create only store the twelve providers, and nothing is read from
 * them until injection. The field order here matches the fragment's declaration order.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider;
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl;
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.NewHomeContentRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.FlyerHighlightViewModel;

import javax.inject.Provider;

/**
 * Assigns FlyerHighlightFragment's injected assisted factories directly, so those fields must stay
 * non-private and writable (Kotlin lateinit vars).
 */
@DaggerGenerated
@QualifierMetadata
public final class FlyerHighlightFragment_MembersInjector implements MembersInjector<FlyerHighlightFragment> {
  /**
   * Supplies the factory whose create wraps the category content and new home content repositories
   * into the one FlyerHighlightRepository.
   */
  private final Provider<FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory> flyerHighlightRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with the advertise policy, the native ad
   * repository and the addon dispatcher.
   */
  private final Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with only the addon dispatcher.
   */
  private final Provider<NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory> newHomeContentRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with HighlightIdf; the one policy it returns
   * is used twice there.
   */
  private final Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider;

  /**
   * Supplies the factory that combines the fetch policy from toNativeAdFetchPolicy with the DFP
   * request provider.
   */
  private final Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with the application context and the
   * highlight category, which may be null.
   */
  private final Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider;

  /**
   * Supplies the factory for the dispatcher shared by both content repositories; it takes two
   * callbacks and three addon repositories.
   */
  private final Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider;

  /**
   * Supplies the factory that wraps the gib group ids provider into the shopping repository.
   */
  private final Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with the application context and
   * GibGroupRequester.HIGHLIGHT.
   */
  private final Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with HighlightIdf for carousels.
   */
  private final Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider;

  /**
   * Supplies the factory that createRepository calls with HighlightIdf for section carousels.
   */
  private final Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider;

  /**
   * Supplies the view model factory, the only one read by the fragment's viewModels block instead
   * of by createRepository.
   */
  private final Provider<FlyerHighlightViewModel.HighlightFactory> factoryProvider;

  /**
   * Each argument has its own provider type, so a swapped pair fails to compile rather than
   * injecting the wrong factory.
   */
  public FlyerHighlightFragment_MembersInjector(
      Provider<FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory> flyerHighlightRepositoryImplFactoryProvider,
      Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider,
      Provider<NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory> newHomeContentRepositoryImplFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider,
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<FlyerHighlightViewModel.HighlightFactory> factoryProvider) {
    // Only the provider is stored and get is deferred to injectMembers, so each injection asks its
    // provider anew and a failing provider fails there.
    this.flyerHighlightRepositoryImplFactoryProvider = flyerHighlightRepositoryImplFactoryProvider;
    this.categoryContentRepositoryImplFactoryProvider = categoryContentRepositoryImplFactoryProvider;
    this.newHomeContentRepositoryImplFactoryProvider = newHomeContentRepositoryImplFactoryProvider;
    this.advertisePolicyImplFactoryProvider = advertisePolicyImplFactoryProvider;
    this.nativeAdRepositoryImplFactoryProvider = nativeAdRepositoryImplFactoryProvider;
    this.dfpNativeRequestProviderFactoryProvider = dfpNativeRequestProviderFactoryProvider;
    this.allAddonsRequestDispatcherImplFactoryProvider = allAddonsRequestDispatcherImplFactoryProvider;
    this.shoppingPlaylistCoroutinesRepositoryImplFactoryProvider = shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;
    this.flyerGibGroupIdsCoroutinesProviderImplFactoryProvider = flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;
    this.carouselCoroutinesRepositoryImplFactoryProvider = carouselCoroutinesRepositoryImplFactoryProvider;
    this.sectionCarouselRepositoryImplFactoryProvider = sectionCarouselRepositoryImplFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Same as calling the constructor, with the arguments passed on in the same order.
   */
  public static MembersInjector<FlyerHighlightFragment> create(
      Provider<FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory> flyerHighlightRepositoryImplFactoryProvider,
      Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider,
      Provider<NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory> newHomeContentRepositoryImplFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider,
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<FlyerHighlightViewModel.HighlightFactory> factoryProvider) {
    return new FlyerHighlightFragment_MembersInjector(flyerHighlightRepositoryImplFactoryProvider, categoryContentRepositoryImplFactoryProvider, newHomeContentRepositoryImplFactoryProvider, advertisePolicyImplFactoryProvider, nativeAdRepositoryImplFactoryProvider, dfpNativeRequestProviderFactoryProvider, allAddonsRequestDispatcherImplFactoryProvider, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider, carouselCoroutinesRepositoryImplFactoryProvider, sectionCarouselRepositoryImplFactoryProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FlyerHighlightFragment instance) {
    // Each provider is read once per injection, in field order. If one throws, the fields after
    // it stay unset.
    injectFlyerHighlightRepositoryImplFactory(instance, flyerHighlightRepositoryImplFactoryProvider.get());
    injectCategoryContentRepositoryImplFactory(instance, categoryContentRepositoryImplFactoryProvider.get());
    injectNewHomeContentRepositoryImplFactory(instance, newHomeContentRepositoryImplFactoryProvider.get());
    injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
    injectNativeAdRepositoryImplFactory(instance, nativeAdRepositoryImplFactoryProvider.get());
    injectDfpNativeRequestProviderFactory(instance, dfpNativeRequestProviderFactoryProvider.get());
    injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
    injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
    injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
    injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
    injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
    // Last field written; the fragment reads factory only when viewModel is first accessed.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The string names the fragment field this helper writes and has to match that field's package,
   * class and name.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.flyerHighlightRepositoryImplFactory")
  public static void injectFlyerHighlightRepositoryImplFactory(FlyerHighlightFragment instance,
      FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory flyerHighlightRepositoryImplFactory) {
    // Writes the field directly, which a Kotlin lateinit var exposes with its setter's visibility.
    // No null check happens here, and a null would make the fragment's later read throw as if it
    // were uninitialized.
    instance.flyerHighlightRepositoryImplFactory = flyerHighlightRepositoryImplFactory;
  }

  /**
   * Being public and static, each helper can set its one field without the others.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.categoryContentRepositoryImplFactory")
  public static void injectCategoryContentRepositoryImplFactory(FlyerHighlightFragment instance,
      CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory categoryContentRepositoryImplFactory) {
    // The category content factory written here receives the shared advertise policy in
    // createRepository.
    instance.categoryContentRepositoryImplFactory = categoryContentRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.newHomeContentRepositoryImplFactory")
  public static void injectNewHomeContentRepositoryImplFactory(FlyerHighlightFragment instance,
      NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory newHomeContentRepositoryImplFactory) {
    // Its product receives the same dispatcher as the category content repository.
    instance.newHomeContentRepositoryImplFactory = newHomeContentRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.advertisePolicyImplFactory")
  public static void injectAdvertisePolicyImplFactory(FlyerHighlightFragment instance,
      AdvertisePolicyImpl.AdvertisePolicyImplFactory advertisePolicyImplFactory) {
    // The policy created from this factory is converted by toNativeAdFetchPolicy and is also
    // passed as is to the category content factory.
    instance.advertisePolicyImplFactory = advertisePolicyImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.nativeAdRepositoryImplFactory")
  public static void injectNativeAdRepositoryImplFactory(FlyerHighlightFragment instance,
      NativeAdRepositoryImpl.NativeAdRepositoryImplFactory nativeAdRepositoryImplFactory) {
    // Its product is the native ad repository handed to the category content factory.
    instance.nativeAdRepositoryImplFactory = nativeAdRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.dfpNativeRequestProviderFactory")
  public static void injectDfpNativeRequestProviderFactory(FlyerHighlightFragment instance,
      DFPNativeRequestProvider.DFPNativeRequestProviderFactory dfpNativeRequestProviderFactory) {
    // Its product is passed only into the native ad repository factory.
    instance.dfpNativeRequestProviderFactory = dfpNativeRequestProviderFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.allAddonsRequestDispatcherImplFactory")
  public static void injectAllAddonsRequestDispatcherImplFactory(FlyerHighlightFragment instance,
      AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory allAddonsRequestDispatcherImplFactory) {
    // The dispatcher made from this factory starts observing addon changes in its own MainScope as
    // soon as createRepository makes it.
    instance.allAddonsRequestDispatcherImplFactory = allAddonsRequestDispatcherImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.shoppingPlaylistCoroutinesRepositoryImplFactory")
  public static void injectShoppingPlaylistCoroutinesRepositoryImplFactory(FlyerHighlightFragment instance,
      ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory shoppingPlaylistCoroutinesRepositoryImplFactory) {
    // Its product is passed as the first addon repository, the third argument, to the dispatcher
    // factory.
    instance.shoppingPlaylistCoroutinesRepositoryImplFactory = shoppingPlaylistCoroutinesRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.flyerGibGroupIdsCoroutinesProviderImplFactory")
  public static void injectFlyerGibGroupIdsCoroutinesProviderImplFactory(FlyerHighlightFragment instance,
      FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory flyerGibGroupIdsCoroutinesProviderImplFactory) {
    // Its product is passed only to the shopping repository factory.
    instance.flyerGibGroupIdsCoroutinesProviderImplFactory = flyerGibGroupIdsCoroutinesProviderImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.carouselCoroutinesRepositoryImplFactory")
  public static void injectCarouselCoroutinesRepositoryImplFactory(FlyerHighlightFragment instance,
      CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory carouselCoroutinesRepositoryImplFactory) {
    // Its product is the carousel repository, the dispatcher's fourth argument.
    instance.carouselCoroutinesRepositoryImplFactory = carouselCoroutinesRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.sectionCarouselRepositoryImplFactory")
  public static void injectSectionCarouselRepositoryImplFactory(FlyerHighlightFragment instance,
      SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory sectionCarouselRepositoryImplFactory) {
    // Its product is the section carousel repository, the dispatcher's last argument.
    instance.sectionCarouselRepositoryImplFactory = sectionCarouselRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment.factory")
  public static void injectFactory(FlyerHighlightFragment instance,
      FlyerHighlightViewModel.HighlightFactory factory) {
    // The fragment passes this factory to FlyerHighlightViewModel.provideFactory together with the
    // origin flow, the repository and itself.
    instance.factory = factory;
  }
}

/*
 * Fills the ten @Inject factory fields of FlyersByCategoryFragment. Dagger builds it with one
 * Provider per field through create. injectMembers takes a value from each provider and hands it
 * to a static setter that writes that field. Each setter can also be called on its own and writes
 * a single field without checks. Nothing is cached here, so each injectMembers call asks every
 * provider again.
 */
package it.jalvatia.android.ui.flyerbycategory;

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
import it.jalvatia.android.ui.flyerbycategory.viewmodel.FlyersByCategoryViewModel;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl;
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl;

import javax.inject.Provider;

/**
 * Assigns FlyersByCategoryFragment's injected assisted factories directly, so those fields must
 * stay non-private and writable (Kotlin lateinit vars).
 */
@DaggerGenerated
@QualifierMetadata
public final class FlyersByCategoryFragment_MembersInjector implements MembersInjector<FlyersByCategoryFragment> {
  /**
   * Providers are stored, not resolved, so no factory is obtained until injectMembers runs. This
   * one feeds the field that createContentRepository uses last, to build the
   * CategoryContentRepositoryImpl.
   */
  private final Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider;

  /**
   * Feeds the advertise policy factory; the fragment calls it once with CategoryIdf and shares the
   * result between the native-ad and content repositories.
   */
  private final Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider;

  /**
   * Feeds the native-ad repository factory, which the fragment calls with the policy's fetch
   * policy and a DFP request provider.
   */
  private final Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider;

  /**
   * Feeds the DFP request provider factory, which the fragment calls with the application context
   * and the possibly null category.
   */
  private final Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider;

  /**
   * Feeds the request dispatcher factory, whose first callback reloads the view model.
   */
  private final Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider;

  /**
   * Feeds the shopping playlist repository factory, which wraps the gib group ids provider.
   */
  private final Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;

  /**
   * Feeds the gib group ids provider factory, which the fragment calls with
   * GibGroupRequester.CATEGORY.
   */
  private final Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;

  /**
   * Feeds the carousel repository factory, which the fragment calls with CategoryIdf.
   */
  private final Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider;

  /**
   * Feeds the section carousel repository factory, which the fragment also calls with CategoryIdf.
   */
  private final Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider;

  /**
   * Feeds the view model's assisted factory, which the fragment uses when viewModel is first read.
   */
  private final Provider<FlyersByCategoryViewModel.FlyersByCategoryFactory> factoryProvider;

  /**
   * Each parameter has its own type, so an argument in the wrong place fails to compile rather
   * than filling the wrong field.
   */
  public FlyersByCategoryFragment_MembersInjector(
      Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider,
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<FlyersByCategoryViewModel.FlyersByCategoryFactory> factoryProvider) {
    // Providers are stored as given, without null checks; a null provider fails only when
    // injectMembers calls get on it.
    this.categoryContentRepositoryImplFactoryProvider = categoryContentRepositoryImplFactoryProvider;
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
   * Only forwards to the constructor and adds no caching, so each call makes a separate injector.
   */
  public static MembersInjector<FlyersByCategoryFragment> create(
      Provider<CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory> categoryContentRepositoryImplFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryImplFactoryProvider,
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<FlyersByCategoryViewModel.FlyersByCategoryFactory> factoryProvider) {
    return new FlyersByCategoryFragment_MembersInjector(categoryContentRepositoryImplFactoryProvider, advertisePolicyImplFactoryProvider, nativeAdRepositoryImplFactoryProvider, dfpNativeRequestProviderFactoryProvider, allAddonsRequestDispatcherImplFactoryProvider, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider, carouselCoroutinesRepositoryImplFactoryProvider, sectionCarouselRepositoryImplFactoryProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FlyersByCategoryFragment instance) {
    // Each provider is read once per injection, in field order. If one throws, the fields after
    // it stay unset.
    injectCategoryContentRepositoryImplFactory(instance, categoryContentRepositoryImplFactoryProvider.get());
    // The advertise policy factory is set second, but the fragment uses no factory before its view
    // model is first read.
    injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
    injectNativeAdRepositoryImplFactory(instance, nativeAdRepositoryImplFactoryProvider.get());
    injectDfpNativeRequestProviderFactory(instance, dfpNativeRequestProviderFactoryProvider.get());
    // Storing the dispatcher factory does not run it; its reload callback is wired only when
    // createContentRepository runs.
    injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
    injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
    injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
    injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
    injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
    // The view model factory is set last. The fragment reads it only when viewModel is first
    // accessed in onViewCreated, which comes after attach.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Names the exact field this setter writes, in fully qualified form.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.categoryContentRepositoryImplFactory")
  public static void injectCategoryContentRepositoryImplFactory(FlyersByCategoryFragment instance,
      CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory categoryContentRepositoryImplFactory) {
    // A plain field write with no null check. The field backs a Kotlin lateinit property, so if
    // null were written here, reading the property later would throw
    // UninitializedPropertyAccessException.
    instance.categoryContentRepositoryImplFactory = categoryContentRepositoryImplFactory;
  }

  /**
   * Writes the advertise policy factory; the fragment calls create(CategoryIdf) on it once per
   * content repository it builds.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.advertisePolicyImplFactory")
  public static void injectAdvertisePolicyImplFactory(FlyersByCategoryFragment instance,
      AdvertisePolicyImpl.AdvertisePolicyImplFactory advertisePolicyImplFactory) {
    // Overwrites any earlier value; a repeated injection replaces the factory instead of keeping
    // the first one.
    instance.advertisePolicyImplFactory = advertisePolicyImplFactory;
  }

  /**
   * Writes the native-ad repository factory that createContentRepository combines with the policy
   * and the DFP provider.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.nativeAdRepositoryImplFactory")
  public static void injectNativeAdRepositoryImplFactory(FlyersByCategoryFragment instance,
      NativeAdRepositoryImpl.NativeAdRepositoryImplFactory nativeAdRepositoryImplFactory) {
    instance.nativeAdRepositoryImplFactory = nativeAdRepositoryImplFactory;
  }

  /**
   * Writes the DFP request provider factory; the category passed to it may be null when the
   * fragment has no category argument.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.dfpNativeRequestProviderFactory")
  public static void injectDfpNativeRequestProviderFactory(FlyersByCategoryFragment instance,
      DFPNativeRequestProvider.DFPNativeRequestProviderFactory dfpNativeRequestProviderFactory) {
    instance.dfpNativeRequestProviderFactory = dfpNativeRequestProviderFactory;
  }

  /**
   * Writes the request dispatcher factory; the fragment gives it two callbacks and three
   * repositories, in that order.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.allAddonsRequestDispatcherImplFactory")
  public static void injectAllAddonsRequestDispatcherImplFactory(FlyersByCategoryFragment instance,
      AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory allAddonsRequestDispatcherImplFactory) {
    instance.allAddonsRequestDispatcherImplFactory = allAddonsRequestDispatcherImplFactory;
  }

  /**
   * Writes the shopping playlist repository factory used for the dispatcher's third argument.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.shoppingPlaylistCoroutinesRepositoryImplFactory")
  public static void injectShoppingPlaylistCoroutinesRepositoryImplFactory(FlyersByCategoryFragment instance,
      ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory shoppingPlaylistCoroutinesRepositoryImplFactory) {
    instance.shoppingPlaylistCoroutinesRepositoryImplFactory = shoppingPlaylistCoroutinesRepositoryImplFactory;
  }

  /**
   * Writes the gib group ids provider factory, which receives the application context.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.flyerGibGroupIdsCoroutinesProviderImplFactory")
  public static void injectFlyerGibGroupIdsCoroutinesProviderImplFactory(FlyersByCategoryFragment instance,
      FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory flyerGibGroupIdsCoroutinesProviderImplFactory) {
    instance.flyerGibGroupIdsCoroutinesProviderImplFactory = flyerGibGroupIdsCoroutinesProviderImplFactory;
  }

  /**
   * Writes the carousel repository factory used for the dispatcher's fourth argument.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.carouselCoroutinesRepositoryImplFactory")
  public static void injectCarouselCoroutinesRepositoryImplFactory(FlyersByCategoryFragment instance,
      CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory carouselCoroutinesRepositoryImplFactory) {
    instance.carouselCoroutinesRepositoryImplFactory = carouselCoroutinesRepositoryImplFactory;
  }

  /**
   * Writes the section carousel repository factory used for the dispatcher's last argument.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.sectionCarouselRepositoryImplFactory")
  public static void injectSectionCarouselRepositoryImplFactory(FlyersByCategoryFragment instance,
      SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory sectionCarouselRepositoryImplFactory) {
    instance.sectionCarouselRepositoryImplFactory = sectionCarouselRepositoryImplFactory;
  }

  /**
   * Writes the field that the fragment's viewModels lambda reads when it builds the view model.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment.factory")
  public static void injectFactory(FlyersByCategoryFragment instance,
      FlyersByCategoryViewModel.FlyersByCategoryFactory factory) {
    instance.factory = factory;
  }
}

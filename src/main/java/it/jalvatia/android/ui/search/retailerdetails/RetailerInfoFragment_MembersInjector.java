/*
 * Fills the seven injected factory fields of a RetailerInfoFragment. The component builds one
 * injector through create, passing one Provider per field. injectMembers then asks each provider
 * for its value and hands it to a public static setter that assigns the fragment's field directly.
 * Because the injector keeps providers rather than values, each factory is obtained when a
 * fragment is injected, not when the injector is built. The static setters can also be called on
 * their own to set a single field without an injector instance.
 */
package it.jalvatia.android.ui.search.retailerdetails;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl;
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl;
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl;
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository;
import it.jalvatia.android.ui.search.retailerdetails.viewmodel.RetailerDetailsViewModel;

import javax.inject.Provider;

/**
 * Assigns RetailerInfoFragment's injected assisted factories directly, so those fields must stay
 * non-private and writable (Kotlin lateinit vars).
 */
@DaggerGenerated
@QualifierMetadata
public final class RetailerInfoFragment_MembersInjector implements MembersInjector<RetailerInfoFragment> {
  /**
   * Supplies the fragment's allAddonsRequestDispatcherImplFactory field. Like the six providers
   * below it, it is final, set once by the constructor and read only in injectMembers.
   */
  private final Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider;

  private final Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;

  private final Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;

  private final Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider;

  private final Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider;

  /**
   * The field this fills is named retailerContentRepositoryFactory, while the factory type nested
   * in RetailerContentRepository is RetailerContentRepositoryImplFactory; the setter uses the
   * field's name.
   */
  private final Provider<RetailerContentRepository.RetailerContentRepositoryImplFactory> retailerContentRepositoryFactoryProvider;

  /**
   * Fills the fragment's field named simply factory, which holds RetailerDetailsViewModel's
   * factory rather than a repository factory.
   */
  private final Provider<RetailerDetailsViewModel.RetailerDetailsFactory> factoryProvider;

  /**
   * Stores each provider as given, without checking it. A null provider fails with a
   * NullPointerException only when injectMembers calls get on it.
   */
  public RetailerInfoFragment_MembersInjector(
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<RetailerContentRepository.RetailerContentRepositoryImplFactory> retailerContentRepositoryFactoryProvider,
      Provider<RetailerDetailsViewModel.RetailerDetailsFactory> factoryProvider) {
    // These are plain assignments. The parameter order decides which provider lands in which
    // field, and injectMembers reads the providers in the same order.
    this.allAddonsRequestDispatcherImplFactoryProvider = allAddonsRequestDispatcherImplFactoryProvider;
    this.shoppingPlaylistCoroutinesRepositoryImplFactoryProvider = shoppingPlaylistCoroutinesRepositoryImplFactoryProvider;
    this.flyerGibGroupIdsCoroutinesProviderImplFactoryProvider = flyerGibGroupIdsCoroutinesProviderImplFactoryProvider;
    this.carouselCoroutinesRepositoryImplFactoryProvider = carouselCoroutinesRepositoryImplFactoryProvider;
    this.sectionCarouselRepositoryImplFactoryProvider = sectionCarouselRepositoryImplFactoryProvider;
    this.retailerContentRepositoryFactoryProvider = retailerContentRepositoryFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor. Every parameter has a
   * different type, so passing them out of order does not compile.
   */
  public static MembersInjector<RetailerInfoFragment> create(
      Provider<AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory> allAddonsRequestDispatcherImplFactoryProvider,
      Provider<ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory> shoppingPlaylistCoroutinesRepositoryImplFactoryProvider,
      Provider<FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory> flyerGibGroupIdsCoroutinesProviderImplFactoryProvider,
      Provider<CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory> carouselCoroutinesRepositoryImplFactoryProvider,
      Provider<SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory> sectionCarouselRepositoryImplFactoryProvider,
      Provider<RetailerContentRepository.RetailerContentRepositoryImplFactory> retailerContentRepositoryFactoryProvider,
      Provider<RetailerDetailsViewModel.RetailerDetailsFactory> factoryProvider) {
    return new RetailerInfoFragment_MembersInjector(allAddonsRequestDispatcherImplFactoryProvider, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider, carouselCoroutinesRepositoryImplFactoryProvider, sectionCarouselRepositoryImplFactoryProvider, retailerContentRepositoryFactoryProvider, factoryProvider);
  }

  /**
   * Must run before the fragment reads any of these fields, since they hold nothing until this
   * call assigns them. Calling it again replaces all seven fields with whatever the providers
   * return then.
   */
  @Override
  public void injectMembers(RetailerInfoFragment instance) {
    // Each provider is read once per injection, in field order. If one throws, the fields after
    // it stay unset.
    injectAllAddonsRequestDispatcherImplFactory(instance, allAddonsRequestDispatcherImplFactoryProvider.get());
    injectShoppingPlaylistCoroutinesRepositoryImplFactory(instance, shoppingPlaylistCoroutinesRepositoryImplFactoryProvider.get());
    injectFlyerGibGroupIdsCoroutinesProviderImplFactory(instance, flyerGibGroupIdsCoroutinesProviderImplFactoryProvider.get());
    injectCarouselCoroutinesRepositoryImplFactory(instance, carouselCoroutinesRepositoryImplFactoryProvider.get());
    injectSectionCarouselRepositoryImplFactory(instance, sectionCarouselRepositoryImplFactoryProvider.get());
    injectRetailerContentRepositoryFactory(instance, retailerContentRepositoryFactoryProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Like every setter below, this assigns one field of the given fragment and does nothing else:
   * no null check and no other side effect. The annotation records the fully qualified name of the
   * field it writes.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.allAddonsRequestDispatcherImplFactory")
  public static void injectAllAddonsRequestDispatcherImplFactory(RetailerInfoFragment instance,
      AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory allAddonsRequestDispatcherImplFactory) {
    instance.allAddonsRequestDispatcherImplFactory = allAddonsRequestDispatcherImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.shoppingPlaylistCoroutinesRepositoryImplFactory")
  public static void injectShoppingPlaylistCoroutinesRepositoryImplFactory(RetailerInfoFragment instance,
      ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory shoppingPlaylistCoroutinesRepositoryImplFactory) {
    // This is the second field injectMembers writes, after the add-ons dispatcher factory.
    instance.shoppingPlaylistCoroutinesRepositoryImplFactory = shoppingPlaylistCoroutinesRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.flyerGibGroupIdsCoroutinesProviderImplFactory")
  public static void injectFlyerGibGroupIdsCoroutinesProviderImplFactory(RetailerInfoFragment instance,
      FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory flyerGibGroupIdsCoroutinesProviderImplFactory) {
    instance.flyerGibGroupIdsCoroutinesProviderImplFactory = flyerGibGroupIdsCoroutinesProviderImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.carouselCoroutinesRepositoryImplFactory")
  public static void injectCarouselCoroutinesRepositoryImplFactory(RetailerInfoFragment instance,
      CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory carouselCoroutinesRepositoryImplFactory) {
    instance.carouselCoroutinesRepositoryImplFactory = carouselCoroutinesRepositoryImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.sectionCarouselRepositoryImplFactory")
  public static void injectSectionCarouselRepositoryImplFactory(RetailerInfoFragment instance,
      SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory sectionCarouselRepositoryImplFactory) {
    instance.sectionCarouselRepositoryImplFactory = sectionCarouselRepositoryImplFactory;
  }

  /**
   * The signature string names the field retailerContentRepositoryFactory, not the provider's
   * type, so it must follow the fragment's field name.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.retailerContentRepositoryFactory")
  public static void injectRetailerContentRepositoryFactory(RetailerInfoFragment instance,
      RetailerContentRepository.RetailerContentRepositoryImplFactory retailerContentRepositoryFactory) {
    instance.retailerContentRepositoryFactory = retailerContentRepositoryFactory;
  }

  /**
   * Being public and static like the other setters, this can set the view model factory on a
   * fragment without the other six assignments running.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment.factory")
  public static void injectFactory(RetailerInfoFragment instance,
      RetailerDetailsViewModel.RetailerDetailsFactory factory) {
    instance.factory = factory;
  }
}

/*
 * Writes four assisted factories into a FlyerCrossSellFragment. The component builds it through
 * create(), with one Provider per field. injectMembers() takes a value from each provider and
 * passes it to the matching static inject method, which assigns the field directly. The static
 * methods are public and can also be called one at a time.
 */
package it.jalvatia.android.ui.viewer.crossell;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider;
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl;
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl;
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellViewModel;

import javax.inject.Provider;

/**
 * Assigns FlyerCrossSellFragment's injected assisted factories directly, so those fields must stay
 * non-private and writable (Kotlin lateinit vars).
 */
@DaggerGenerated
@QualifierMetadata
public final class FlyerCrossSellFragment_MembersInjector implements MembersInjector<FlyerCrossSellFragment> {
  /**
   * Providers, not values: nothing is requested from them until injectMembers() runs.
   */
  private final Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider;

  private final Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider;

  private final Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryFactoryProvider;

  private final Provider<FlyerCrossellViewModel.FlyerCrossellFactory> factoryProvider;

  /**
   * Only stores the providers; none is read here.
   */
  public FlyerCrossSellFragment_MembersInjector(
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryFactoryProvider,
      Provider<FlyerCrossellViewModel.FlyerCrossellFactory> factoryProvider) {
    this.dfpNativeRequestProviderFactoryProvider = dfpNativeRequestProviderFactoryProvider;
    this.advertisePolicyImplFactoryProvider = advertisePolicyImplFactoryProvider;
    this.nativeAdRepositoryFactoryProvider = nativeAdRepositoryFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static entry the component calls; same result as the constructor.
   */
  public static MembersInjector<FlyerCrossSellFragment> create(
      Provider<DFPNativeRequestProvider.DFPNativeRequestProviderFactory> dfpNativeRequestProviderFactoryProvider,
      Provider<AdvertisePolicyImpl.AdvertisePolicyImplFactory> advertisePolicyImplFactoryProvider,
      Provider<NativeAdRepositoryImpl.NativeAdRepositoryImplFactory> nativeAdRepositoryFactoryProvider,
      Provider<FlyerCrossellViewModel.FlyerCrossellFactory> factoryProvider) {
    return new FlyerCrossSellFragment_MembersInjector(dfpNativeRequestProviderFactoryProvider, advertisePolicyImplFactoryProvider, nativeAdRepositoryFactoryProvider, factoryProvider);
  }

  /**
   * A second call on the same fragment reads every provider again and overwrites all four fields.
   */
  @Override
  public void injectMembers(FlyerCrossSellFragment instance) {
    // Each provider is read once per injection, in field order. If one throws, the fields after
    // it stay unset.
    injectDfpNativeRequestProviderFactory(instance, dfpNativeRequestProviderFactoryProvider.get());
    injectAdvertisePolicyImplFactory(instance, advertisePolicyImplFactoryProvider.get());
    injectNativeAdRepositoryFactory(instance, nativeAdRepositoryFactoryProvider.get());
    // factoryProvider feeds the field named factory, of type
    // FlyerCrossellViewModel.FlyerCrossellFactory.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The annotation records, by full name, the field this method writes.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment.dfpNativeRequestProviderFactory")
  public static void injectDfpNativeRequestProviderFactory(FlyerCrossSellFragment instance,
      DFPNativeRequestProvider.DFPNativeRequestProviderFactory dfpNativeRequestProviderFactory) {
    instance.dfpNativeRequestProviderFactory = dfpNativeRequestProviderFactory;
  }

  /**
   * Like the other inject methods, this assigns whatever it is given, null included, without a
   * check.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment.advertisePolicyImplFactory")
  public static void injectAdvertisePolicyImplFactory(FlyerCrossSellFragment instance,
      AdvertisePolicyImpl.AdvertisePolicyImplFactory advertisePolicyImplFactory) {
    instance.advertisePolicyImplFactory = advertisePolicyImplFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment.nativeAdRepositoryFactory")
  public static void injectNativeAdRepositoryFactory(FlyerCrossSellFragment instance,
      NativeAdRepositoryImpl.NativeAdRepositoryImplFactory nativeAdRepositoryFactory) {
    instance.nativeAdRepositoryFactory = nativeAdRepositoryFactory;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment.factory")
  public static void injectFactory(FlyerCrossSellFragment instance,
      FlyerCrossellViewModel.FlyerCrossellFactory factory) {
    instance.factory = factory;
  }
}

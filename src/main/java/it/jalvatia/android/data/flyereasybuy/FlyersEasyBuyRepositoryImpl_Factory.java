/*
 * Supplies FlyersEasyBuyRepositoryImpl to Dagger by pairing a FlyerServiceDao with a
 * FlyerEasyBuyValidator. get() pulls one value from each provider and hands both to newInstance,
 * which calls the repository constructor. Each get() therefore builds a fresh repository. Whether
 * the DAO and validator are shared between repositories depends on what the providers return.
 */
package it.jalvatia.android.data.flyereasybuy;

import com.melretec.networking.service.flyer.FlyerServiceDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FlyersEasyBuyRepositoryImpl_Factory implements Factory<FlyersEasyBuyRepositoryImpl> {
  private final Provider<FlyerServiceDao> flyerServiceDaoProvider;

  private final Provider<FlyerEasyBuyValidator> flyerEasyBuyValidatorProvider;

  public FlyersEasyBuyRepositoryImpl_Factory(Provider<FlyerServiceDao> flyerServiceDaoProvider,
      Provider<FlyerEasyBuyValidator> flyerEasyBuyValidatorProvider) {
    this.flyerServiceDaoProvider = flyerServiceDaoProvider;
    this.flyerEasyBuyValidatorProvider = flyerEasyBuyValidatorProvider;
  }

  @Override
  public FlyersEasyBuyRepositoryImpl get() {
    // Java evaluates arguments left to right, so the DAO is always obtained before the validator.
    return newInstance(flyerServiceDaoProvider.get(), flyerEasyBuyValidatorProvider.get());
  }

  public static FlyersEasyBuyRepositoryImpl_Factory create(
      Provider<FlyerServiceDao> flyerServiceDaoProvider,
      Provider<FlyerEasyBuyValidator> flyerEasyBuyValidatorProvider) {
    return new FlyersEasyBuyRepositoryImpl_Factory(flyerServiceDaoProvider, flyerEasyBuyValidatorProvider);
  }

  public static FlyersEasyBuyRepositoryImpl newInstance(FlyerServiceDao flyerServiceDao,
      FlyerEasyBuyValidator flyerEasyBuyValidator) {
    return new FlyersEasyBuyRepositoryImpl(flyerServiceDao, flyerEasyBuyValidator);
  }
}

/*
 * Dagger factory for FlyerByCategorySession. get() takes an SFTracker from its provider and passes
 * it with the module to provideFlyerByCategorySession. That method calls CategoryModule and
 * rejects a null result with NullPointerException.
 */
package it.jalvatia.android.di.category;

import com.melretec.sftracker.base.SFTracker;
import com.melretec.sftracker.dvc.flyerbycategory.FlyerByCategorySession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryModule_ProvideFlyerByCategorySessionFactory implements Factory<FlyerByCategorySession> {
  private final CategoryModule module;

  /**
   * The tracker provider is read on every get(), so each session is built with whatever tracker it
   * returns at that moment; the factory itself keeps no session.
   */
  private final Provider<SFTracker> trackerProvider;

  public CategoryModule_ProvideFlyerByCategorySessionFactory(CategoryModule module, Provider<SFTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FlyerByCategorySession get() {
    return provideFlyerByCategorySession(module, trackerProvider.get());
  }

  public static CategoryModule_ProvideFlyerByCategorySessionFactory create(CategoryModule module, Provider<SFTracker> trackerProvider) {
    // create only stores the providers; no tracker is created until get().
    return new CategoryModule_ProvideFlyerByCategorySessionFactory(module, trackerProvider);
  }

  public static FlyerByCategorySession provideFlyerByCategorySession(CategoryModule instance, SFTracker tracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlyerByCategorySession(tracker));
  }
}

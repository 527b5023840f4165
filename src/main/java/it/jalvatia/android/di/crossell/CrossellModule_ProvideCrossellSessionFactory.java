/*
 * Supplies the FlyerCrossellSession that the event-handler factory takes as input. get() takes an
 * SFTracker from its provider and passes it to the module's session method; a null result throws.
 * The scope metadata is empty, so each get() asks the module for a session again rather than
 * reusing one.
 */
package it.jalvatia.android.di.crossell;

import com.melretec.sftracker.base.SFTracker;
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrossellModule_ProvideCrossellSessionFactory implements Factory<FlyerCrossellSession> {
  private final CrossellModule module;

  private final Provider<SFTracker> trackerProvider;

  public CrossellModule_ProvideCrossellSessionFactory(CrossellModule module, Provider<SFTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FlyerCrossellSession get() {
    // The tracker is resolved on every call, not held by the factory.
    return provideCrossellSession(module, trackerProvider.get());
  }

  public static CrossellModule_ProvideCrossellSessionFactory create(CrossellModule module, Provider<SFTracker> trackerProvider) {
    return new CrossellModule_ProvideCrossellSessionFactory(module, trackerProvider);
  }

  public static FlyerCrossellSession provideCrossellSession(CrossellModule instance, SFTracker tracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrossellSession(tracker));
  }
}

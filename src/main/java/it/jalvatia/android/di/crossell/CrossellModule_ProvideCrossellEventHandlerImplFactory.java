/*
 * Builds CrossellEventHandlerImpl from a FlyerCrossellSession. get() pulls a session from its
 * provider and hands it, together with the module, to the static provide method. That method calls
 * the module and rejects a null result. The session is fetched at each get(), not when the factory
 * is made, so the session provider's own scoping decides whether handlers share one session.
 */
package it.jalvatia.android.di.crossell;

import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandlerImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrossellModule_ProvideCrossellEventHandlerImplFactory implements Factory<CrossellEventHandlerImpl> {
  private final CrossellModule module;

  private final Provider<FlyerCrossellSession> sessionProvider;

  public CrossellModule_ProvideCrossellEventHandlerImplFactory(CrossellModule module, Provider<FlyerCrossellSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CrossellEventHandlerImpl get() {
    return provideCrossellEventHandlerImpl(module, sessionProvider.get());
  }

  public static CrossellModule_ProvideCrossellEventHandlerImplFactory create(CrossellModule module, Provider<FlyerCrossellSession> sessionProvider) {
    return new CrossellModule_ProvideCrossellEventHandlerImplFactory(module, sessionProvider);
  }

  public static CrossellEventHandlerImpl provideCrossellEventHandlerImpl(CrossellModule instance, FlyerCrossellSession session) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCrossellEventHandlerImpl(session));
  }
}

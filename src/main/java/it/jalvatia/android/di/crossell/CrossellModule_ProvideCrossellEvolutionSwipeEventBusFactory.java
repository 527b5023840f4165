/*
 * Supplies the CrossellEvolutionSwipeEventBus binding. get() delegates to the static provide
 * method, which calls CrossellModule and rejects a null result. The module is the only state the
 * factory keeps.
 */
package it.jalvatia.android.di.crossell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory implements Factory<CrossellEvolutionSwipeEventBus> {
  private final CrossellModule module;

  public CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory(CrossellModule module) {
    this.module = module;
  }

  @Override
  public CrossellEvolutionSwipeEventBus get() {
    // Unscoped, so whether consumers share one bus depends only on what the module method returns
    // on each call.
    return provideCrossellEvolutionSwipeEventBus(module);
  }

  public static CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory create(CrossellModule module) {
    return new CrossellModule_ProvideCrossellEvolutionSwipeEventBusFactory(module);
  }

  public static CrossellEvolutionSwipeEventBus provideCrossellEvolutionSwipeEventBus(CrossellModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrossellEvolutionSwipeEventBus());
  }
}

/*
 * Supplies a SequentialEventBus by calling SequentialModule.provideSequentialEventBus on the
 * module held by the factory. The factory keeps no result, so each get() call runs the module
 * method again.
 */
package it.jalvatia.android.di.sequential;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.coroutines.SequentialEventBus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SequentialModule_ProvideSequentialEventBusFactory implements Factory<SequentialEventBus> {
  // The module whose provide method is invoked. It is set once in the constructor and never
  // replaced.
  private final SequentialModule module;

  public SequentialModule_ProvideSequentialEventBusFactory(SequentialModule module) {
    this.module = module;
  }

  @Override
  public SequentialEventBus get() {
    return provideSequentialEventBus(module);
  }

  public static SequentialModule_ProvideSequentialEventBusFactory create(SequentialModule module) {
    return new SequentialModule_ProvideSequentialEventBusFactory(module);
  }

  public static SequentialEventBus provideSequentialEventBus(SequentialModule instance) {
    // If the module method returns null, a NullPointerException is thrown here and never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSequentialEventBus());
  }
}

/*
 * Dagger factory for DefaultPositionCoroutinesEventBus, with no inputs besides the module. Nothing
 * here keeps the instance, so whether one bus is shared between injection sites depends on how the
 * component wraps this factory.
 */
package it.jalvatia.android.di.addons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.header.DefaultPositionCoroutinesEventBus;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory implements Factory<DefaultPositionCoroutinesEventBus> {
  private final AddonsModule module;

  public AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory(AddonsModule module) {
    this.module = module;
  }

  @Override
  public DefaultPositionCoroutinesEventBus get() {
    // get() delegates to the static method so that its null check covers both routes.
    return provideDefaultPositionCoroutinesEventBus(module);
  }

  public static AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory create(AddonsModule module) {
    return new AddonsModule_ProvideDefaultPositionCoroutinesEventBusFactory(module);
  }

  public static DefaultPositionCoroutinesEventBus provideDefaultPositionCoroutinesEventBus(AddonsModule instance) {
    // A null return from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPositionCoroutinesEventBus());
  }
}

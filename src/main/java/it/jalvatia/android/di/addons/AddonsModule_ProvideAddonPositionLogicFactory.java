/*
 * Dagger factory for AddonsPositionLogic: get() reads the column count and calls
 * AddonsModule.provideAddonPositionLogic with it, caching nothing between calls.
 */
package it.jalvatia.android.di.addons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic;

import javax.inject.Provider;

/**
 * The listed qualifier means the Integer column count comes from the binding marked
 * NumberOfColumns, not from any plain Integer.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.NumberOfColumns")
@DaggerGenerated
public final class AddonsModule_ProvideAddonPositionLogicFactory implements Factory<AddonsPositionLogic> {
  private final AddonsModule module;

  private final Provider<Integer> columnsProvider;

  public AddonsModule_ProvideAddonPositionLogicFactory(AddonsModule module, Provider<Integer> columnsProvider) {
    this.module = module;
    this.columnsProvider = columnsProvider;
  }

  @Override
  public AddonsPositionLogic get() {
    // The value from columnsProvider.get() is unboxed to int on the way to the static method, so a
    // null Integer would throw NullPointerException there.
    return provideAddonPositionLogic(module, columnsProvider.get());
  }

  public static AddonsModule_ProvideAddonPositionLogicFactory create(AddonsModule module, Provider<Integer> columnsProvider) {
    return new AddonsModule_ProvideAddonPositionLogicFactory(module, columnsProvider);
  }

  public static AddonsPositionLogic provideAddonPositionLogic(AddonsModule instance, int columns) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddonPositionLogic(columns));
  }
}

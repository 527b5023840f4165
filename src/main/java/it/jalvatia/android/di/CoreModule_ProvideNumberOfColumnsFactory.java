/*
 * Supplies the NumberOfColumns-qualified Integer directly from CoreModule.provideNumberOfColumns.
 */
package it.jalvatia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.NumberOfColumns")
@DaggerGenerated
public final class CoreModule_ProvideNumberOfColumnsFactory implements Factory<Integer> {
  private final CoreModule module;

  public CoreModule_ProvideNumberOfColumnsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideNumberOfColumns(module);
  }

  public static CoreModule_ProvideNumberOfColumnsFactory create(CoreModule module) {
    return new CoreModule_ProvideNumberOfColumnsFactory(module);
  }

  /**
   * The module returns an int, so no null check is needed; get() boxes it, so a module value of 2
   * comes out as Integer 2.
   */
  public static int provideNumberOfColumns(CoreModule instance) {
    return instance.provideNumberOfColumns();
  }
}

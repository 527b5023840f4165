/*
 * Supplies the IsTablet-qualified Boolean by passing a Context to CoreModule.checkIsTablet.
 */
package it.jalvatia.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two qualifiers are listed because one marks the Boolean result and the other marks the
 * application Context parameter.
 */
@ScopeMetadata
@QualifierMetadata({
    "it.jalvatia.android.di.IsTablet",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class CoreModule_CheckIsTabletFactory implements Factory<Boolean> {
  private final CoreModule module;

  // This is read only inside get(), so the Context is fetched each time a value is requested, not
  // when the factory is built.
  private final Provider<Context> contextProvider;

  public CoreModule_CheckIsTabletFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    return checkIsTablet(module, contextProvider.get());
  }

  // The module returns a primitive, so there is no null check; get() boxes the result into a
  // Boolean.
  public static boolean checkIsTablet(CoreModule instance, Context context) {
    return instance.checkIsTablet(context);
  }

  public static CoreModule_CheckIsTabletFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_CheckIsTabletFactory(module, contextProvider);
  }
}

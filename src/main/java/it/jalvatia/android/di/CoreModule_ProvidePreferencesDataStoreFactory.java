/*
 * Supplies the Preferences DataStore that CoreModule builds from the application Context. The
 * Context comes from a Provider that is read only when get() runs and is then passed to the module
 * method, whose result must not be null.
 */
package it.jalvatia.android.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as metadata: this class stores nothing, so every call to get() on
 * this factory reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CoreModule_ProvidePreferencesDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePreferencesDataStoreFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providePreferencesDataStore(module, contextProvider.get());
  }

  public static CoreModule_ProvidePreferencesDataStoreFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePreferencesDataStoreFactory(module, contextProvider);
  }

  /**
   * This can be called directly with any Context, bypassing the Provider; a null DataStore from
   * the module raises a NullPointerException.
   */
  public static DataStore<Preferences> providePreferencesDataStore(CoreModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesDataStore(context));
  }
}

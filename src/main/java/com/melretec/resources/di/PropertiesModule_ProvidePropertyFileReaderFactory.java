/*
 * Links PropertiesModule to dependency injection. create() pairs a module instance with a provider
 * of the application Context. get() turns that pair into a PropertyFileReader through the static
 * providePropertyFileReader, which callers that already hold a module and a context can also use
 * directly.
 */
package com.melretec.resources.di;

import android.content.Context;

import com.melretec.resources.PropertyFileReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped factory for PropertyFileReader. Each get() pulls the context and calls the module anew.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PropertiesModule_ProvidePropertyFileReaderFactory implements Factory<PropertyFileReader> {
  private final PropertiesModule module;

  private final Provider<Context> contextProvider;

  public PropertiesModule_ProvidePropertyFileReaderFactory(PropertiesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PropertyFileReader get() {
    // The Context is taken from contextProvider at each call, not at construction, so the provider
    // must be able to resolve it whenever get() runs.
    return providePropertyFileReader(module, contextProvider.get());
  }

  public static PropertiesModule_ProvidePropertyFileReaderFactory create(PropertiesModule module,
      Provider<Context> contextProvider) {
    return new PropertiesModule_ProvidePropertyFileReaderFactory(module, contextProvider);
  }

  public static PropertyFileReader providePropertyFileReader(PropertiesModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // reader never reaches injected code.
    return Preconditions.checkNotNullFromProvides(instance.providePropertyFileReader(context));
  }
}

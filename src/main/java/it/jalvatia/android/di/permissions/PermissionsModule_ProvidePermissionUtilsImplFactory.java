/*
 * Builds PermissionUtilsImpl for a Dagger graph from a Context and the held PermissionsModule. On
 * each get, the Context is pulled from its provider first and then passed to the static provide
 * method, which calls the module and rejects a null result.
 */
package it.jalvatia.android.di.permissions;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.permissions.PermissionUtilsImpl;

import javax.inject.Provider;

/**
 * The qualifier listed here marks the Context dependency as the application context, so the
 * provider passed in must supply that binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvidePermissionUtilsImplFactory implements Factory<PermissionUtilsImpl> {
  private final PermissionsModule module;

  // Read lazily on each get rather than once in the constructor, so a Context is only requested
  // when an instance is actually needed.
  private final Provider<Context> contextProvider;

  public PermissionsModule_ProvidePermissionUtilsImplFactory(PermissionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtilsImpl get() {
    return providePermissionUtilsImpl(module, contextProvider.get());
  }

  public static PermissionsModule_ProvidePermissionUtilsImplFactory create(PermissionsModule module,
      Provider<Context> contextProvider) {
    return new PermissionsModule_ProvidePermissionUtilsImplFactory(module, contextProvider);
  }

  // Takes an already resolved Context; a null result from the module raises NullPointerException.
  public static PermissionUtilsImpl providePermissionUtilsImpl(PermissionsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionUtilsImpl(context));
  }
}

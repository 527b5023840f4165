/*
 * Creates AskPermissionRepositoryImpl objects from a Context, which the qualifier metadata marks
 * as the ApplicationContext binding rather than any activity Context.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AskPermissionRepositoryImpl_Factory implements Factory<AskPermissionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public AskPermissionRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context Provider on every call and returns a new repository each time.
   */
  @Override
  public AskPermissionRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AskPermissionRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AskPermissionRepositoryImpl_Factory(contextProvider);
  }

  public static AskPermissionRepositoryImpl newInstance(Context context) {
    return new AskPermissionRepositoryImpl(context);
  }
}

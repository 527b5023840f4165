/*
 * Creates GetLogoForRetailerRepositoryImpl objects from the Context bound under the
 * ApplicationContext qualifier, so no activity Context is passed in.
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
public final class GetLogoForRetailerRepositoryImpl_Factory implements Factory<GetLogoForRetailerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public GetLogoForRetailerRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the Context Provider and builds a separate repository. Sharing one instance
   * depends on the scope of the binding that uses this factory.
   */
  @Override
  public GetLogoForRetailerRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static GetLogoForRetailerRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new GetLogoForRetailerRepositoryImpl_Factory(contextProvider);
  }

  public static GetLogoForRetailerRepositoryImpl newInstance(Context context) {
    return new GetLogoForRetailerRepositoryImpl(context);
  }
}

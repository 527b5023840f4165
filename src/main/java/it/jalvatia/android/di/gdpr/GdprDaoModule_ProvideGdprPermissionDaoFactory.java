/*
 * Obtains a GdprPermissionDao from GdprDaoModule, which derives it from a GdprDaoFactory. The
 * GdprDaoFactory is fetched from its provider only when get() runs, then handed with the module to
 * the static provide method. Building this object through create or the constructor therefore
 * touches neither dependency.
 */
package it.jalvatia.android.di.gdpr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactory;
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDao;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GdprDaoModule_ProvideGdprPermissionDaoFactory implements Factory<GdprPermissionDao> {
  private final GdprDaoModule module;

  /**
   * Queried once per get(); the same GdprDaoFactory is reused across calls only if its own binding
   * keeps one.
   */
  private final Provider<GdprDaoFactory> daoFactoryProvider;

  public GdprDaoModule_ProvideGdprPermissionDaoFactory(GdprDaoModule module,
      Provider<GdprDaoFactory> daoFactoryProvider) {
    this.module = module;
    this.daoFactoryProvider = daoFactoryProvider;
  }

  @Override
  public GdprPermissionDao get() {
    return provideGdprPermissionDao(module, daoFactoryProvider.get());
  }

  public static GdprDaoModule_ProvideGdprPermissionDaoFactory create(GdprDaoModule module,
      Provider<GdprDaoFactory> daoFactoryProvider) {
    return new GdprDaoModule_ProvideGdprPermissionDaoFactory(module, daoFactoryProvider);
  }

  public static GdprPermissionDao provideGdprPermissionDao(GdprDaoModule instance,
      GdprDaoFactory daoFactory) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGdprPermissionDao(daoFactory));
  }
}

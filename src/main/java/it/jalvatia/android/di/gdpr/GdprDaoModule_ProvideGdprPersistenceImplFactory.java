/*
 * Turns a GdprPermissionDao into a GdprPersistenceImpl via
 * GdprDaoModule.provideGdprPersistenceImpl. Its input has the same type that the module's
 * provideGdprPermissionDao produces. get() resolves the DAO provider and then calls the static
 * provide method, which invokes the module and rejects a null result. No instance is kept, so each
 * get() repeats both the provider lookup and the module call.
 */
package it.jalvatia.android.di.gdpr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl;
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDao;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GdprDaoModule_ProvideGdprPersistenceImplFactory implements Factory<GdprPersistenceImpl> {
  private final GdprDaoModule module;

  /**
   * Not read in the constructor, so a failing DAO binding only shows up on the first get().
   */
  private final Provider<GdprPermissionDao> permissionDaoProvider;

  public GdprDaoModule_ProvideGdprPersistenceImplFactory(GdprDaoModule module,
      Provider<GdprPermissionDao> permissionDaoProvider) {
    this.module = module;
    this.permissionDaoProvider = permissionDaoProvider;
  }

  @Override
  public GdprPersistenceImpl get() {
    return provideGdprPersistenceImpl(module, permissionDaoProvider.get());
  }

  public static GdprDaoModule_ProvideGdprPersistenceImplFactory create(GdprDaoModule module,
      Provider<GdprPermissionDao> permissionDaoProvider) {
    return new GdprDaoModule_ProvideGdprPersistenceImplFactory(module, permissionDaoProvider);
  }

  public static GdprPersistenceImpl provideGdprPersistenceImpl(GdprDaoModule instance,
      GdprPermissionDao permissionDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprPersistenceImpl(permissionDao));
  }
}

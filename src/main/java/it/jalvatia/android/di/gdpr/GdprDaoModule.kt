/*
 * Chains two bindings for the activity-retained component. The GDPR permission DAO is taken from
 * GdprDaoFactory, and GdprPersistenceImpl is built around that DAO.
 */
package it.jalvatia.android.di.gdpr

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactory
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDao

@Module
@InstallIn(ActivityRetainedComponent::class)
class GdprDaoModule {

    @Provides
    fun provideGdprPermissionDao(daoFactory: GdprDaoFactory): GdprPermissionDao = daoFactory.gdprPermissionDao

    /**
     * No scope, so every injection makes a new GdprPersistenceImpl over the DAO.
     */
    @Provides
    fun provideGdprPersistenceImpl(permissionDao: GdprPermissionDao): GdprPersistenceImpl =
        GdprPersistenceImpl(permissionDao)
}

/*
 * Hands the activity-retained component the PreferredRetailersDao that
 * PreferredRetailersDaoFactory returns, so consumers ask for the DAO rather than the factory.
 */
package it.jalvatia.android.di.preferredretailer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDao
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDaoFactory

@Module
@InstallIn(ActivityRetainedComponent::class)
class PreferredRetailerDaoModule {

    /**
     * Unscoped, so the factory is asked again on each injection.
     */
    @Provides
    fun providePreferredRetailersDao(factory: PreferredRetailersDaoFactory): PreferredRetailersDao =
        factory.getPreferredRetailersDao()
}

/*
 * Exposes the flyer service DAO held by ApiOrchestration to injection in the activity-retained
 * component.
 */
package it.jalvatia.android.di.flyer

import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.flyer.FlyerServiceDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
class FlyerModule {

    /**
     * Unscoped, so each request reads the property again.
     */
    @Provides
    fun provideFlyerServiceDao(apiOrchestration: ApiOrchestration): FlyerServiceDao =
        apiOrchestration.flyerServiceDao
}

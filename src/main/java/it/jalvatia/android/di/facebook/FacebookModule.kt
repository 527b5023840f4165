/*
 * Hilt module for activity components that supplies a Facebook session controller. The controller
 * comes from a getInstance factory, fed by a remote-config object and a session preference.
 */
package it.jalvatia.android.di.facebook

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionController
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionPreference
import it.jalvatia.android.utils.remoteconfig.FacebookRemoteConfig

@InstallIn(ActivityComponent::class)
@Module
class FacebookModule {

    /**
     * Unscoped, so Hilt runs this on every injection. Whether callers share one controller is
     * decided by getInstance, not by this module.
     */
    @Provides
    fun provideFacebookSessionController(
        facebookRemoteConfig: FacebookRemoteConfig,
        facebookSessionPreference: FacebookSessionPreference
    ): FacebookSessionController =
        FacebookSessionController.getInstance(
            facebookRemoteConfig,
            facebookSessionPreference
        )

    /**
     * A new FacebookRemoteConfig is created for each request.
     */
    @Provides
    fun provideFacebookRemoteConfig(): FacebookRemoteConfig = FacebookRemoteConfig()
}

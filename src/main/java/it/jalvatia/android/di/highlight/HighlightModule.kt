package it.jalvatia.android.di.highlight

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.highlight.HighlightSession
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfig

@Module
@InstallIn(ActivityRetainedComponent::class)
class HighlightModule {

    /**
     * Each injection gets a session from the factory; the categories shown carry over from the
     * previous impression.
     */
    @Provides
    fun provideHighlightSession(tracker: SFTracker): HighlightSession =
        HighlightSession.Factory.get(tracker, categoriesShownCopier)

    /**
     * A new config holder for each injection.
     */
    @Provides
    fun provideNativeAdsRemoteConfig(): NativeAdsRemoteConfig = NativeAdsRemoteConfig()
}

package it.jalvatia.android.di.uri

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalvatia.android.data.remote.UriHelper
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UriModule {

    /**
     * UriHelper is an object; the singleton scope only keeps the graph's provider from asking
     * again.
     */
    @Singleton
    @Provides
    fun provideUriHelper(): UriHelper = UriHelper
}

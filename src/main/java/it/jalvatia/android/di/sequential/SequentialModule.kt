package it.jalvatia.android.di.sequential

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.session.coroutines.SequentialEventBus

@Module
@InstallIn(ActivityRetainedComponent::class)
class SequentialModule {

    /**
     * The bus is an object, so every consumer shares it.
     */
    @Provides
    fun provideSequentialEventBus(): SequentialEventBus = SequentialEventBus
}

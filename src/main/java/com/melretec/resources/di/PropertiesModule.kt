package com.melretec.resources.di

import android.content.Context
import com.melretec.resources.PropertyFileReader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PropertiesModule {

    /**
     * Unscoped: each call reads the property files anew through a new reader.
     */
    @Provides
    fun providePropertyFileReader(@ApplicationContext context: Context): PropertyFileReader =
        PropertyFileReader(context)
}

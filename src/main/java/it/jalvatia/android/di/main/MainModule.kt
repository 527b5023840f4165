/*
 * Gives ViewModels a WrapGoogleApiAvailabilityImpl built from the application context and the
 * shared GoogleApiAvailability instance.
 */
package it.jalvatia.android.di.main

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalvatia.android.ui.mainscreen.WrapGoogleApiAvailabilityImpl

@Module
@InstallIn(ViewModelComponent::class)
class MainModule {

    /**
     * The application context is passed, so the wrapper never holds on to an activity. A new
     * wrapper is made for each request.
     */
    @Provides
    fun provideWrapGoogleApiAvailability(@ApplicationContext context: Context): WrapGoogleApiAvailabilityImpl =
        WrapGoogleApiAvailabilityImpl(context, GoogleApiAvailability.getInstance())
}

/*
 * Makes CardPlusContractImpl injectable in the activity-retained component by returning whatever
 * CardPlusContractImpl.getInstance() yields on each request.
 */
package it.jalvatia.android.di.cardplus

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl

@Module
@InstallIn(ActivityRetainedComponent::class)
class CardplusModule {

    @Provides
    fun provideCardplusContract(): CardPlusContractImpl = CardPlusContractImpl.getInstance()

}

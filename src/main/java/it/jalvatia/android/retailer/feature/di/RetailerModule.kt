/*
 * Hilt module in the singleton component that wires retailer look-up. The repository comes from
 * RetailersRepository.get(), and the contract that other features inject wraps that repository in
 * RetailerContractImpl.
 */
package it.jalvatia.android.retailer.feature.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalvatia.android.retailer.contract.repository.RetailerContract
import it.jalvatia.android.retailer.feature.repository.RetailerContractImpl
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository

@Module
@InstallIn(SingletonComponent::class)
class RetailerModule {

    /**
     * The app-wide in-memory repository (RetailersRepository.get()).
     */
    @Provides
    fun provideRetailerRepository(): RetailersRepository = RetailersRepository.get()

    /**
     * This provider is not scoped, so each injection builds a new RetailerContractImpl around the
     * repository.
     */
    @Provides
    fun provideRetailerContract(repository: RetailersRepository): RetailerContract =
        RetailerContractImpl(repository)
}

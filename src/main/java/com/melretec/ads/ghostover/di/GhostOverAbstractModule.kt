/*
 * Binds the GhostOver interfaces to their implementations in Hilt's activity-retained component,
 * so anything resolved there or in its activity, fragment and view children that asks for
 * GhostOverContract, GhostOverHandler or GhostOverLib gets the matching Impl class.
 */
package com.melretec.ads.ghostover.di

import com.melretec.ads.ghostover.GhostOverHandler
import com.melretec.ads.ghostover.GhostOverHandlerImpl
import com.melretec.ads.ghostover.GhostOverLib
import com.melretec.ads.ghostover.GhostOverLibImpl
import com.melretec.ads.ghostover.contract.GhostOverContractImpl
import com.melretec.ads_contract.ghostover.GhostOverContract
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class GhostOverAbstractModule {

    /**
     * GhostOverContractImpl itself comes from GhostOverModule's provider method, as its factory
     * shows.
     */
    @Binds
    abstract fun bindGhostOverContract(ghostOverContractImpl: GhostOverContractImpl): GhostOverContract

    @Binds
    abstract fun bindGhostOverHandler(ghostOverHandlerImpl: GhostOverHandlerImpl): GhostOverHandler

    @Binds
    abstract fun bindGhostOverLib(ghostOverLibImpl: GhostOverLibImpl): GhostOverLib
}

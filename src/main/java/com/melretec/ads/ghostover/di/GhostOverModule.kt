/*
 * Hilt bindings for GhostOver, installed in ActivityRetainedComponent. Configuration flows from
 * the Firebase wrapper to GhostOverRemoteConfig, then to GhostOverConfigData, then to the tags,
 * and the same config data also feeds the contract. No provider carries a scope annotation, so
 * each injection calls getRemoteConfig again and builds a new scope or lib object. Only the
 * contract stays single, because getInstance caches it.
 */
package com.melretec.ads.ghostover.di

import com.melretec.ads.ghostover.GhostOverHandler
import com.melretec.ads.ghostover.GhostOverLibImpl
import com.melretec.ads.ghostover.contract.GhostOverContractImpl
import com.melretec.ads.ghostover.remoteconfig.GhostOverConfigData
import com.melretec.ads.ghostover.remoteconfig.GhostOverRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(ActivityRetainedComponent::class)
class GhostOverModule {
    @Provides
    fun provideGhostOverContractImpl(
        ghostOverConfigData: GhostOverConfigData,
        ghostOverHandler: GhostOverHandler
    ): GhostOverContractImpl {
        // The arguments matter only on the first call; after that the cached contract keeps its
        // original handler and config.
        return GhostOverContractImpl.getInstance(ghostOverConfigData, ghostOverHandler)
    }

    @Provides
    fun providesCoroutinesScope(): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @Provides
    fun providesDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    fun provideGhostOverLibImpl(): GhostOverLibImpl {
        return GhostOverLibImpl()
    }

    @Provides
    fun provideGhostOverRemoteConfig(firebaseRemoteConfigInstanceWrapper: FirebaseRemoteConfigInstanceWrapper): GhostOverRemoteConfig {
        return GhostOverRemoteConfig(firebaseRemoteConfigInstanceWrapper)
    }

    @Provides
    fun provideGhostOverConfigData(ghostOverRemoteConfig: GhostOverRemoteConfig): GhostOverConfigData {
        return ghostOverRemoteConfig.getRemoteConfig()
    }

    @Provides
    @GhostOverTags
    fun provideGhostOverTags(ghostOverConfigData: GhostOverConfigData): List<String>? {
        // May be null; the handler treats null and empty alike and then never initializes the SDK
        // or requests ads.
        return ghostOverConfigData.tags
    }
}

package com.melmerio.engage

import com.melmerio.sdk.exception.NotInitializedException
import org.koin.core.Koin

/** The SDK's own Koin container, apart from any the host app starts; [SdkInitializer] makes it. */
internal object SdkKoinContext {

    @Volatile
    var koin: Koin? = null

    fun get(): Koin = koin ?: throw NotInitializedException("the Engage SDK core is not initialized")
}

/*
 * Builds the SDK's Koin container once, with one instance of each core service; get() fills
 * constructor arguments from the same module, so the uploader receives the shared EngageApi and
 * Logger.
 */
package com.melmerio.engage

import android.content.Context
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** Makes the SDK core's Koin container once per process. */
internal object SdkInitializer {

    fun initialize(context: Context) = synchronized(this) {
        // Later calls, or a second caller that was waiting on the lock, find the container and
        // return.
        if (SdkKoinContext.koin != null) return
        val app = context.applicationContext
        SdkKoinContext.koin = koinApplication {
            modules(module {
                single { Logger() }
                single { EngageApi(app) }
                single { TrackingLayerUploader(app, get(), get()) }
                single { TrackingLayerCleaner(app) }
                single { PendingOptOutRepository(app) }
                single { InstallationUpdateHandler(get()) }
                single { ConfigStore(app, get(), get()) }
            })
        }.koin
    }
}

package it.jalvatia.android.analytics.engage

import com.melretec.resources.PropertiesManager
import it.jalvatia.android.DCApplication

/**
 * The MUID of the install session for the current country, read on every call; empty when there is
 * none yet.
 */
val defaultMuidProvider: () -> String = {
    DCApplication.realAppComponent.getMgLibSdkSessionHandler().fetchInstallSessionMUID().orEmpty()
}

/**
 * The Engage keys of the marketplace properties. A missing key throws, which EngageWrapperImpl.init
 * reports as an init failure.
 */
fun PropertiesManager.getEngageConfig(): EngageConfig =
    EngageConfig(
        apiKey = getStringPropertyByKey("engage.api.key"),
        appId = getStringPropertyByKey("engage.app.id")
    )

/*
 * Fills Plot's PlotConfiguration from this SDK's own configuration when Plot asks for it.
 * loadConfig makes sure the shared Kodein container exists and fetches the ConfigurationProvider
 * and logger directly. It then copies the public token, the enable-on-first-run flag and the debug
 * flag from the plotProject section, and returns the configuration through the callback.
 */
package com.melmerio.sdk.util

import sdk.impl.core.domain.di.AppKodeinModule
import sdk.impl.core.domain.di.KodeinHolder
import sdk.impl.core.domain.config.ConfigurationProvider
import android.app.Application
import com.plotprojects.retail.android.ConfigHookBroadcastReceiver
import com.plotprojects.retail.android.PlotConfiguration
import com.melmerio.logstreamer.SFTimber
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct

internal open class PlotProjectsConfigHook : ConfigHookBroadcastReceiver() {

    override fun loadConfig(configuration: PlotConfiguration,
                            callback: ConfigHookBroadcastReceiver.LoadConfigCallback)
    {
        val app = context.applicationContext as Application
        if (KodeinHolder.kodein == null) {
            KodeinHolder.kodein = Kodein(init = AppKodeinModule(app))
        }
        if (KodeinHolder.instance == null) {
            KodeinHolder.instance = KodeinHolder(KodeinHolder.kodein!!)
        }
        val kodein = KodeinHolder.instance!!.kodein

        // direct resolves each instance at the call itself instead of through lazy delegates.
        val direct = kodein.direct
        val configurationsProvider = direct.Instance(TT(ConfigurationProvider::class.java))
        val logger = direct.Instance(TT(SFTimber::class.java))

        // If the configuration or its plotProject section is null, the method returns without ever
        // calling the callback.
        val configurations = configurationsProvider.configuration ?: return

        val plotConfig = configurations.plotProject ?: return

        plotConfig.publicToken.let { token ->
            configuration.setPublicToken(token)
            logger.d("plotConfiguration.setPublicToken: $token")
        }
        plotConfig.isEnableOnFirstRun.let { enableOnFirstRun ->
            configuration.setEnableOnFirstRun(enableOnFirstRun)
            logger.d("plotConfiguration.setEnableOnFirstRun:$enableOnFirstRun")
        }
        plotConfig.isDebug.let { debug ->
            configuration.setDebug(debug)
            logger.d("plotConfiguration.setDebug =[$debug]")
        }

        // The callback is reached only after all three values have been copied.
        callback.loadWithConfig(configuration)
    }
}

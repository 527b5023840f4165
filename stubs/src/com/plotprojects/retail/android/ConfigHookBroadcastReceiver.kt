// Stand-in for the Plot Projects SDK (not available here): the base of the app's config hook, which
// Plot reaches by an ordered broadcast ("<package>.plot.ConfigHook") when it starts; the hook hands
// back the configuration to start with through the callback.
package com.plotprojects.retail.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class ConfigHookBroadcastReceiver : BroadcastReceiver() {

    interface LoadConfigCallback {
        fun loadWithConfig(configuration: PlotConfiguration)
    }

    lateinit var context: Context
        private set

    abstract fun loadConfig(configuration: PlotConfiguration, callback: LoadConfigCallback)

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        val configuration = intent.getParcelableExtra(Plot.EXTRA_CONFIGURATION, PlotConfiguration::class.java) ?: PlotConfiguration()
        // The hook answers while it runs; a hook that doesn't answer leaves Plot without a configuration.
        loadConfig(configuration, object : LoadConfigCallback {
            override fun loadWithConfig(configuration: PlotConfiguration) {
                setResultExtras(Bundle().apply { putParcelable(Plot.EXTRA_CONFIGURATION, configuration) })
            }
        })
    }
}

// Stand-in for the Plot Projects SDK (not available here): the settings Plot starts with, which the
// app's config hook fills.
package com.plotprojects.retail.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PlotConfiguration(
    private var token: String? = null,
    private var enableOnFirstRun: Boolean = false,
    private var debug: Boolean = false,
) : Parcelable {

    fun setPublicToken(publicToken: String) {
        token = publicToken
    }

    fun getPublicToken(): String? = token

    fun setEnableOnFirstRun(enabled: Boolean) {
        enableOnFirstRun = enabled
    }

    fun isEnableOnFirstRun(): Boolean = enableOnFirstRun

    fun setDebug(enabled: Boolean) {
        debug = enabled
    }
}

/*
 * Builds the ad activity view model for ViewModelProvider and hands it a logger, an ad form
 * communicator and an OM SDK adapter resolved from Kodein. The container is created lazily on
 * first use and kept in KodeinHolder's shared fields, so later factories reuse it.
 */
package com.melmerio.sdk.advertising

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melmerio.logstreamer.SFTimber
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import shared.sdk.core.components.advertising.AdFormCommunicator
import shared.sdk.core.components.advertising.omsdk.OmSdkAdapter
import shared.sdk.core.components.di.AppKodeinModule
import shared.sdk.core.components.di.KodeinHolder

/**
 * A custom factory which injects dependencies into the ad [ViewModel][ViewModel].
 */
internal class EngageViewModelFactory(context: Context) : ViewModelProvider.Factory {

    private val kodein: Kodein by lazy {
        val application = context.applicationContext as Application
        // The container and its holder are created once and shared afterwards
        if (KodeinHolder._kodein == null) {
            KodeinHolder._kodein = Kodein(init = AppKodeinModule(application))
        }
        // Checked apart from the container, so a holder is wrapped around whichever container is
        // already set.
        if (KodeinHolder._instance == null) {
            KodeinHolder._instance = KodeinHolder(KodeinHolder._kodein!!)
        }
        KodeinHolder._instance!!.kodein
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes AdActivityViewModel or any supertype such as ViewModel itself,
        // and other classes throw IllegalArgumentException.
        require(modelClass.isAssignableFrom(AdActivityViewModel::class.java)) { "cannot create a view model for ${modelClass.name}" }
        val logger: SFTimber by kodein.instance()
        val adFormCommunicator: AdFormCommunicator by kodein.instance()
        val omSdkAdapter: OmSdkAdapter by kodein.instance()
        return AdActivityViewModel(
            logger,
            adFormCommunicator,
            omSdkAdapter,
        ) as T
    }
}

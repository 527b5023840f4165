/*
 * Backs the legal and contacts screens by exposing the URL remote config and forwarding each exit
 * event to one info-contacts session.
 */
package it.jalvatia.android.ui.drawer.legal.viewmodel

import androidx.lifecycle.ViewModel

import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.infocontacts.InfoContactsSession

import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.utils.remoteconfig.UrlRemoteConfig
import it.jalvatia.android.utils.remoteconfig.UrlRemoteConfigData

/**
 * Both defaults are built only when no argument is passed, so tests can inject their own config
 * and session.
 */
class InfoContactViewModel(
    urlRemoteConfig: UrlRemoteConfigData = UrlRemoteConfig().remoteConfig,
    session: InfoContactsSession = InfoContactsSession.Factory.get(SFTrackerProvider.get())
) : ViewModel(), SessionEventListener by SessionEventListenerImpl(session) {

    val remoteConfig: UrlRemoteConfigData = urlRemoteConfig

    /**
     * This is the same session handed to the delegated SessionEventListenerImpl, so exit calls and
     * listener events share one session.
     */
    private val infoContactsSession: InfoContactsSession = session

    fun exitContacts() {
        infoContactsSession.exitContacts()
    }

    fun exitLegal() {
        infoContactsSession.exitLegal()
    }

    fun exitLicences() {
        infoContactsSession.exitLicences()
    }
}

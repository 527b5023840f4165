/*
 * Backs the privacy policy menu. It exposes the URL remote config, fetches the policy through the
 * injected service DAO, and reports and ends the Facebook login state through the injected
 * handler. Each dependency has a default built from app-wide providers, so tests can replace any
 * of them.
 */
package it.jalvatia.android.ui.drawer.legal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melretec.networking.service.gdpr.PrivacyPolicyServiceDao
import com.melretec.networking.service.gdpr.response.PrivacyPolicyDTO

import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.mainscreen.login.login.FacebookLoginHandler
import it.jalvatia.android.ui.mainscreen.login.login.FacebookLoginHandlerImpl
import it.jalvatia.android.utils.remoteconfig.UrlRemoteConfig
import it.jalvatia.android.utils.remoteconfig.UrlRemoteConfigData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class PrivacyPolicyMenuViewModel(
    private val privacyPolicyServiceDao: PrivacyPolicyServiceDao =
        ApiOrchestratorProvider.apiOrchestration.getPrivacyPolicyServiceDao(),
    urlRemoteConfig: UrlRemoteConfigData = UrlRemoteConfig().remoteConfig,
    private val facebookLoginHandler: FacebookLoginHandler = FacebookLoginHandlerImpl { }
) : ViewModel() {

    val remoteConfig: UrlRemoteConfigData = urlRemoteConfig

    /**
     * Collect user log in status.
     * If the login check fails, collect the user as logged out
     */
    fun collectUserIsLoggedIn(): Flow<Boolean> = try {
        // Only a throw while reading this property is caught and mapped to false; errors emitted
        // later by the returned flow reach the collector.
        facebookLoginHandler.facebookCheckLoggedInFlow
    } catch (npe: Throwable) {
        flowOf(false)
    }

    /**
     * Fetches the privacy policy data.
     */
    suspend fun getPrivacyPolicy(): Result<PrivacyPolicyDTO> = privacyPolicyServiceDao.getPrivacyPolicy()


    /**
     * Logs the user out of Facebook.
     */
    fun facebookLogout() {
        // Runs in viewModelScope, so this method returns before logout finishes and the logout is
        // cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            facebookLoginHandler.logOut()
        }
    }
}

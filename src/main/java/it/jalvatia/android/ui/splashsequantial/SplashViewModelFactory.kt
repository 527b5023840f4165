/*
 * Builds the splash view model by hand. It passes the launch intent and the push and deep-link
 * values into a finish provider, and a consent handler into a check provider. Push intents come
 * from a provider that pairs the launch intent with viewer and web-view routers. Each call to
 * create builds this whole object graph again.
 */
package it.jalvatia.android.ui.splashsequantial

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import it.jalvatia.android.cmp.OneTrustApiImpl
import it.jalvatia.android.cmp.handler.CmpHandlerImpl
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.IntentCreatorWhenPushTapped
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

class SplashViewModelFactory(
    private val context: Context,
    private val intent: Intent,
    private val hasPush: Boolean,
    private val hasDeepLink: Uri?,
    private val pushSource: String?,
    private val pushCampaignId: String?,
) : ViewModelProvider.Factory {

    private fun createViewModel(): SplashSequentialViewModel {
        val webViewRouter = WebViewRouterImpl(context)
        val viewerRouter = ViewerRouterImpl(context)
        val intentCreator = IntentCreatorWhenPushTapped(context, viewerRouter = viewerRouter, webViewRouter = webViewRouter)

        val intentProvider = PushIntentProviderImpl(context, intent, intentCreator)

        // isValidUri keeps its default here, so deep links are checked through
        // UriHelper.validateUri.
        val splashFinishProvider = SplashSequentialFinishProviderImpl(
                hasPush = hasPush,
                hasDeepLink = hasDeepLink,
                pushSource = pushSource,
                pushCampaignId=pushCampaignId,
                pushIntentProvider = intentProvider
            )
        val cmpHandler = CmpHandlerImpl(OneTrustApiImpl.getInstance(context))
        // The check provider uses only the consent handler built from the OneTrust API instance
        // for this context.
        val splashSequentialCheckProvider = SplashSequentialCheckProviderImpl(cmpHandler)
        return SplashSequentialViewModel(
            splashSequentialFinishProvider = splashFinishProvider,
            splashSequentialCheckProvider = splashSequentialCheckProvider,
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because the test is assignability, asking for SplashSequentialViewModel or any of its
        // supertypes returns this model.
        if (modelClass.isAssignableFrom(SplashSequentialViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return createViewModel() as T
        }
        // Any other requested class ends here instead of returning a wrongly typed object.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

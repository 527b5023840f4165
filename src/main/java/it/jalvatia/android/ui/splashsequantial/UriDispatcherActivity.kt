package it.jalvatia.android.ui.splashsequantial

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.session.identifiers.LinkIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.ui.launchers.deeplinks.DeepLinkController
import it.jalvatia.android.ui.launchers.deeplinks.IDCDeepLink
import it.jalvatia.android.ui.launchers.deeplinks.IUriDispatcherCommunicator
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.push.PushStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Where deep links enter once the splash is done (and the app's own links, sent with the internal
 * deep link action): [DeepLinkController] picks the link, which reports back here through
 * [IUriDispatcherCommunicator]. This screen shows nothing and closes once the link has answered.
 */
class UriDispatcherActivity : AppCompatActivity(), IUriDispatcherCommunicator {

    private var deepLink: IDCDeepLink? = null

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            openMainAndFinish()
            return
        }
        @Suppress("DEPRECATION")
        val pushSource = intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier
        val pushId = intent.getLongExtra(EXTRA_PUSH_ID, -1)
        // The link of a tapped push: the push is seen now.
        if (pushId > 0 && savedInstanceState == null) CoroutineScope(Dispatchers.IO).launch {
            DataAccess.db.pushDao().updateStatusFrom(pushId, PushStatus.NEW, PushStatus.SEEN)
        }
        val link = DeepLinkController.handleDeepLink(uri, pushSource, intent.extras, this, SFTrackerProvider.get(), pushId)
        deepLink = link
        if (link == null || !link.isValid()) {
            onBrokenDeepLink(link?.errorMessage ?: getString(R.string.message_error_generic))
            return
        }
        showMessage(link, link.loadingMessage)
        if (link.requireApiEngine()) {
            // The link's work needs the networking ready; it starts once the engine reports it.
            lifecycleScope.launch {
                ApiEngineEventBus.observeApiEngineCompleteBus.first { it }
                link.onApiEngineReady()
            }
        } else {
            link.launchDeeplink()
        }
    }

    /** Links report from their own threads too: the answer is handled on the main thread. */
    override fun onValidDeepLink(intent: Intent?) = runOnUiThread {
        if (isDestroyed) return@runOnUiThread
        deepLink?.let { showMessage(it, it.successMessage) }
        intent?.let { startActivity(it) }
        finish()
    }

    override fun onBrokenDeepLink(message: String?) = runOnUiThread {
        if (isDestroyed) return@runOnUiThread
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        if (deepLink?.shouldLaunchMainOnFailure() != false) {
            openMainAndFinish()
        } else {
            finish()
        }
    }

    private fun showMessage(link: IDCDeepLink, message: String) {
        if (link.typeMessage == IDCDeepLink.TypeMessage.Toast && message.isNotEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openMainAndFinish() {
        MainActivityBuilder()
            .with(this)
            .from(LinkIdf)
            .build()
            .start()
        finish()
    }

    companion object {
        /** The [ImpressionIdentifier] the link comes from (a push, the app itself). */
        const val EXTRA_SOURCE = "it.jalvatia.android.deeplink.source"
        /** The id of the push the link comes from, -1 for none. */
        const val EXTRA_PUSH_ID = "it.jalvatia.android.deeplink.pushId"
    }
}

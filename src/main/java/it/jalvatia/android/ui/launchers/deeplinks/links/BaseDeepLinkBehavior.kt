/*
 * Supplies shared defaults for deep-link handlers: no API engine is needed, messages are toasts,
 * success and loading text are empty, the error text is a generic string, and the main screen is
 * relaunched on failure. Results reach the caller only when the context implements
 * IUriDispatcherCommunicator; otherwise they are dropped. Subclasses parse deepLinkSegments at
 * construction and set isDeepLinkValid from it.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.LinkIdf
import it.jalvatia.android.R
import it.jalvatia.android.ui.launchers.deeplinks.IDCDeepLink
import it.jalvatia.android.ui.launchers.deeplinks.IUriDispatcherCommunicator

abstract class BaseDeepLinkBehavior(
        protected val context: Context,
        protected val pushSource: ImpressionIdentifier?,
        protected val deepLinkSegments: List<String>,
        protected val extra: String? = null
) : IDCDeepLink {

    /**
     * Starts true, and subclasses overwrite it from their segment parsing in init.
     */
    protected var isDeepLinkValid: Boolean = true

    override fun requireApiEngine() = false

    override fun onApiEngineReady() = Unit

    override fun onCorrectResult(intent: Intent?) {
        if (context is IUriDispatcherCommunicator) {
            context.onValidDeepLink(intent)
        }
    }

    /**
     * With showError false the communicator receives null instead of errorMessage, so a handler
     * can fail without showing text.
     */
    override fun onFailureResult(showError: Boolean) {
        notifyBrokenDeepLink(if (showError) errorMessage else null)
    }

    private fun notifyBrokenDeepLink(message: String?) {
        if (context is IUriDispatcherCommunicator) {
            context.onBrokenDeepLink(message)
        }
    }

    override fun shouldLaunchMainOnFailure() = true

    /**
     * A push impression takes priority, and LinkIdf is used only when pushSource is null.
     */
    protected open val source: ImpressionIdentifier
        get() = pushSource ?: LinkIdf

    override val typeMessage: IDCDeepLink.TypeMessage
        get() = IDCDeepLink.TypeMessage.Toast

    override val successMessage: String
        get() = ""

    override val loadingMessage: String
        get() = ""

    override val errorMessage: String
        get() = context.getString(R.string.message_error_generic)
}

/*
 * Saves a content memo, identified by segment 1, through an S2S deep-link controller once the API
 * engine is ready, then notifies the shopping list and reports success. The save runs on an IO
 * coroutine scope tied to a SupervisorJob. Both success and failure cancel that job, so each
 * instance handles one attempt. The resulting s2sStatus feeds successMessage. launchDeeplink
 * throws, so callers must go through onApiEngineReady, and a failure does not relaunch the main
 * screen.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.ui.launchers.deeplinks.IDCDeepLink
import it.jalvatia.android.ui.launchers.deeplinks.utils.ContentMemoUtils
import it.jalvatia.android.ui.launchers.deeplinks.utils.S2SDeeplinkController
import it.jalvatia.android.ui.launchers.deeplinks.utils.S2SDeeplinkControllerImpl
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListEventBus
import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class ContentMemoDL(
        context: Context,
        pushSource: ImpressionIdentifier?,
        deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Stays null when the link has only one segment, which makes isValid false.
     */
    private var memoId: String? = null
    /**
     * Set from the controller's result inside the coroutine and read later by successMessage. It
     * stays null on failure, so successMessage then falls back to the error message.
     */
    internal var s2sStatus: StatusS2SToggle? = null

    init {
        parseSegments()
    }

    private fun parseSegments() {
        if (deepLinkSegments.size > 1) {
            memoId = deepLinkSegments[1]
        }
    }

    override val typeMessage: IDCDeepLink.TypeMessage
        get() = IDCDeepLink.TypeMessage.Toast

    override val successMessage: String
        get() = s2sStatus?.let {
            // ContentMemoUtils chooses the text from the status, given the memo bar text and the
            // error message.
            ContentMemoUtils.getResultMessage(it, context.getString(R.string.viewer_memo_bar_text), errorMessage)
        } ?: errorMessage

    override fun shouldLaunchMainOnFailure() = false

    @SuppressLint("CheckResult")
    override fun onApiEngineReady() {
        if (!isValid()) {
            onFailureResult(true)
            return
        }

        val s2sDeeplinkController: S2SDeeplinkController = S2SDeeplinkControllerImpl()
        // An empty id segment passes isValid but is rejected here with an error message.
        if (memoId.isNullOrEmpty()){
            onFailureResult(true)
        } else {
            scope.launch {
                try {
                    memoId?.let {
                        // getOrThrow turns a failed Result into an exception, which the catch
                        // below reports as a failure with an error message.
                        s2sStatus = s2sDeeplinkController.saveS2SIfNeeded(it).getOrThrow()
                    }
                    ShoppingListEventBus.notifyAddProduct()
                    onCorrectResult(null)
                } catch (e: Throwable) {
                    Timber.e(e)
                    onFailureResult(true)
                }
            }
        }
    }

    override fun requireApiEngine() = true

    override fun isValid(): Boolean {
        return memoId != null
    }

    override fun onCorrectResult(intent: Intent?) {
        super.onCorrectResult(intent)
        // Cancelling after forwarding the result stops any remaining work in the scope, and a
        // cancelled job lets the scope launch nothing new.
        job.cancel()
    }

    override fun onFailureResult(showError: Boolean) {
        super.onFailureResult(showError)
        job.cancel()
    }

    override fun launchDeeplink() {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf(
                "_actions/contentmemo")
    }
}

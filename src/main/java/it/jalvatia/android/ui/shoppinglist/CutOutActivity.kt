/*
 * Shows the image of one saved shopping-list item, picked by the item id in the intent, with a
 * message, a share button and a done button. onCreate inflates the layout and picks the message
 * from the has-tag extra. It wires both buttons to report an exit to the memo-preview session
 * before they act. It then loads the item off the main thread and either shows its image with
 * Glide or closes the screen. The item id is read once, lazily, and both the share path and the
 * database lookup use it.
 */
package it.jalvatia.android.ui.shoppinglist

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.memopreview.MemoPreviewSession
import it.jalvatia.android.R
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.utils.ImageStoreHelper
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The preview of a cut-out of a flyer page just saved to the shopping list
 * ([EXTRA_ITEM_ID]), opened by [CutOutActivityBuilder] from the viewer: it shows the saved image
 * and lets the user share it or go back to the flyer. When the page has products
 * ([EXTRA_HAS_TAG]) the message says they can be saved one by one too.
 */
class CutOutActivity : BaseSessionActivity() {

    /**
     * Built on first use from the tracker provider; this one session backs the session event
     * listener and both button handlers.
     */
    private val session: MemoPreviewSession by lazy { MemoPreviewSession.get(SFTrackerProvider.get()) }

    /**
     * Defaults to -1 when the extra is absent, and that value still goes to the lookup and into
     * the shared file name.
     */
    private val itemId: Long by lazy { intent.getLongExtra(EXTRA_ITEM_ID, -1L) }

    override fun getSessionEventListener(): SessionEventListener = SessionEventListenerImpl(session)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cut_out)
        val imageView: ImageView = ViewCompat.requireViewById(window.decorView, R.id.cut_out_image)
        val messageView: TextView = ViewCompat.requireViewById(window.decorView, R.id.cut_out_message)
        val shareButton: Button = ViewCompat.requireViewById(window.decorView, R.id.cut_out_share)
        val doneButton: Button = ViewCompat.requireViewById(window.decorView, R.id.cut_out_done)

        // An absent has-tag extra counts as false and picks the plain message.
        messageView.setText(
            if (intent.getBooleanExtra(EXTRA_HAS_TAG, false)) R.string.cut_out_saved_with_products
            else R.string.cut_out_saved
        )
        shareButton.setOnClickListener {
            // The exit is reported before the share chooser opens. The shared file is the one in
            // the memo image directory named after the item id, so id 42 gives the name 42.
            session.exitShare()
            ImplicitIntent.shareContent(
                this,
                getString(R.string.cut_out_share_text),
                null,
                ImageStoreHelper.getImagePathUri(this, ImageStoreHelper.IMAGE_DIR_MEMO, itemId.toString())
            )
        }
        doneButton.setOnClickListener {
            session.exitSkip()
            finish()
        }

        // Runs in the lifecycle scope, so the load is cancelled if the activity is destroyed
        // first. The screen closes when the item is missing, the lookup failed, or the item has no
        // image URL.
        lifecycleScope.launch {
            val item = loadItem()
            if (item?.imageUrl == null) {
                finish()
            } else {
                Glide.with(this@CutOutActivity).load(item.imageUrl).into(imageView)
            }
        }
    }

    /**
     * Runs the DAO lookup on the IO dispatcher. Any thrown error is logged and turned into null,
     * so the caller treats a failure like a missing item.
     */
    private suspend fun loadItem(): ShoppingListItem? = withContext(Dispatchers.IO) {
        runCatching { DataAccess.db.shoppingListItemDao().findItem(itemId) }
            .onFailure { Timber.e(it) }
            .getOrNull()
    }

    companion object {
        const val EXTRA_ITEM_ID = "CutOutActivity.EXTRA_ITEM_ID"
        const val EXTRA_FLYER_ID = "CutOutActivity.EXTRA_FLYER_ID"
        const val EXTRA_HAS_TAG = "CutOutActivity.EXTRA_HAS_TAG"
        const val EXTRA_IS_FROM_SCREENSHOT = "CutOutActivity.EXTRA_IS_FROM_SCREENSHOT"
    }
}

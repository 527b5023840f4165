/*
 * Lists stored pushes from the view model's statusView flow, collected in lifecycleScope. Each
 * state sets the loading and empty views, fills the adapter, and reports the count to PushSession.
 * A row tap is mapped back to its push and rebuilt into the intent its notification used, through
 * IntentCreatorWhenPushTapped. A swipe deletes the push and offers an undo in a snackbar that
 * restores it. onStop asks the view model to mark the shown pushes as seen.
 */
package it.jalvatia.android.ui.drawer.push

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.push.PushSession
import com.melretec.sftracker.dvc.push.PushTrackingType
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ActivityPushBinding
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.drawer.push.view.BigPictureConfiguration
import it.jalvatia.android.ui.drawer.push.view.PushAdapter
import it.jalvatia.android.ui.drawer.push.view.PushItemTouchCallback
import it.jalvatia.android.ui.drawer.push.viewmodel.PushViewModel
import it.jalvatia.android.ui.drawer.push.viewmodel.StatusView
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.IntentCreatorWhenPushTapped
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushType
import kotlinx.coroutines.launch

/**
 * The pushes received in the current country, newest first. Tapping one opens what its
 * notification opened; swiping one removes it, with an undo. Leaving the screen marks the NEW
 * pushes shown as SEEN.
 */
class PushActivity : BaseSessionActivity() {

    private val viewModel: PushViewModel by viewModels()
    private val session: PushSession by lazy {
        // The session is created with a callback that ignores its arguments.
        PushSession.get(SFTrackerProvider.get()) { _, _, _ -> }
    }
    private lateinit var binding: ActivityPushBinding
    private lateinit var adapter: PushAdapter

    override fun getSessionEventListener(): SessionEventListener = SessionEventListenerImpl(session)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_push_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = PushAdapter(bigPictureConfiguration(), Glide.with(this)) { view, pushAdapter ->
            val position = binding.pushList.getChildAdapterPosition(view)
            pushAdapter.resources.getOrNull(position)?.let { openPush(it) }
        }
        binding.pushList.layoutManager = LinearLayoutManager(this)
        binding.pushList.adapter = adapter
        // Swiping a row hands its push to removePush.
        ItemTouchHelper(PushItemTouchCallback(binding.pushList) { removePush(it) })
            .attachToRecyclerView(binding.pushList)

        lifecycleScope.launch {
            // Every emission redraws the whole list, so deletes and restores show as soon as the
            // view model emits again.
            viewModel.statusView.collect { show(it) }
        }
    }

    override fun onStop() {
        // This runs before the super call on every stop, not only when the activity finishes.
        viewModel.markShownAsSeen()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun show(status: StatusView) {
        binding.pushLoading.visibility = if (status == StatusView.Loading) View.VISIBLE else View.GONE
        binding.pushEmpty.visibility = if (status == StatusView.Empty) View.VISIBLE else View.GONE
        // Any state other than Content gives an empty list. For example, Loading clears the
        // adapter and reports a count of 0.
        val pushes = (status as? StatusView.Content)?.resources ?: emptyList()
        adapter.resources = pushes
        session.onPushUpdated(pushes.size)
    }

    private fun removePush(push: Push) {
        // The delete happens at once; the snackbar's undo only puts the same push back through
        // restore.
        viewModel.delete(push)
        session.onPushDeleted()
        Snackbar.make(binding.root, R.string.push_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.push_deleted_undo) {
                viewModel.restore(push)
                session.onPushRestored()
            }
            .show()
    }

    /**
     * Opens again what the push's notification opened, built from the extras stored with it.
     */
    private fun openPush(push: Push) {
        val intentCreator = IntentCreatorWhenPushTapped(
            this,
            viewerRouter = ViewerRouterImpl(this),
            webViewRouter = WebViewRouterImpl(this),
        )
        // Localytics extras with a deep link give a Localytics intent; without one, they fall back
        // to a plot intent. Plot extras pass their deeplink, and shopping-list extras give the
        // shopping-list intent.
        val intent: Intent = when (val extras = push.extraType) {
            is PushExtras.PushExtrasLocalytics -> extras.deepLinkUrl?.let {
                intentCreator.buildLocalyticsIntent(push.id, it, null)
            } ?: intentCreator.buildPlotIntent(push.id)
            is PushExtras.PushExtrasPlot -> intentCreator.buildPlotIntent(push.id, extras.deeplink)
            is PushExtras.PushExtrasShoppingListItem -> intentCreator.buildShoppingListItemIntent(push.id, null)
            // With no extras there is nothing to open, so the push is not marked opened and no
            // exit is recorded.
            null -> return
        }
        // Marking and tracking happen before the intent starts.
        viewModel.markOpened(push)
        // PLOT pushes are tracked as PROXIMITY, and every other type as TAG.
        session.exitPush(if (push.type == PushType.PLOT) PushTrackingType.PROXIMITY else PushTrackingType.TAG)
        ExplicitIntent.start(this, intent)
    }

    /**
     * The big picture fills the row's width (the screen less the row padding), at half its height.
     */
    private fun bigPictureConfiguration(): BigPictureConfiguration {
        val metrics = resources.displayMetrics
        // 32 dp in pixels. For example, at density 3 it is 96 px, so a 1080 px screen gives a
        // width of 984 and a height of 492.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, metrics)
        val width = metrics.widthPixels - padding
        return BigPictureConfiguration(
            width = width,
            height = width / 2,
            cropWidth = width,
            dividerColor = ContextCompat.getColor(this, R.color.neutral_medium_light_t1_a100),
            dividerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
        )
    }
}

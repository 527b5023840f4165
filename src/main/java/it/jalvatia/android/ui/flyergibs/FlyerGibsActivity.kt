/*
 * Shows, in a grid, the flyers that hold one product group near the current position, and opens
 * the flyer the user taps. onCreate reads the group id from the intent and tags the tracking
 * session with it. It then wires a GridAdapter that reports clicks to this activity, and calls
 * load once. load asks the flyer service for the group at the current coordinates on
 * lifecycleScope and hands the mapped result, or null, to showResult, which sets the spinner, the
 * message and the items.
 */
package it.jalvatia.android.ui.flyergibs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.flyergibs.FlyerGibsSession
import com.melretec.sftracker.dvc.session.identifiers.PlaylistIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.databinding.FragmentContentGridBinding
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpGridLayoutManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All of a group of products (a shopping playlist, [EXTRA_RESOURCE_ID]), opened by
 * [FlyerGibsActivityBuilder] from a carousel's "see all" or a deep link: it shows the flyers
 * that hold the group's products near the current position; a tap opens the flyer, tracked as
 * coming from the playlist.
 */
class FlyerGibsActivity : BaseSessionActivity(), ComposedBaseAdapter.ResourceListener {

    /**
     * Built on first use; the callback given to get ignores its three arguments.
     */
    private val session: FlyerGibsSession by lazy {
        FlyerGibsSession.get(SFTrackerProvider.get()) { _, _, _ -> }
    }
    private val routerHandler by lazy { RouterHandlerFactory().get(this) }
    private lateinit var binding: FragmentContentGridBinding
    private lateinit var gridAdapter: GridAdapter

    /**
     * Is -1 when the extra is missing; load treats any id of 0 or below as nothing to show.
     */
    private val resourceId: Int by lazy { intent.getIntExtra(EXTRA_RESOURCE_ID, -1) }
    /**
     * Is -1 when the extra is absent; it is passed unchanged to the router on each click.
     */
    private val sourceCategoryId: Int by lazy { intent.getIntExtra(EXTRA_SOURCE_CATEGORY_ID, -1) }

    /**
     * Each call wraps the same lazy session in a new listener.
     */
    override fun getSessionEventListener(): SessionEventListener = SessionEventListenerImpl(session)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContentGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.flyer_gibs_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        session.setCollectionIdPayload(resourceId)

        gridAdapter = GridAdapter(binding.contentRecycler, this, Glide.with(this))
        binding.contentRecycler.layoutManager = setUpGridLayoutManager(this, gridAdapter)
        binding.contentRecycler.adapter = gridAdapter
        load()
    }

    private fun load() {
        val position = PositionCore.getCurrentIdcLocation().latLng
        // A missing id or an unknown position skips the network and goes straight to the error
        // message.
        if (resourceId <= 0 || position == null) {
            showResult(null)
            return
        }
        binding.contentLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The service's Result is mapped to a GibGroupResult. A failure is logged and becomes
            // null, which showResult shows as the error text.
            val result = ApiOrchestratorProvider.apiOrchestration.flyerServiceDao
                .getFlyersForGibGroup(resourceId, position.latitude, position.longitude)
                .map { GibGroupResult(resourceId, it.toFlyerList()) }
                .onFailure { Timber.e(it) }
                .getOrNull()
            showResult(result)
        }
    }

    private fun showResult(result: GibGroupResult?) {
        binding.contentLoading.visibility = View.GONE
        // The choice runs as follows: a null result gives the error text, an empty list gives the
        // empty text, and anything else shows no message. For example, a result with 0 flyers
        // shows content_grid_empty and still passes the empty list to updateItems.
        val message = when {
            result == null -> R.string.content_grid_error
            result.resources.isEmpty() -> R.string.content_grid_empty
            else -> null
        }
        binding.contentMessage.visibility = if (message != null) View.VISIBLE else View.GONE
        message?.let { binding.contentMessage.setText(it) }
        result?.let { gridAdapter.updateItems(it.resources) }
    }

    override fun onClick(resource: IGenericResource?) {
        resource ?: return
        // The viewer exit is tracked before the route opens. The route gets PlaylistIdf as its
        // source and the category id from the intent.
        session.exitViewer()
        routerHandler.openRoute(this, resource, PlaylistIdf, sourceCategoryId, lifecycleScope)
    }

    override fun onLongClick(resource: IGenericResource?) {}

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher, so any registered back callbacks handle it the same
        // way as the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        /**
         * These are the keys of the intent extras; this class reads only EXTRA_RESOURCE_ID and
         * EXTRA_SOURCE_CATEGORY_ID.
         */
        const val EXTRA_RESOURCE_ID = "FlyerGibsActivity.EXTRA_RESOURCE_ID"
        const val EXTRA_SOURCE = "FlyerGibsActivity.EXTRA_SOURCE"
        const val EXTRA_IMAGE_TYPE = "FlyerGibsActivity.EXTRA_IMAGE_TYPE"
        const val EXTRA_SOURCE_CATEGORY_ID = "FlyerGibsActivity.EXTRA_SOURCE_CATEGORY_ID"
        const val EXTRA_RESOURCE_TYPE = "FlyerGibsActivity.EXTRA_RESOURCE_TYPE"
    }
}

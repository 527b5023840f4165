/*
 * Builds a flyer insert page from its fragment arguments and draws whatever the view model emits.
 * The flyer id travels as an int and the insert as a JSON string, and both are read lazily on
 * first use. onViewCreated starts two collectors on the view lifecycle scope, one for the status
 * (draw the page or hide it) and one for click actions (open a link). It calls load only after
 * both collectors are launched. onResume and the button click hand the flyer id and the insert
 * back to the view model.
 */
package it.jalvatia.android.ui.viewer.flyerinsert.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertClickAction
import it.jalvatia.android.ui.viewer.flyerinsert.viewmodel.FlyerInsertViewModel
import it.jalvatia.android.utils.ext.toColorOrDefault
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.utils.intent.ImplicitIntent
import kotlinx.coroutines.launch

/**
 * A page inserted into the flyer viewer between the flyer's pages: cover, logo, title, description
 * and a button that opens the insert's deep link or web link.
 */
class FlyerInsertFragment : Fragment() {

    private val viewModel: FlyerInsertViewModel by viewModels()

    /**
     * getInt returns 0 when the key is missing, so this is null only when the fragment has no
     * arguments at all, as when it was not built through newInstance.
     */
    private val flyerId: Int? by lazy { arguments?.getInt(FLYER_ID_KEY) }

    private val flyerInsert: FlyerInsert? by lazy {
        // Decoded once with a new Gson, and null when there are no arguments or no JSON string;
        // malformed JSON makes fromJson throw on first access.
        arguments?.getString(FLYER_INSERT_KEY)?.let { Gson().fromJson(it, FlyerInsert::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_flyer_insert, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to the view lifecycle, so they stop with the view and a
        // recreated view gets new ones; on Error the whole page is hidden rather than left empty.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusViewFlow.collect { status ->
                when (status) {
                    is FlyerInsertViewModel.StatusView.ShowFlyerInsert -> showFlyerInsert(view, status.flyerInsertData)
                    FlyerInsertViewModel.StatusView.Error -> view.visibility = View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // context is read when the action arrives and may be null if the fragment is detached
            // by then; it is passed to the intent helpers as is.
            viewModel.clickActionFlow.collect { action ->
                when (action) {
                    is FlyerInsertClickAction.OpenDeeplink ->
                        ExplicitIntent.browseInternalPage(context, action.deeplink, ViewerIdf)
                    is FlyerInsertClickAction.OpenLink -> ImplicitIntent.browsePage(context, action.url)
                }
            }
        }
        // A null insert, from missing arguments, is passed through and left to the view model.
        viewModel.load(flyerInsert)
    }

    /**
     * Runs on every resume, so coming back to this page reports it to the view model again, not
     * only the first time.
     */
    override fun onResume() {
        super.onResume()
        // The pager resumes only the page in view.
        viewModel.onFlyerInsertViewed(flyerId, flyerInsert)
    }

    /**
     * Draws the insert the view model emitted; only the first cover and the first logo are loaded,
     * and an empty list leaves that image as it is. The !! on findViewById makes a missing view id
     * fail here.
     */
    private fun showFlyerInsert(view: View, flyerInsert: FlyerInsert) {
        val glide = Glide.with(this)
        flyerInsert.coverImages.firstOrNull()?.let { glide.load(it.url).into(view.findViewById<ImageView>(R.id.flyer_insert_cover)!!) }
        flyerInsert.logos.firstOrNull()?.let { glide.load(it.url).into(view.findViewById<ImageView>(R.id.flyer_insert_logo)!!) }
        view.findViewById<TextView>(R.id.flyer_insert_title)!!.text = flyerInsert.titleImage
        view.findViewById<TextView>(R.id.flyer_insert_description)!!.text = flyerInsert.description
        view.findViewById<Button>(R.id.flyer_insert_button)!!.apply {
            text = flyerInsert.button.label
            // The colors come from the insert's strings; the fallbacks passed in are the app's
            // primary and neutral light color resources.
            setTextColor(flyerInsert.button.fontColor.toColorOrDefault(ContextCompat.getColor(context, R.color.primary_t1_a100)))
            background.setTint(
                flyerInsert.button.backgroundColor.toColorOrDefault(ContextCompat.getColor(context, R.color.neutral_light_t1_a100))
            )
            // flyerInsert here is the parameter, which shadows the property, so the click reports
            // the emitted insert together with the argument flyerId.
            setOnClickListener { viewModel.onFlyerInsertViewClick(flyerId, flyerInsert) }
        }
    }

    companion object {
        private const val FLYER_ID_KEY = "FlyerInsertFragment.flyerId"
        private const val FLYER_INSERT_KEY = "FlyerInsertFragment.flyerInsert"

        /**
         * Builds the arguments that the lazy properties read; the keys carry the class name as a
         * prefix so they do not clash with other entries in the bundle.
         */
        fun newInstance(flyerId: Int, flyerInsert: FlyerInsert) = FlyerInsertFragment().apply {
            arguments = Bundle().apply {
                putInt(FLYER_ID_KEY, flyerId)
                // FlyerInsert is a plain data class: it travels as JSON.
                putString(FLYER_INSERT_KEY, Gson().toJson(flyerInsert))
            }
        }
    }
}

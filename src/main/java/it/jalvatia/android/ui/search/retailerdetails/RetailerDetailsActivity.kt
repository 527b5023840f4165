/*
 * Hosts the retailer details pager. onCreate reads the retailer, start tab, sheet status and sheet
 * type from the intent and hands them to AdapterRetailerDetails. A RetailerDetailSession tracks
 * the visit from onStart to onStop. Back presses go first to the shown page when it implements
 * OnBackPressed.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailSession
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import it.jalvatia.android.R
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.map.OnBackPressed
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.adapters.AdapterRetailerDetails
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * The retailer details screen, opened by RetailerDetailsBuilder: the tabs of AdapterRetailerDetails
 * (offers, stores map, shopping list), starting on the tab the builder asks for. Its tabs report
 * the session exit and the flyers shown here.
 */
@Suppress("DEPRECATION")
class RetailerDetailsActivity : Hilt_RetailerDetailsActivity(), RetailerDetailSessionListener {

    /**
     * Created on first use: in onCreate when the intent carries a retailer, otherwise in onStart.
     */
    private val session: RetailerDetailSession by lazy { RetailerDetailSession.get(SFTrackerProvider.get()) }

    /**
     * An extra that is missing or of another type becomes null before getImpressionIdentifier is
     * applied.
     */
    private val source: ImpressionIdentifier by lazy {
        (intent.getSerializableExtra(BaseSessionActivity.EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retailer_details)
        initActionBar(true)
        setBackAsUpNavigation(true)

        // A missing retailer sets a null title and leaves the session payload untouched. The pager
        // still receives the null retailer.
        val retailer = intent.getParcelableExtra<Retailer>(EXTRA_RETAILER)
        title = retailer?.name
        retailer?.let { session.updateRetailerPayload(it.id, it.name.orEmpty()) }

        // A missing or other-typed status falls back to STORE_DETAIL.
        val typeSheetStatus = intent.getSerializableExtra(EXTRA_TYPESHEET_STATUS) as? TypeSheetStatus
            ?: TypeSheetStatus.STORE_DETAIL
        val bottomSheetType = intent.getParcelableExtra<BottomSheetType>(EXTRA_BOTTOM_SHEET_TYPE)
        val pager = ActivityCompat.requireViewById<ViewPager>(this, R.id.retailer_details_pager)
        pager.adapter = AdapterRetailerDetails(supportFragmentManager, source, retailer, typeSheetStatus, bottomSheetType)
        ActivityCompat.requireViewById<TabLayout>(this, R.id.retailer_details_tabs).setupWithViewPager(pager)
        // This runs only on a fresh start, so after recreation the pager keeps the tab it restored
        // instead of jumping back to the extra.
        if (savedInstanceState == null) {
            // Without EXTRA_SHOW_TAB, tab 0, the offers, opens.
            pager.currentItem = intent.getIntExtra(EXTRA_SHOW_TAB, 0)
        }
    }

    /**
     * On the stores tab the map's sheet steps down first; back leaves the screen once it is hidden.
     */
    override fun onBackPressed() {
        val pager = ActivityCompat.requireViewById<ViewPager>(this, R.id.retailer_details_pager)
        // instantiateItem hands back the page already shown for that position.
        val page = pager.adapter?.instantiateItem(pager, pager.currentItem) as? OnBackPressed
        // A null adapter, a page that is not OnBackPressed, or a page that returns false all fall
        // through to the default back behaviour.
        if (page?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // startSession is called on every start and endSession on every stop, so each return to
        // the screen starts the session again.
        session.startSession(source, RetailerDetailsIdf)
    }

    override fun onStop() {
        session.endSession()
        super.onStop()
    }

    /**
     * Both listener calls go straight to the session, creating it through the lazy property if it
     * does not exist yet.
     */
    override fun changeExit(identifier: ImpressionIdentifier) = session.exitGeneric(identifier)

    override fun flyerShown(count: Int) = session.updateFlyerShown(count)

    /**
     * Intent extra keys, each prefixed with the class name.
     */
    companion object {
        const val EXTRA_RETAILER = "RetailerDetailsActivity.EXTRA_RETAILER"
        const val EXTRA_SHOW_TAB = "RetailerDetailsActivity.EXTRA_SHOW_TAB"
        const val EXTRA_TYPESHEET_STATUS = "RetailerDetailsActivity.EXTRA_TYPESHEET_STATUS"
        const val EXTRA_BOTTOM_SHEET_TYPE = "RetailerDetailsActivity.EXTRA_BOTTOM_SHEET_TYPE"
    }
}

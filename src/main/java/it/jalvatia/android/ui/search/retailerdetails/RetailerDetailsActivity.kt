package it.jalvatia.android.ui.search.retailerdetails

import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailSession
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import it.jalvatia.android.R
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * The retailer details screen, opened by RetailerDetailsBuilder: the retailer's offers
 * (RetailerInfoFragment). Its tabs report the session exit and the flyers shown here.
 */
@Suppress("DEPRECATION")
class RetailerDetailsActivity : Hilt_RetailerDetailsActivity(), RetailerDetailSessionListener {

    private val session: RetailerDetailSession by lazy { RetailerDetailSession.get(SFTrackerProvider.get()) }

    private val source: ImpressionIdentifier by lazy {
        (intent.getSerializableExtra(BaseSessionActivity.EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retailer_details)
        initActionBar(true)
        setBackAsUpNavigation(true)

        val retailer = intent.getParcelableExtra<Retailer>(EXTRA_RETAILER)
        title = retailer?.name
        retailer?.let { session.updateRetailerPayload(it.id, it.name.orEmpty()) }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.retailer_details_container, RetailerInfoFragment.newInstance(retailer, source))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        session.startSession(source, RetailerDetailsIdf)
    }

    override fun onStop() {
        session.endSession()
        super.onStop()
    }

    override fun changeExit(identifier: ImpressionIdentifier) = session.exitGeneric(identifier)

    override fun flyerShown(count: Int) = session.updateFlyerShown(count)

    companion object {
        const val EXTRA_RETAILER = "RetailerDetailsActivity.EXTRA_RETAILER"
        const val EXTRA_SHOW_TAB = "RetailerDetailsActivity.EXTRA_SHOW_TAB"
        const val EXTRA_TYPESHEET_STATUS = "RetailerDetailsActivity.EXTRA_TYPESHEET_STATUS"
        const val EXTRA_BOTTOM_SHEET_TYPE = "RetailerDetailsActivity.EXTRA_BOTTOM_SHEET_TYPE"
    }
}

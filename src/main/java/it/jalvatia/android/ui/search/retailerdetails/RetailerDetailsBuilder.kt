/*
 * Collects retailer-details launch options through chained setters and writes them as extras on
 * the intent aimed at RetailerDetailsActivity when build() runs. Setters only change fields, so
 * they must be called before build() for their values to reach the intent.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.content.Intent
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus

class RetailerDetailsBuilder : IntentBuilder<RetailerDetailsBuilder>() {

    private var retailer: Retailer? = null
    private var bottomSheetType: BottomSheetType? = null
    /**
     * Defaults used when the matching setter is never called: tab 0 and the store-detail sheet
     * status.
     */
    private var showTab: Int = 0
    private var typeSheetStatus = TypeSheetStatus.STORE_DETAIL

    override fun build(): RetailerDetailsBuilder {
        super.build()

        intent.putExtra(RetailerDetailsActivity.EXTRA_RETAILER, retailer)
        intent.putExtra("BaseSessionActivity.extraSource", source)
        intent.putExtra(RetailerDetailsActivity.EXTRA_SHOW_TAB, showTab)
        intent.putExtra(RetailerDetailsActivity.EXTRA_TYPESHEET_STATUS, typeSheetStatus)
        // With no explicit type, the sheet falls back to one keyed by the current retailer, which
        // may itself be null; the default is kept in the field, so a later build() reuses it even
        // if retailer() was changed.
        if (bottomSheetType == null) {
            bottomSheetType = BottomSheetType.ByRetailer(retailer)
        }
        intent.putExtra(RetailerDetailsActivity.EXTRA_BOTTOM_SHEET_TYPE, bottomSheetType)

        return this
    }

    fun retailer(iRetailer: Retailer?): RetailerDetailsBuilder {
        retailer = iRetailer
        return this
    }

    fun bottomSheetType(bottomSheetType: BottomSheetType?): RetailerDetailsBuilder {
        this.bottomSheetType = bottomSheetType
        return this
    }

    fun setTypeSheetStatus(typeSheetStatus: TypeSheetStatus): RetailerDetailsBuilder {
        this.typeSheetStatus = typeSheetStatus
        return this
    }

    fun showTab(tabId: Int): RetailerDetailsBuilder {
        showTab = tabId
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context, RetailerDetailsActivity::class.java)
    }
}

package it.jalvatia.android.ui.map

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType

/**
 * Intent builder of the map screen (MapActivity). Without a bottom sheet type the map shows the
 * stores around the user with no filter.
 */
class MapActivityBuilder : IntentBuilder<MapActivityBuilder>() {

    private var bottomSheetType: BottomSheetType? = null

    fun bottomSheetType(bottomSheetType: BottomSheetType?): MapActivityBuilder {
        this.bottomSheetType = bottomSheetType
        return this
    }

    override fun makeIntent(): Intent = Intent(context, MapActivity::class.java)

    override fun build(): MapActivityBuilder {
        super.build()
        intent.putExtra(MapActivity.EXTRA_SOURCE, source)
        intent.putExtra(MapActivity.EXTRA_BOTTOM_SHEET_TYPE, bottomSheetType)
        return this
    }
}

package it.jalvatia.android.ui.map

import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.ui.search.retailerdetails.MapBottomSheetFragment
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailSessionListener
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * The map screen opened by MapActivityBuilder: the stores map (MapBottomSheetFragment) full
 * screen, starting from the list of stores of the given bottom sheet type.
 */
@Suppress("DEPRECATION")
class MapActivity : BaseActivity(), RetailerDetailSessionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        initActionBar(true)
        setBackAsUpNavigation(true)

        if (savedInstanceState == null) {
            val source = (intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
            val bottomSheetType = intent.getParcelableExtra<BottomSheetType>(EXTRA_BOTTOM_SHEET_TYPE)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.map_container,
                    MapBottomSheetFragment.newInstance(
                        source,
                        TypeSheetStatus.LIST_STORES,
                        bottomSheetType,
                        isFromMapActivity = true
                    )
                )
                .commit()
        }
    }

    /**
     * The map's sheet steps down first; back leaves the screen once the sheet is hidden.
     */
    override fun onBackPressed() {
        val sheet = supportFragmentManager.findFragmentById(R.id.map_container) as? OnBackPressed
        if (sheet?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    /**
     * The map screen keeps no session of its own: the store details record their exits in theirs.
     */
    override fun changeExit(identifier: ImpressionIdentifier) = Unit

    override fun flyerShown(count: Int) = Unit

    companion object {
        const val EXTRA_SOURCE = BaseSessionActivity.EXTRA_SOURCE
        const val EXTRA_BOTTOM_SHEET_TYPE = "MapActivity.EXTRA_BOTTOM_SHEET_TYPE"
    }
}

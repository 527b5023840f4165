package it.jalvatia.android.ui.mainscreen.toolbar

import android.view.View
import android.widget.TextView

import com.melretec.location.position.PositionCore
import com.melretec.location.position.repository.PositionRepository
import com.melretec.location.position.repository.RepositoryFactory

/**
 * MainActivity's toolbar: either a tab's own title, or the location header. The header is the
 * current place with a drop-down arrow, or, while only the default position is known, a prompt to
 * set the position.
 */
class ToolbarManager(
    private val customTitle: TextView,
    private val dropDownHeader: View,
    private val locationName: TextView,
    private val defaultPositionHeader: View,
    private val positionRepository: PositionRepository = RepositoryFactory.getPositionRepository()
) {

    /**
     * While true the location header stays hidden, whatever the location updates ask.
     */
    private var customTitleVisible: Boolean = false

    fun setCustomTitle(title: CharSequence?) {
        customTitle.text = title
    }

    fun showCustomTitleOnToolbar() {
        customTitleVisible = true
        customTitle.visibility = View.VISIBLE
        dropDownHeader.visibility = View.GONE
        defaultPositionHeader.visibility = View.GONE
    }

    fun hideCustomTitleOnToolbar() {
        customTitleVisible = false
        customTitle.visibility = View.GONE
    }

    fun showDefaultPositionToolbar() {
        if (customTitleVisible) return
        dropDownHeader.visibility = View.GONE
        defaultPositionHeader.visibility = View.VISIBLE
    }

    fun hideDefaultPositionAndShowDropDownToolbar() {
        if (customTitleVisible) return
        defaultPositionHeader.visibility = View.GONE
        val location = PositionCore.getCurrentIdcLocation()
        locationName.text = positionRepository.getRGeocodeString(location.countryCode, location.getLocationType(), "")
        dropDownHeader.visibility = View.VISIBLE
    }
}

/*
 * Supplies the current location from PositionCore as a no-argument function object returning a
 * nullable IDCLocation.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.viewmodel

import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation

object CurrentLocationProvider : () -> IDCLocation? {
    override fun invoke(): IDCLocation?= PositionCore.getCurrentIdcLocation()
}

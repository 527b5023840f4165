/*
 * Declares a suspending lookup of the flyer that follows the current one, or null.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

interface GetNextFlyerUseCase {
    suspend fun getNextFlyer(currentFlyer: Flyer): Flyer?
}

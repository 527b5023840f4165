/*
 * Passes crossell tracking calls to a FlyerCrossellSession and passes visibility, back-press and
 * menu events to a SessionFragmentLifecycleDelegateImpl built from the same listener. Exit and
 * payload methods write to the session directly, while the SessionFragmentLifecycleDelegate
 * methods go only through that delegate.
 */
package it.jalvatia.android.ui.viewer.crossell.event

import android.view.MenuItem
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellSession
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionFragmentLifecycleDelegate
import it.jalvatia.android.sftracker.SessionFragmentLifecycleDelegateImpl
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Class that handle all the tracking of events related to the crossell flows
 */
class CrossellEventHandlerImpl(private val session: FlyerCrossellSession, private val sessionEventListener: SessionEventListener) :
    CrossellEventHandler, SessionFragmentLifecycleDelegate {

    private val sessionFragmentDelegate = SessionFragmentLifecycleDelegateImpl(sessionEventListener)

    override fun becomeVisibleToUser(source: ImpressionIdentifier) =
        sessionFragmentDelegate.becomeVisibleToUser(source)

    override fun exitCrossellEvolutionBannerClick() = session.exitCrossellEvolutionBannerClick()
    override fun exitCrossellEvolutionSwipe() = session.exitCrossellEvolutionSwipe()

    /**
     * The exit is recorded on the session first, then the exit flyer payload is set with the id
     * and a title that may be null.
     */
    override fun exitViewer(flyerId: Int, flyerTitle: String?) = session.run {
        exitViewer()
        setExitFlyerPayload(flyerId, flyerTitle)
    }

    override fun becomeInvisibleToUser() = sessionFragmentDelegate.becomeInvisibleToUser()

    override fun onNumberFlyersAvailable(size: Int) = session.onNumberFlyersAvailable(size)

    override fun onBackClicked() = sessionFragmentDelegate.onBackClicked()
    override fun onOptionsItemSelected(item: MenuItem?) = sessionFragmentDelegate.onOptionsItemSelected(item)

    override fun updateSessionPayload(flyer: Flyer, retailer: Retailer?, category: Category?) {
        session.run {
            setFlyerPayload(flyer.id, flyer.title)
            // Without a retailer, only the flyer's retailerId is stored with a null name, and no
            // category payload is written even if a category was passed.
            if (retailer == null) {
                setRetailerPayload(flyer.retailerId, null)
            } else {
                setRetailerPayload(retailer.id, retailer.name)
                // The category id comes from the retailer, while the name comes from the separate
                // category argument, so it is null when no category is given.
                setFlyerCategoryPayload(retailer.categoryId, category?.name)
            }
        }
    }
}

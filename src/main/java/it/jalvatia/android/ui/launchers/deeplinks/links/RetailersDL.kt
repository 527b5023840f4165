package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context

import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.utils.ext.tryToGetInt

import kotlin.jvm.JvmField

/**
 * Handle the Retailer dynamic links.
 */
class RetailersDL(context: Context, pushSource: ImpressionIdentifier?, deepLinkSegments: List<String>) :
    BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/retailers")

        private val storeSegments = arrayOf("stores")
    }

    private var retailerSlug: String? = null
    private var retailerId: Int = -1

    init {
        isDeepLinkValid = parseSegments()
    }

    /**
     * Check if the path segments of the deep links are right and store the relevant
     * information for launching the deep link.
     *
     * @return `true` if the path segments are correct, `false` otherwise
     */
    private fun parseSegments(): Boolean {
        // Segment 1 must parse to a positive id. A non-numeric segment gives -1, which is stored
        // here and fails the check. Example: "…/42/stores" gives id 42 and slug "stores".
        if (deepLinkSegments.size > 1 && deepLinkSegments[1].tryToGetInt(-1).also { retailerId = it } > 0) {
            if (deepLinkSegments.size > 2) {
                retailerSlug = deepLinkSegments[2]
            }
        }
        // Validity depends only on the id. The slug is checked at launch time.
        return retailerId > 0
    }

    /**
     * Open the retailer page of the retailer with the given id.
     *
     * @param id the retailer id
     */
    private fun openRetailer(id: Int) {
        val retailer = RetailersRepository.get().getRetailerById(id)
        if (retailer != null) {
            RetailerRouterImpl(context)
                .openRetailer(store = null, source, 1, retailer)
            onCorrectResult(null)
        } else {
            // The id passed parsing but has no retailer in the repository, so an error is shown.
            onFailureResult(true)
        }
    }

    override fun launchDeeplink() {
        // Only a third segment of exactly "stores" opens the retailer. A missing segment or any
        // other value fails without showing an error.
        if (storeSegments[0] == retailerSlug) {
            openRetailer(retailerId)
        } else {
            onFailureResult(false)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun isValid(): Boolean = isDeepLinkValid
}

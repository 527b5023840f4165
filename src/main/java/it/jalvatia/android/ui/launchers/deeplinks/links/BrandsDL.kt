/*
 * Parses a brands link into a retailer id and an optional subsection. It opens the retailer
 * through RetailerRouterImpl only when the subsection is "stores" and the repository knows the id.
 * Validity depends only on the id, so the launch step checks the subsection again and reports any
 * failure without an error message.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.utils.ext.tryToGetInt

/**
 * Format: _screens/brands/{retailerId}/stores
 * Opens the retailer only when the "stores" subsection is present.
 */
class BrandsDL(
        context: Context,
        pushSource: ImpressionIdentifier?,
        deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    /**
     * -1 marks an unparsed id, and tryToGetInt also falls back to -1 for text that is not a
     * number.
     */
    private var retailerId = -1
    private var retailerSegment: String? = null

    init {
        parseSegments()
    }

    private fun parseSegments() {
        val segmentsCount = deepLinkSegments.size
        if (segmentsCount > 1) {
            retailerId = deepLinkSegments[1].tryToGetInt(-1)
            // Segment 2 is read only once the id is positive. For example, ["x","12","stores"]
            // gives id 12 and subsection "stores", while ["x","abc","stores"] leaves the
            // subsection null.
            if (retailerId > 0 && deepLinkSegments.size > 2) {
                retailerSegment = deepLinkSegments[2]
            }
        }
        isDeepLinkValid = retailerId > 0
    }

    override fun launchDeeplink() {
        // A link with a valid id but no subsection passes isValid and still fails here.
        if (retailerSegment == null || retailerSegment != STORE_KEYWORDS[0]) {
            onFailureResult(false)
        } else {
            (RetailersRepository.get()).getRetailerById(retailerId)?.apply {
                (RetailerRouterImpl(context)).openRetailer(
                        null,
                        source,
                        1,
                        this
                )
                // Success is reported with a null intent, after openRetailer has been called.
                onCorrectResult(null)
            } ?: onFailureResult(false)
        }
    }

    override fun isValid() = isDeepLinkValid

    companion object {
        private val STORE_KEYWORDS = arrayOf("stores")

        @JvmField
        val ACTION_NAMES = arrayOf("_screens/brands")
    }
}

/*
 * Builds the ad masthead shown above a grid. observePrimaryMasthead passes through
 * createPrimaryMasthead and createMasthead to createDfpMasthead. That method reads the remote ad
 * config and picks an ad unit for the impression source. It returns Masthead.Empty when no unit
 * applies, or a DfpMastheadAdapter otherwise. Config is read through a supplier, so each call sees
 * whatever the supplier returns at that moment.
 */
package it.jalvatia.android.ui.gridheader

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.gridheader.dfp.DfpMastheadAdapter

class MastheadFactoryImpl(
    private val source: ImpressionIdentifier,
    private val isTablet: Boolean,
    private val mastheadRemoteConfig: () -> MastheadRemoteConfigData = { MastheadRemoteConfig().getRemoteConfig() }
) : MastheadFactory {

    private fun createDfpMasthead(
        mastheadRemoteConfigData: MastheadRemoteConfigData,
        mastheadLoadCallback: MastheadLoadCallback,
        category: Category?,
        customSlug: String?
    ): Masthead {
        val advPid = mastheadRemoteConfigData.getAdvDfpPID(
            source
        )

        // Ads disabled or a source with no mapped unit gives Empty rather than an adapter with a
        // blank id.
        return if (advPid.isNullOrEmpty()) {
            Masthead.Empty
        } else {
            // The config supplier is invoked again here for the prebid unit, so the pid and the
            // prebid unit come from two separate reads.
            DfpMastheadAdapter(
                advPid,
                mastheadRemoteConfig().prebidAdunit,
                source,
                category,
                mastheadLoadCallback,
                isTablet,
                customSlug
            )
        }
    }

    override fun observePrimaryMasthead(
        callback: MastheadLoadCallback,
        category: Category?,
        customSlug: String?
    ): Masthead {
        return createPrimaryMasthead(callback, category, customSlug)
    }

    private fun createMasthead(
        mastheadLoadCallback: MastheadLoadCallback,
        category: Category?,
        customSlug: String?
    ): Masthead {
        val mastheadRemoteConfigData = mastheadRemoteConfig()
        return createDfpMasthead(
            mastheadRemoteConfigData,
            mastheadLoadCallback,
            category,
            customSlug
        )
    }

    private fun createPrimaryMasthead(
        mastheadLoadCallback: MastheadLoadCallback,
        category: Category?,
        customSlug: String?
    ): Masthead {
        return createMasthead(
            mastheadLoadCallback,
            category,
            customSlug
        )
    }
}

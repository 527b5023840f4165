/*
 * Models the rows of a products landing list as a sealed set of item kinds, each fixing a
 * sectionPosition from 0 to 6 that groups it into a section. Product and FlyerCrossell also pack
 * their own position into adapterPosition, so that rows within the same section get distinct
 * values.
 */
package it.jalvatia.android.ui.viewer.productslist.viewmodel

import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import java.util.Date

sealed class LandingProductsItem {
    data class HeroImage(val heroImage: AssetHeroImage?) : LandingProducts {
        override val sectionPosition = 0
    }

    data class Expiration(
        val startDate: Date,
        val endDate: Date,
        val hideUnpublishDate: Boolean
    ) : LandingProducts {
        override val sectionPosition = 1
    }

    data class Search(val products: List<FlyerGib>) : LandingProducts {
        override val sectionPosition = 2
    }

    data class Product(
        val position: Int,
        val product: FlyerGib,
        val retailer: Retailer?
    ) : LandingProducts {
        override val sectionPosition = 3
        /**
         * The section goes in bits 16 and up, and position in the low 16 bits.
         * Example: section 3, position 5 gives 3 * 65536 + 5 = 196613.
         */
        override val adapterPosition: Int
            get() =
                (sectionPosition shl 16) or (position and 0xffff)
    }

    /**
     * A single shared instance, since the header carries no data.
     */
    object CrossellHeader : LandingProducts {
        override val sectionPosition = 4
    }

    data class FlyerCrossell(
        val position: Int,
        val flyer: Flyer
    ) : LandingProducts {
        override val sectionPosition = 5
        /**
         * Same packing as Product: section 5, position 2 gives 5 * 65536 + 2 = 327682, and
         * positions above 65535 keep only their low 16 bits.
         */
        override val adapterPosition: Int
            get() =
                (sectionPosition shl 16) or (position and 0xffff)
    }

    data class EmptyState(val typeEmptyState: TypeEmptyState) : LandingProducts {
        override val sectionPosition = 6
    }
}

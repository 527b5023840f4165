/*
 * Builds the visible highlight list from flyer and native items, interleaving natives among flyers
 * as far as the ad policy allows.
 */
package it.jalvatia.android.ui.mainscreen.data

import it.jalvatia.android.data.model.interfaces.IGenericResource

class FlyerAndNativeList(advertisePolicy: AdvertisePolicy?) : HighlightList(advertisePolicy) {

    override fun merge(map: Map<Int, List<IGenericResource>>): List<IGenericResource> {
        // resource type 16: native items, type 13: flyer items
        val nativeResourceList: List<IGenericResource> = map[16] ?: listOf()
        var flyerList = map[13] ?: listOf()

        val adP = super.advertisePolicy
        val composition: List<IGenericResource> =
                when {
                    // A missing, hidden or unusable policy (negative offset or frequency) shows
                    // flyers only.
                    adP == null -> flyerList.toMutableList()
                    !adP.isVisible -> flyerList.toMutableList()
                    !isPolicyApplicable(adP) -> flyerList.toMutableList()
                    // With no flyers, the first minFrequency natives stand alone.
                    flyerList.isEmpty() && adP.minFrequency > 0 -> nativeResourceList.asSequence().take(adP.minFrequency).toMutableList()
                    else -> {
                        // Natives go in at offset, then every frequency+1 slots; for example,
                        // offset 1, frequency 2, five flyers and three natives give f0 n0 f1 f2 n1
                        // f3 f4 n2.
                        compose(flyerList, nativeResourceList, adP).toMutableList()
                    }
                }

        return composition
    }

}

/*
 * Keeps one RNAatkitUnifiedNativeAd view per placement name and drives AATKit native-ad placements
 * for it. createPlacement registers the view and creates the placement. reloadPlacement and showAd
 * look the placement id up by name, and showAd passes the fetched ad data to the registered view.
 * Names never registered through createPlacement are ignored, and reset clears only the
 * name-to-view map.
 */
package com.zalvelin.reactnative.modules;

import com.zalvelin.reactnative.RNAatkitUnifiedNativeAd;
import com.taltator.zalvelin.AATKit;
import com.taltator.zalvelin.AATKitHelper;
import com.taltator.zalvelin.ad.NativeAdData;

import java.util.HashMap;
import java.util.Map;

public final class UnifiedNativeAdModule {
    private Map<String, RNAatkitUnifiedNativeAd> views = new HashMap<>();

    /**
     * Returns -1 when AATKit is not initialized or the name is already taken; otherwise the view
     * is stored before the placement is created, and the new id is returned.
     */
    public int createPlacement(String placementName, RNAatkitUnifiedNativeAd view, AATKit.StatisticsListener statisticsListener) {
        if (!AATKitHelper.isInitialized()) {
            return -1;
        }

        if (views.containsKey(placementName)) {
            return -1;
        }

        views.put(placementName, view);
        int placementId = AATKit.createNativeAdPlacement(placementName, false, statisticsListener);

        if (view.isReloadOnStart()) {
            AATKit.reloadPlacement(placementId);
        }

        return placementId;
    }

    public void reloadPlacement(String placementName) {
        if (AATKitHelper.isInitialized()) {
            if (views.containsKey(placementName)) {
                AATKit.reloadPlacement(AATKit.getPlacementIdForName(placementName));
            }
        }
    }

    public void showAd(String placementName) {
        if (AATKitHelper.isInitialized() && views.containsKey(placementName)) {
            final NativeAdData nativeAdData = AATKit.getNativeAd(AATKit.getPlacementIdForName(placementName));

            // When AATKit has no ad for the placement, nothing is shown and the view keeps its
            // current content.
            if (nativeAdData != null) {
                views.get(placementName).showAd(nativeAdData);
            }
        }
    }

    public boolean isAdCreated(String placementName) {
        return views.containsKey(placementName);
    }

    public void reset() {
        views.clear();
    }
}

/*
 * Turns React Native targeting maps (string keys to string arrays) into native Map<String,
 * List<String>> values and passes them to AATKit, either globally or for one placement found by
 * name in a caller-supplied name-to-id map. Those AATKit calls, and the keyword-network add and
 * remove calls, are skipped unless AATKitHelper reports that AATKit is initialized. In-feed
 * targeting is kept here instead of in AATKit: one stored targeting map plus a list of networks,
 * both set without any initialization check and read back through getTargetingInfoForInFeed and
 * inFeedBannerPlacementShouldUseTargeting.
 */
package com.zalvelin.reactnative.modules;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.taltator.zalvelin.AATKit;
import com.taltator.zalvelin.AATKitHelper;
import com.taltator.zalvelin.AdNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class TargetingModule {
    /**
     * Stays null until setTargetingInfoForInFeed runs, and each call replaces the whole map rather
     * than merging into it.
     */
    private Map<String, List<String>> targetingInfoForInFeed = null;
    /**
     * Duplicates are allowed, and List.remove(Object) drops only the first matching entry, so a
     * network added twice needs two removals.
     */
    private final List<AdNetwork> inFeedBannerPlacementNetworksForTargeting = new LinkedList<>();

    public void addAdNetworkForKeywordTargeting(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            AATKit.addAdNetworkForKeywordTargeting(adNetwork);
        }
    }

    public void removeAdNetworkForKeywordTargeting(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            AATKit.removeAdNetworkForKeywordTargeting(adNetwork);
        }
    }

    public void setTargetingInfo(ReadableMap targetingInfo) {
        if (AATKitHelper.isInitialized()) {
            AATKit.setTargetingInfo(convertReadableMapToTargetingInfo(targetingInfo));
        }
    }

    /**
     * A placement name missing from placements is ignored silently, as is any call made before
     * initialization.
     */
    public void setTargetingInfo(String placementName, ReadableMap targetingInfo, Map<String, Integer> placements) {
        if (AATKitHelper.isInitialized()) {
            if (placements.containsKey(placementName)) {
                final Map<String, List<String>> nativeTargetingInfo = convertReadableMapToTargetingInfo(targetingInfo);
                AATKit.setTargetingInfo(placements.get(placementName), nativeTargetingInfo);
            }
        }
    }

    public void setTargetingInfoForInFeed(ReadableMap targetingInfo) {
        targetingInfoForInFeed = convertReadableMapToTargetingInfo(targetingInfo);
    }

    @Nullable
    public Map<String, List<String>> getTargetingInfoForInFeed() {
        return targetingInfoForInFeed;
    }

    public void addAdNetworkForKeywordTargetingForInFeedBannerPlacement(AdNetwork adNetwork) {
        inFeedBannerPlacementNetworksForTargeting.add(adNetwork);
    }

    public void removeAdNetworkForKeywordTargetingForInFeedBannerPlacement(AdNetwork adNetwork) {
        inFeedBannerPlacementNetworksForTargeting.remove(adNetwork);
    }

    /**
     * A network in the list always gets targeting. Any other network gets it only while the list
     * is empty and in-feed targeting is non-empty. With list {A}, network B gives false. With an
     * empty list and map {"k":["v"]}, any network gives true. With an empty list and a null or
     * empty map, the result is false.
     */
    public boolean inFeedBannerPlacementShouldUseTargeting(AdNetwork adNetwork) {
        if (!inFeedBannerPlacementNetworksForTargeting.contains(adNetwork)) {
            return (inFeedBannerPlacementNetworksForTargeting.isEmpty() && targetingInfoForInFeed != null && !targetingInfoForInFeed.isEmpty());
        }
        return true;
    }

    private Map<String, List<String>> convertReadableMapToTargetingInfo(ReadableMap targetingInfo) {
        final Map<String, List<String>> nativeTargetingInfo = new HashMap<>();

        final ReadableMapKeySetIterator iterator = targetingInfo.keySetIterator();
        while (iterator.hasNextKey()) {
            final String key = iterator.nextKey();
            // Every value must be a JS array, because each key is read through getArray.
            nativeTargetingInfo.put(key, createValues(targetingInfo.getArray(key)));
        }

        return nativeTargetingInfo;
    }

    private List<String> createValues(final ReadableArray array) {
        final int length = array.size();
        final List<String> values = new ArrayList<>(length);
        for (int j = 0; j < length; j++) {
            values.add(array.getString(j));
        }
        return values;
    }
}

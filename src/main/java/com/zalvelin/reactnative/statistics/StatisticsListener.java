/*
 * Holds the React context and placement name shared by the concrete statistics listeners, and
 * builds their event payloads. Subclasses implement the AATKit callbacks and choose where events
 * are sent. Each builder returns a new map on every call.
 */
package com.zalvelin.reactnative.statistics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.taltator.zalvelin.AATKit;
import com.taltator.zalvelin.AATKitHelper;
import com.taltator.zalvelin.AdNetwork;

/**
 * Base {@link AATKit.StatisticsListener} that is bound to a placement and builds the event arguments
 * (placement name and network) passed on to React.
 */
public abstract class StatisticsListener implements AATKit.StatisticsListener {
    protected final ReactContext reactContext;
    protected final String placementName;

    public ReactContext getReactContext() {
        return reactContext;
    }

    private static final String PLACEMENT_NAME_KEY = "placementName";
    private static final String NETWORK_KEY = "network";

    public StatisticsListener(ReactContext reactContext, String placementName) {
        this.reactContext = reactContext;
        this.placementName = placementName;
    }

    /**
     * Used for callbacks that report no network.
     */
    protected WritableMap createArguments() {
        WritableMap args = Arguments.createMap();

        args.putString(PLACEMENT_NAME_KEY, placementName);

        return args;
    }

    protected WritableMap createArguments(AdNetwork adNetwork) {
        WritableMap args = Arguments.createMap();

        args.putString(PLACEMENT_NAME_KEY, placementName);
        // The network is sent under AATKitHelper's reporting name for the network.
        args.putString(NETWORK_KEY, AATKitHelper.getNetworkReportingName(adNetwork));

        return args;
    }
}

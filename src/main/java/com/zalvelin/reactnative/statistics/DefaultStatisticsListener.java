/*
 * Sends each AATKit statistics callback as a module-level React event through
 * RNAatkitModule.sendEvent, named after the callback itself. Every event carries the placement
 * name, and all of them except countedAdSpace also carry the network's reporting name. Unlike
 * BannerStatisticsListener, this class does no initialization check and no view lookup.
 */
package com.zalvelin.reactnative.statistics;

import com.zalvelin.reactnative.RNAatkitModule;
import com.facebook.react.bridge.ReactContext;
import com.taltator.zalvelin.AdNetwork;

public final class DefaultStatisticsListener extends StatisticsListener {
    public DefaultStatisticsListener(ReactContext reactContext, String placementName) {
        super(reactContext, placementName);
    }

    @Override
    public void countedAdSpace() {
        // The ad-space callback has no network, so only the placement name is sent.
        RNAatkitModule.sendEvent(reactContext, "countedAdSpace", createArguments());
    }

    @Override
    public void countedRequest(AdNetwork adNetwork) {
        RNAatkitModule.sendEvent(reactContext, "countedRequest", createArguments(adNetwork));
    }

    @Override
    public void countedResponse(AdNetwork adNetwork) {
        RNAatkitModule.sendEvent(reactContext, "countedResponse", createArguments(adNetwork));
    }

    @Override
    public void countedImpression(AdNetwork adNetwork) {
        RNAatkitModule.sendEvent(reactContext, "countedImpression", createArguments(adNetwork));
    }

    @Override
    public void countedVimpression(AdNetwork adNetwork) {
        RNAatkitModule.sendEvent(reactContext, "countedVimpression", createArguments(adNetwork));
    }

    @Override
    public void countedClick(AdNetwork adNetwork) {
        RNAatkitModule.sendEvent(reactContext, "countedClick", createArguments(adNetwork));
    }
}

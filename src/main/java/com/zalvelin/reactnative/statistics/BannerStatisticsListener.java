/*
 * Sends AATKit statistics callbacks for a banner placement to React as view events on the last
 * banner container registered for that placement's id, rather than as module-wide events. Each
 * callback first checks initialization, then builds its arguments (placement name and network
 * reporting name, or an empty map for ad-space counts). The container is then looked up through
 * the placement id for the name. When no container exists, the event is dropped.
 */
package com.zalvelin.reactnative.statistics;

import com.zalvelin.reactnative.RNAatkitModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.taltator.zalvelin.AATKit;
import com.taltator.zalvelin.AATKitHelper;
import com.taltator.zalvelin.AdNetwork;

import javax.annotation.Nullable;

public final class BannerStatisticsListener extends StatisticsListener {
    public BannerStatisticsListener(ReactApplicationContext reactContext, String placementName) {
        super(reactContext, placementName);
    }

    @Override
    public void countedAdSpace() {
        if (AATKitHelper.isInitialized()) {
            // Passing null yields an empty map, so this event carries no placement name, unlike
            // DefaultStatisticsListener's countedAdSpace.
            sendEventForLastBannerContainer("onCountedAdSpace", null);
        }
    }

    @Override
    public void countedRequest(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            sendEventForLastBannerContainer("onCountedRequest", createArguments(adNetwork));
        }
    }

    @Override
    public void countedResponse(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            sendEventForLastBannerContainer("onCountedResponse", createArguments(adNetwork));
        }
    }

    @Override
    public void countedImpression(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            sendEventForLastBannerContainer("onCountedImpression", createArguments(adNetwork));
        }
    }

    @Override
    public void countedVimpression(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            sendEventForLastBannerContainer("onCountedVimpression", createArguments(adNetwork));
        }
    }

    @Override
    public void countedClick(AdNetwork adNetwork) {
        if (AATKitHelper.isInitialized()) {
            sendEventForLastBannerContainer("onCountedClick", createArguments(adNetwork));
        }
    }

    /**
     * The container is resolved again at every event, so each event goes to whichever container is
     * last for the placement at that moment.
     */
    private void sendEventForLastBannerContainer(String eventName, WritableMap args) {
        sendEvent(eventName, createEmptyArgumentsIfNecessary(args), getLastBannerContainer());
    }

    private WritableMap createEmptyArgumentsIfNecessary(@Nullable WritableMap args) {
        return args == null ? Arguments.createMap() : args;
    }

    @Nullable
    private ReactViewGroup getLastBannerContainer() {
        return RNAatkitModule.getLastBannerContainer(AATKit.getPlacementIdForName(placementName));
    }

    private void sendEvent(String eventName, WritableMap args, @Nullable ReactViewGroup receiver) {
        if (receiver == null) {
            // if receiver is null there is no container to be found. Nothing to receive event.
            return;
        }
        // Addressing the event by the view's id sends it to the component behind that container
        // instead of to global listeners.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(receiver.getId(), eventName, args);
    }
}

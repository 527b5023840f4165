/*
 * Shows a mediated native ad inside a React Native view group and reports it to JavaScript. The
 * manager's props fill in references to layouts, image views, icon views and a call-to-action view
 * for each ad network. onComponentDidMount hands this view to RNAatkitModule so the placement can
 * deliver ads to it. showAd then detaches the previous ad and reads the new ad's text, image URLs
 * and network. It emits an onShowAd event right away and attaches the ad to the matching network's
 * views 2000 ms later.
 */
package com.zalvelin.reactnative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.reactnative.statistics.DefaultStatisticsListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.taltator.zalvelin.AATKit;
import com.taltator.zalvelin.AdNetwork;
import com.taltator.zalvelin.ad.NativeAdData;

public class RNAatkitUnifiedNativeAd extends ReactViewGroup {

    /**
     * The ad most recently passed to showAd. The delayed attach compares against it, and the next
     * showAd detaches it.
     */
    private NativeAdData currentNativeAd = null;
    private String placementName;
    private boolean reloadOnStart;
    /**
     * These child views are resolved by the manager from ids sent as props. Each network branch in
     * showAd picks its own layout, main image and icon, while genericCta is shared by every
     * branch.
     */
    private View genericMainImageView;
    private View genericIconView;
    private View genericCta;
    private View facebookMainImageView;
    private View facebookIconView;
    private View googleMainImageView;
    private View googleIconView;
    private ViewGroup genericLayout;
    private ViewGroup facebookLayout;
    private ViewGroup googleLayout;
    private ViewGroup blueStackLayout;
    private ViewGroup blueStackMainImage;

    public RNAatkitUnifiedNativeAd(Context context) {
        super(context);
    }

    public void setName(String name) {
        this.placementName = name;
    }

    public boolean isReloadOnStart() {
        return reloadOnStart;
    }

    public void setReloadOnStart(boolean reloadOnStart) {
        this.reloadOnStart = reloadOnStart;
    }

    public void setGenericMainImageView(View view) {
        this.genericMainImageView = view;
    }

    public void setGenericIconView(View view) {
        this.genericIconView = view;
    }

    public void setGenericCta(View view) {
        this.genericCta = view;
    }

    public void setFacebookMainImageView(View view) {
        this.facebookMainImageView = view;
    }

    public void setFacebookIconView(View view) {
        this.facebookIconView = view;
    }

    public void setGoogleMainImageView(View view) {
        this.googleMainImageView = view;
    }

    public void setGoogleIconView(View view) {
        this.googleIconView = view;
    }

    public void setGenericLayout(ViewGroup viewGroup) {
        this.genericLayout = viewGroup;
    }

    public void setFacebookLayout(ViewGroup viewGroup) {
        this.facebookLayout = viewGroup;
    }

    public void setGoogleLayout(ViewGroup viewGroup) {
        this.googleLayout = viewGroup;
    }

    public void setBlueStackLayout(ViewGroup viewGroup) {
        this.blueStackLayout = viewGroup;
    }

    public void setBlueStackMainImage(ViewGroup viewGroup) {
        this.blueStackMainImage = viewGroup;
    }

    /**
     * JS gets the ad data through onShowAd before the views are bound, because the event is sent
     * at once but the layout attach is posted to the main looper for 2000 ms later.
     */
    public void showAd(final NativeAdData nativeAdData) {
        // release previous ad
        if (currentNativeAd != null) {
            AATKit.detachNativeAdFromLayout(currentNativeAd);
        }
        // gather information about native ad
        String title = AATKit.getNativeAdTitle(nativeAdData);
        String description = AATKit.getNativeAdDescription(nativeAdData);
        String callToAction = AATKit.getNativeAdCallToAction(nativeAdData);
        String mediaLink = AATKit.getNativeAdImageUrl(nativeAdData);
        String iconLink = AATKit.getNativeAdIconUrl(nativeAdData);
        final AdNetwork network = AATKit.getNativeAdNetwork(nativeAdData);
        final String networkName = network.toString();

        final ReactViewGroup reactContainer = (ReactViewGroup) getChildAt(0);
        // attach the ad to the layout matching its network after a delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentNativeAd is assigned just after posting, so it still equals nativeAdData
                // unless showAd ran again within the 2000 ms; in that case this stale attach is
                // dropped.
                if (currentNativeAd != nativeAdData) {
                    // a newer ad replaced this one before it was attached
                    return;
                }
                // ADMOB and DFP ads share the Google layout. The shared CTA is registered as its
                // call-to-action view only when that layout is a NativeAdView.
                if (network == AdNetwork.ADMOB || network == AdNetwork.DFP) {
                    if (googleLayout instanceof NativeAdView) {
                        ((NativeAdView) googleLayout).setCallToActionView(genericCta);
                    }
                    AATKit.attachNativeAdToLayout(nativeAdData, googleLayout, googleMainImageView, googleIconView, genericCta);
                } else if (network == AdNetwork.FACEBOOK) {
                    AATKit.attachNativeAdToLayout(nativeAdData, facebookLayout, facebookMainImageView, facebookIconView, genericCta);
                } else if (network == AdNetwork.BLUESTACK) {
                    // BlueStack ads use their own layout and main image but borrow the generic
                    // icon view.
                    AATKit.attachNativeAdToLayout(nativeAdData, blueStackLayout, blueStackMainImage, genericIconView, genericCta);
                } else {
                    AATKit.attachNativeAdToLayout(nativeAdData, genericLayout, genericMainImageView, genericIconView, genericCta);
                }
            }
        }, 2000);

        // This runs before the delayed check, which relies on it to tell whether a newer ad has
        // arrived in the meantime.
        currentNativeAd = nativeAdData;
        // notify JS about the shown ad
        final WritableMap nativeAdPayload = Arguments.createMap();

        // These are the field names JS reads from the event's nativeAd object.
        nativeAdPayload.putString("title", title);
        nativeAdPayload.putString("description", description);
        nativeAdPayload.putString("callToAction", callToAction);
        nativeAdPayload.putString("iconUrl", iconLink);
        nativeAdPayload.putString("imageUrl", mediaLink);
        nativeAdPayload.putString("network", networkName);

        WritableMap payload = Arguments.createMap();
        // The map is nested once more, so JS reads event.nativeAd.title and so on; the event is
        // addressed to this view's id.
        payload.putMap("nativeAd", nativeAdPayload);
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onShowAd", payload);
    }


    /**
     * Triggered by the manager's onComponentDidMount command. Both the placement and its
     * statistics listener use placementName, so the name prop must already be set or both receive
     * null.
     */
    public void onComponentDidMount() {
        RNAatkitModule.createUnifiedNativeAdPlacement(placementName, this, new DefaultStatisticsListener((ReactContext) getContext(), placementName));
    }
}

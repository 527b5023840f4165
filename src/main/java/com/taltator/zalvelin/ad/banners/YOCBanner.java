/*
 * Shows YOC banners through the VisxAdManager SDK. load parses the key into an app domain and an
 * ad unit id, maps the size, turns keyword targeting into comma-joined parameters and builds a
 * manager whose ActionTracker callbacks carry the outcome. The manager and its container view are
 * stored only in onAdResponseReceived, so getBannerView, pause and resume have nothing to act on
 * before then.
 */
package com.taltator.zalvelin.ad.banners;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.taltator.zalvelin.BannerSize;
import com.taltator.zalvelin.ad.BannerAd;
import com.taltator.zalvelin.module.Logger;
import com.taltator.zalvelin.module.TargetingInformation;
import com.zendelia.visx.sdk.VisxAdManager;
import com.zendelia.visx.sdk.util.AdSize;
import com.zendelia.visx.sdk.view.category.ActionTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YOCBanner extends BannerAd {

    private VisxAdManager visxAdManagerForBanner;
    private View bannerView;

    @Override
    public boolean load(@NonNull Activity activity, @NonNull String key, @NonNull BannerSize size, TargetingInformation targetingInformation) {
        super.load(activity, key, size, targetingInformation);

        String[] customAdapterConfig = key.split(":");
        if (customAdapterConfig.length < 3) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(this, "not enough arguments for YOC config! Check your network key configuration.");
            }
            notifyListenerThatAdFailedToLoad("adId doesn't have enough arguments.");
            return false;
        }

        String appDomain;
        String visxAdUnitID;
        // With three parts the first may be a type prefix: "Banner:abc:42" gives domain "abc",
        // while "xyz:abc:42" keeps the first two parts as domain "xyz:abc". In both cases the last
        // part is the ad unit id. With four or more parts the first is skipped, so
        // "Banner:xyz:abc:42" gives domain "xyz:abc" and unit "42", and parts after the fourth are
        // ignored.
        if (customAdapterConfig.length == 3) {
            appDomain = customAdapterConfig[0];
            if (appDomain.equals("Banner") || appDomain.equals("Understitial")) {
                appDomain = customAdapterConfig[1];
            } else {
                appDomain = customAdapterConfig[0] + ":" + customAdapterConfig[1];
            }
            visxAdUnitID = customAdapterConfig[2];
        } else {
            appDomain = customAdapterConfig[1] + ":" + customAdapterConfig[2];
            visxAdUnitID = customAdapterConfig[3];
        }

        AdSize adSize;
        // Only three sizes are supported: Banner320x53 maps to the SDK's 320x50 size and
        // Banner768x90 to 728x90, and any other size fails before a request.
        switch (size) {
            case Banner320x53:
                adSize = AdSize.SMARTPHONE_320x50;
                break;
            case Banner300x250:
                adSize = AdSize.MEDIUM_RECTANGLE_300x250;
                break;
            case Banner768x90:
                adSize = AdSize.LEADERBOARD_728x90;
                break;
            default:
                notifyListenerThatAdFailedToLoad("Unsupported ad size requested.");
                return false;
        }

        HashMap<String, String> targetingParams = new HashMap<>();
        // Each keyword key becomes one parameter whose values are joined with commas; for example,
        // key "topic" with ["a", "b"] gives "a,b".
        if (targetingInformation.hasKeywordTargeting()) {
            for (Map.Entry<String, List<String>> entry : targetingInformation.getKeywordTargetingMap().entrySet()) {
                targetingParams.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
            }
        }

        VisxAdManager.Builder builder = new VisxAdManager.Builder();
        builder.context(getActivity());
        builder.callback(createActionTracker());
        builder.visxAdUnitID(visxAdUnitID);
        builder.adSize(adSize);
        builder.isFixedSize(true);
        builder.appDomain(appDomain);
        // Custom targeting is passed only when at least one keyword entry exists.
        if (!targetingParams.isEmpty()) {
            builder.customTargetParams(targetingParams);
        }
        // The manager built here is not kept; the field is set from the callback, which also
        // supplies the view.
        builder.build();

        return true;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    protected void unloadInternal() {
        // Unloading only drops the references, and no SDK call is made on the manager.
        visxAdManagerForBanner = null;
        bannerView = null;
    }

    @Override
    public void pause() {
        // The manager is paused before the base pause and resumed after the base resume, and both
        // steps are skipped while no response has arrived.
        if (visxAdManagerForBanner != null) {
            visxAdManagerForBanner.pause();
        }
        super.pause();
    }

    @Override
    public void resume(final @NonNull Activity activity) {
        super.resume(activity);
        if (visxAdManagerForBanner != null) {
            visxAdManagerForBanner.resume();
        }
    }

    private ActionTracker createActionTracker() {
        return new ActionTracker() {

            @Override
            public void onAdResponseReceived(VisxAdManager visxAdManager, String s) {
                visxAdManagerForBanner = visxAdManager;
                bannerView = visxAdManagerForBanner.getAdContainer();

                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onAdLoadingStarted(VisxAdManager visxAdManager) {

            }

            @Override
            public void onAdLoadingFinished(VisxAdManager visxAdManager, String s) {

            }

            @Override
            public void onAdRequestStarted(VisxAdManager visxAdManager) {

            }

            @Override
            public void onAdClicked() {
                notifyListenerPauseForAd();
                notifyListenerThatAdWasClicked();
            }

            @Override
            public void onAdSizeChanged(int i, int i1) {

            }

            @Override
            public void onAdLoadingFailed(VisxAdManager visxAdManager, String errorMessage, boolean isFinal) {
                // isFinal is ignored, so every failure callback is forwarded as a load failure.
                notifyListenerThatAdFailedToLoad(errorMessage);
            }

            @Override
            public void onAdLeftApplication() {

            }
        };
    }
}

/*
 * Shows AdColony banners. load parses the network key, configures the SDK, maps the requested size
 * and asks AdColony for a view. The listener it creates later stores that view and reports
 * success, failure or clicks. getBannerView yields null until onRequestFilled has run, and
 * unloadInternal destroys and clears the view.
 */
package com.taltator.zalvelin.ad.banners;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.taltator.zalvelin.BannerSize;
import com.taltator.zalvelin.ad.BannerAd;
import com.taltator.zalvelin.ad.networkhelpers.AdColonyHelper;
import com.taltator.zalvelin.module.TargetingInformation;

public class AdColonyBanner extends BannerAd {

    private AdColonyAdView adColonyBannerView;

    @Override
    public boolean load(@NonNull final Activity activity, @NonNull final String key, @NonNull final BannerSize size, final TargetingInformation targetingInformation) {
        super.load(activity, key, size, targetingInformation);

        AdColonyHelper.ParsedKey parsedKey;
        // Key parsing and SDK configuration share one catch, so a malformed key and a
        // configuration error both end as a load failure carrying the exception message.
        try {
            parsedKey = new AdColonyHelper.ParsedKey(key);
            AdColonyHelper.configure(activity, parsedKey.getAppId());
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }

        AdColonyAdSize adColonySize;
        // Only three sizes map to AdColony sizes; any other BannerSize fails the load before a
        // request is made.
        switch (size) {
            case Banner320x53:
                adColonySize = AdColonyAdSize.BANNER;
                break;
            case Banner300x250:
                adColonySize = AdColonyAdSize.MEDIUM_RECTANGLE;
                break;
            case Banner768x90:
                adColonySize = AdColonyAdSize.LEADERBOARD;
                break;
            default:
                notifyListenerThatAdFailedToLoad("unsupported size");
                return false;
        }

        // The request is asynchronous: returning true means only that it was sent, and the outcome
        // arrives through the listener.
        AdColony.requestAdView(parsedKey.getZoneId(), createAdColonyAdViewListener(), adColonySize);
        return true;
    }

    @Override
    public View getBannerView() {
        return adColonyBannerView;
    }

    @Override
    protected void unloadInternal() {
        if (adColonyBannerView != null) {
            adColonyBannerView.destroy();
            adColonyBannerView = null;
        }
    }

    private AdColonyAdViewListener createAdColonyAdViewListener() {
        return new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                adColonyBannerView = ad;
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                notifyListenerThatAdFailedToLoad("Request not filled");
            }

            @Override
            public void onClicked(AdColonyAdView ad) {
                // The listener hears the pause notice before the click notice.
                notifyListenerPauseForAd();
                notifyListenerThatAdWasClicked();
            }
        };
    }
}

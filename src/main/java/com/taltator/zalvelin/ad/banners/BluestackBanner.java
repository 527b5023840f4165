/*
 * Shows Bluestack banners through an MNGAdsFactory. load splits the key into publisher and
 * placement ids, initializes the SDK, builds the factory with banner and click listeners and
 * starts a banner load at the mapped size. The banner view is stored only when bannerDidLoad
 * fires, and unloadInternal releases the factory and drops the view.
 */
package com.taltator.zalvelin.ad.banners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.taltator.zalvelin.BannerSize;
import com.taltator.zalvelin.ad.BannerAd;
import com.taltator.zalvelin.ad.networkhelpers.BluestackHelper;
import com.taltator.zalvelin.module.Logger;
import com.taltator.zalvelin.module.TargetingInformation;
import com.mngads.MNGAdsFactory;
import com.mngads.listener.MNGBannerListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.util.MNGAdSize;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;

public class BluestackBanner extends BannerAd {
    private View bannerView;
    private MNGAdsFactory bluestackBannerAdsFactory;

    @Override
    public boolean load(@NonNull Activity activity, @NonNull String key, @NonNull BannerSize size, TargetingInformation targetingInformation) {
        super.load(activity, key, size, targetingInformation);

        // Every setup step sits in one try, so any exception thrown while parsing, initializing or
        // loading becomes a load failure with its message instead of reaching the caller.
        try {
            String[] bluestackConfig = key.split(":");
            // The key needs at least two colon-separated parts, and parts beyond the second are
            // ignored. A key without a colon yields one part and fails here.
            if (bluestackConfig.length < 2) {
                if (Logger.isLoggable(Log.WARN)) {
                    Logger.w(BluestackBanner.class, "Not enough arguments for Bluestack config! Check your network key configuration.");
                }
                notifyListenerThatAdFailedToLoad("AdId does not have two required parts");
                return false;
            }

            final String publisherId = bluestackConfig[0];
            final String placementId = bluestackConfig[1];

            BluestackHelper.initialize(activity, publisherId);

            // The full placement id combines both parts; for example, publisher "123" and
            // placement "456" give "/123/456".
            String placementIdFull = String.format("/%s/%s", publisherId, placementId);
            bluestackBannerAdsFactory = new MNGAdsFactory(activity);
            bluestackBannerAdsFactory.setPlacementId(placementIdFull);
            // Listeners are set before loadBanner so callbacks from the load have somewhere to go.
            bluestackBannerAdsFactory.setBannerListener(createMngBannerListener());
            bluestackBannerAdsFactory.setClickListener(createMngClickListener());

            MNGPreference bluestackPreference = BluestackHelper.createMngPreference(activity, targetingInformation);

            // Five sizes are supported here, each mapping to one MNGAdSize; anything else fails
            // without starting a load.
            if (size == BannerSize.Banner320x53) {
                bluestackBannerAdsFactory.loadBanner(MNGAdSize.MNG_BANNER, bluestackPreference);
            } else if (size == BannerSize.Banner300x250) {
                bluestackBannerAdsFactory.loadBanner(MNGAdSize.MNG_MEDIUM_RECTANGLE, bluestackPreference);
            } else if (size == BannerSize.Banner320x100) {
                bluestackBannerAdsFactory.loadBanner(MNGAdSize.MNG_LARGE_BANNER, bluestackPreference);
            } else if (size == BannerSize.Banner468x60) {
                bluestackBannerAdsFactory.loadBanner(MNGAdSize.MNG_FULL_BANNER, bluestackPreference);
            } else if (size == BannerSize.Banner768x90) {
                bluestackBannerAdsFactory.loadBanner(MNGAdSize.MNG_LEADERBOARD, bluestackPreference);
            } else {
                notifyListenerThatAdFailedToLoad("unsupported size");
                return false;
            }

            // True only means the load was started; success or failure is reported later by the
            // banner listener.
            return true;
        } catch (Exception ex) {
            notifyListenerThatAdFailedToLoad(ex.getMessage());
            return false;
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    protected void unloadInternal() {
        if (bluestackBannerAdsFactory != null) {
            bluestackBannerAdsFactory.releaseMemory();
            bluestackBannerAdsFactory = null;
        }

        bannerView = null;
    }

    private MNGBannerListener createMngBannerListener() {
        return new MNGBannerListener() {
            @Override
            public void bannerDidLoad(View view, int i) {
                bannerView = view;
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void bannerResize(MNGFrame rect) {

            }

            @Override
            public void bannerDidFail(Exception ex) {
                // Failure text comes from the localized message, unlike the catch in load, which
                // uses getMessage.
                notifyListenerThatAdFailedToLoad(ex.getLocalizedMessage());
            }

        };
    }

    private MNGClickListener createMngClickListener() {
        return () -> {
            notifyListenerPauseForAd();
            notifyListenerThatAdWasClicked();
        };

    }
}

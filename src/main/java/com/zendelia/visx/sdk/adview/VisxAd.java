/*
 * Layout that hosts a VISX ad configured from XML attributes. On each attach it builds a banner
 * VisxAdManager from adId, appDomain, isFixedSize, the anchor view and a size parsed from
 * adSizeText; refresh asks that manager to load. With the default action tracker, a finished load
 * either shows the ad modally (when isInterstitial is set) or replaces this layout's children with
 * the ad container. showInterstitial keeps a second, separate manager, and detaching stops both
 * managers.
 */
package com.zendelia.visx.sdk.adview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import com.visx.sdk.VisxAdActionTracker;
import com.zendelia.visx.sdk.R;
import com.zendelia.visx.sdk.VisxAdManager;
import com.zendelia.visx.sdk.mraid.EnhancedMraidProperties;
import com.zendelia.visx.sdk.util.AdSize;
import com.zendelia.visx.sdk.util.AnchorViewUtil;
import com.zendelia.visx.sdk.util.PlacementType;
import com.zendelia.visx.sdk.view.category.ActionTracker;
import com.zendelia.visx.sdk.view.category.AdActionTracker;

public class VisxAd extends RelativeLayout {

	/**
	 * Fallback width and height when adSizeText is missing or does not parse.
	 */
	public static final int DEFAULT_VALUE = 0;
	public VisxAdManager bannerManager;
	public VisxAdManager interstitialManager;

	/**
	 * Only the two-argument constructor reads these from attributes. TypedArray.getString returns
	 * null for an absent attribute, so they can become null there.
	 */
	public String adId = "";
	public String adSizeText = "";
	public String appDomain = "";
    public boolean isInterstitial = false;
    public boolean isFixedSize = false;
    public View anchorView = null;



    public VisxAd(Context context) {
		super(context);
	}

	public VisxAd(Context context, AttributeSet attrs) {
		super(context, attrs);
		// recycle in the finally block releases the TypedArray even if a read throws.
		TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.VisxAd, 0, 0);

		try {
			adId = a.getString(R.styleable.VisxAd_adID);
			adSizeText = a.getString(R.styleable.VisxAd_adSize);
			appDomain = a.getString(R.styleable.VisxAd_appDomain);
			isInterstitial = a.getBoolean(R.styleable.VisxAd_isInterstitial, false);
			isFixedSize = a.getBoolean(R.styleable.VisxAd_isFixedSize, false);
		} finally {
			a.recycle();
		}
	}

	public VisxAd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VisxAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Must be set before the view is attached, because onAttachedToWindow reads it once when
	 * building the banner manager.
	 */
	public ActionTracker actionTracker = null;

	/**
	 * Returns the set tracker or a fresh logging one. Only this fallback adds the ad to the
	 * layout, so a tracker passed to setActionTracker takes over showing the ad.
	 */
	private ActionTracker getActionTracker() {
		if(actionTracker != null)
		{
			return actionTracker;
		}
		else{
			return new ActionTracker() {


				@Override
				public void onAdResponseReceived(VisxAdManager ad, String adSize) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdResponseReceived: " + adSize);

				}

				@Override
				public void onAdLoadingStarted(VisxAdManager ad) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdLoadingStarted");

				}

				@Override
				public void onAdLoadingFinished(VisxAdManager ad, String adSize) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdLoadingFinished: " + adSize);
					// In interstitial mode the ad is shown modally. Otherwise the layout becomes
					// visible and its earlier children are replaced by the single ad container.
					if (ad != null) {
						if (isInterstitial) {
							ad.showModalInterstitial();
						} else {
							setVisibility(View.VISIBLE);
							removeAllViews();
							addView(ad.getAdContainer());
						}
					}
				}

				@Override
				public void onAdLoadingFailed(VisxAdManager ad, String errorMessage, boolean isFinal){
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdLoadingFailed: " + errorMessage + " is final: " + isFinal);

				}

				@Override
				public void onAdClicked() {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdClicked");

				}

				@Override
				public void onAdLeftApplication() {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdLeftApplication");

				}

				@Override
				public void onAdRequestStarted(VisxAdManager ad) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdRequestStarted");

				}

				@Override
				public void onAdSizeChanged(int width, int height) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: onAdSizeChanged");

				}


			};
		}
	}

	public void setActionTracker(ActionTracker actionTracker) {
		this.actionTracker = actionTracker;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on every attach, so a re-attached view gets a new manager; the old one was stopped
		// in onDetachedFromWindow.
		VisxAdManager.Builder bannerManagerBuilder = new VisxAdManager.Builder()
				.context(getContext()).callback(getActionTracker()).visxAdUnitID(adId);
		AdSize bannerAdSize;
		if (isInterstitial) {
			// The interstitial size is fixed at 320x480 and adSizeText is ignored.
			bannerAdSize = AdSize.INTERSTITIAL_320x480;
		} else {
			int width = DEFAULT_VALUE;
			int height = DEFAULT_VALUE;

			if (!TextUtils.isEmpty(adSizeText)) {
				// The -1 limit keeps trailing empty parts. "300x250" gives width 300 and height
				// 250. "300" has no second part, so width stays 300 and height 0. "300x" fails on
				// the empty part with the same result, and "abc" leaves both at 0.
				String adSizeSplit[] = adSizeText.split("x", -1);
				try {
					width = Integer.parseInt(adSizeSplit[0]);
					height = Integer.parseInt(adSizeSplit[1]);
				} catch (Exception e) {
					Log.i(
							"VISX_SDK",
							"VISX_AD_VIEW: exception: " + e.getCause());
				}
			} else {

				Log.w("VISX_SDK", "VISX_AD_VIEW: AdSize incorrect");
			}

			Size adSize = new Size(width, height);

			bannerAdSize = new AdSize(adSize, PlacementType.INLINE);
		}

		// getAnchorView is queried here, at attach time, when this view already has its parents.
		this.bannerManager = bannerManagerBuilder
				.adSize(bannerAdSize)
				.appDomain(appDomain)
                .isFixedSize(this.isFixedSize)
                .anchorView(getAnchorView())
				.build();

		// Passes this layout to a VisxAdActionTracker, which becomes the manager's ad action
		// tracker.
		this.bannerManager.setAdActionTracker(new VisxAdActionTracker(VisxAd.this));
	}

	/**
	 * Does nothing until the first attach has built bannerManager.
	 */
	public void refresh() {
		if (bannerManager != null) {
			bannerManager.loadAd();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Pairs with the rebuild in onAttachedToWindow, so each attach-detach cycle owns exactly
		// one banner manager.
		if (this.bannerManager != null) {
			this.bannerManager.stop();
		}
		if (this.interstitialManager != null) {
			this.interstitialManager.stop();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Builds a separate manager that shows itself modally when loading finishes. Each call
	 * stops and replaces any earlier interstitialManager, and the current one is stopped on detach.
	 */
	public final void showInterstitial(final String adUnitId, final String appDomain, final AdSize adSize){


		if (interstitialManager != null) {
			interstitialManager.stop();
		}
		interstitialManager = new VisxAdManager.Builder()
				.context(getContext())
				.callback(new ActionTracker() {

					@Override
					public void onAdResponseReceived(VisxAdManager ad, String adSize) {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdRequestStarted: " + adSize);

					}

					@Override
					public void onAdLoadingStarted(VisxAdManager ad) {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdLoadingStarted");

					}

					@Override
					public void onAdLoadingFinished(VisxAdManager ad, String adSize) {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdLoadingFinished");
						// Unlike the default banner tracker, this callback always shows the ad
						// modally and never touches this layout's children.
						ad.showModalInterstitial();
					}

					@Override
					public void onAdLoadingFailed(VisxAdManager ad, String errorMessage, boolean isFinal){
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdLoadingFailed: " + " message: " + errorMessage + " is final: " + isFinal);

					}

					@Override
					public void onAdClicked() {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdClicked");

					}

					@Override
					public void onAdLeftApplication() {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdLeftApplication");

					}

					@Override
					public void onAdRequestStarted(VisxAdManager ad) {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdRequestStarted");

					}

					@Override
					public void onAdSizeChanged(int newWidth, int newHeight) {
						Log.i(
								"VISX_SDK",
								"VISX_AD_VIEW:Interstitial onAdSizeChanged");

					}
				})
				.visxAdUnitID(adUnitId)
				.adSize(adSize)
				.appDomain(appDomain)
				.build();


		// Each callback here only logs.
		interstitialManager.setAdActionTracker(new AdActionTracker()
		{
			@Override
			public void onResizedAdClosed() {
				Log.i(
						"VISX_SDK", "VISX_AD_VIEW:Interstitial onResizedAdClosed");
			}

			@Override
			public void onAdResized(int newWith, int newHeight, int offsetX, int offsetY, EnhancedMraidProperties.CloseButtonPosition closeOptionPOS) {
				Log.i(
						"VISX_SDK",
						"VISX_AD_VIEW:Interstitial onAdResized"+ " width: " + newWith + "| height: " + newHeight +
								" |posX: " + offsetX + " |posY: " + offsetY + " |closeBtnPos: " +
								closeOptionPOS.value);
			}

			@Override
			public void onLandingPageClosed() {
				Log.i(
						"VISX_SDK",
						"VISX_AD_VIEW:Interstitial onLandingPageClosed");
			}

			@Override
			public void onLandingPageOpened(boolean inAppBrowser) {
				Log.i(
						"VISX_SDK",
						"VISX_AD_VIEW:Interstitial onLandingPageOpened"+ " in external browser: " + inAppBrowser);
			}

            @Override
            public void onInterstitialWillBeClosed() {
                Log.i(
                        "VISX_SDK",
                        "VISX_AD_VIEW:Interstitial onInterstitialWillBeClosed");
            }

            @Override
            public void onInterstitialClosed() {
                Log.i(
                        "VISX_SDK",
                        "VISX_AD_VIEW:Interstitial onInterstitialClosed");
            }
        });
	}

	/**
	 * Uses the same fixed 320x480 size as interstitials declared in XML.
	 */
	public void displayInterstitial(String adId, String appDomain) {
		AdSize bannerAdSize = AdSize.INTERSTITIAL_320x480;
		showInterstitial(adId, appDomain, bannerAdSize);
	}

	public void displayInterstitial(String adId, String appDomain, AdSize bannerAdSize) {
		showInterstitial(adId, appDomain, bannerAdSize);
	}


	/**
	 * Returns the anchor view from the parent view hierarchy, used for the
	 * understitial effect.
	 *
	 * @return View
	 */
	public View getAnchorView() {

		// The first non-null result is cached, while interstitials skip the lookup and return
		// whatever anchorView holds. When nothing is found the field stays null and the lookup
		// runs again on the next call.
		if (anchorView == null && !this.isInterstitial) {
			if (AnchorViewUtil.findAnchorView(this) != null) {
				anchorView = AnchorViewUtil.findAnchorView(this);
			} else {
				Log.w(
						"VISX_SDK",
						"Understitial effect cannot be applied. There is no AnchorView in the view hierarchy as a parent view");
			}
		}
		return anchorView;
	}

}

/*
 * Relays events from a mediation adapter into the SDK. It places the adapter's rendered view into
 * the ad container and forwards load success and failure to the internal action tracker, with the
 * manager as source. It also reports landing-page opens. On a no-fill it asks the manager's
 * backfilling handler to try the next mediation adapter. All four collaborators are fixed at
 * construction.
 */
package com.zendelia.visx.sdk.mediation;

import android.util.Log;
import android.view.ViewGroup;

import com.zendelia.visx.sdk.InternalActionTrackerImpl;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.backfilling.BackfillingMediationHandler;
import com.zendelia.visx.sdk.view.category.AdActionTracker;

public class VISXMediationEventListener {


    public final VisxAdViewContainer adViewContainer;
    public final InternalActionTrackerImpl actionTracker;
    public final AdActionTracker adActionTracker;
    public final VisxAdSDKManager sdkManager;

    public VISXMediationEventListener(VisxAdViewContainer adViewContainer, InternalActionTrackerImpl actionTracker, AdActionTracker adActionTracker, VisxAdSDKManager sdkManager){
        this.adViewContainer = adViewContainer;
        this.actionTracker = actionTracker;
        this.adActionTracker = adActionTracker;
        this.sdkManager = sdkManager;
    }

    public void showAd(ViewGroup adView){
       // A null container or view is silently ignored, so nothing is shown and no error is
       // reported.
       if( adViewContainer != null && adView != null){
           adViewContainer.addCustomView(adView);
       }
    }

    // INTERACTION
    public void onAdLeftApplication(){
        adActionTracker.onLandingPageOpened(true);
    }

    public void onAdLoaded(){
        if (actionTracker != null) {
           actionTracker.onAdLoadingFinished(sdkManager, "Ad successfully loaded through the GoogleAds Manager SDK.");
        }
    }

    public void onAdLoadingFailed(String errorMessage){
            if (actionTracker != null) {
                actionTracker.onAdLoadingFailed(sdkManager,"Currently no ad available with Integrated Ads SDK. Error Message : " + errorMessage, false);
            }
    }

    public void mediationFailWithNoAd(){
        // With no manager the call does nothing at all, not even logging.
        if(sdkManager != null){
            BackfillingMediationHandler mediationHandler = sdkManager.mediationHandler;
            // Without a backfilling handler there is no further adapter to try, so the failure
            // only ends in a warning log.
            if(mediationHandler != null){
                // Calls next available mediation ad in the backfilling response
                mediationHandler.initNextMediationAdapter(sdkManager.context);
            } else {
                Log.w("VISX_SDK" , " backfillingMediationHandler object is null, cannot call next mediation adapter from backfilling response");
            }
        }
    }


}

/*
 * Handles ad-server responses and the SDK's internal ad lifecycle callbacks, passing some events
 * on to the manager's actionTracker. handleAdResponse chooses a path by content type. JSON is
 * parsed into a backfilling response whose mediation handler takes over the container. HTML is
 * stored as the creative and rendered only when maxSize is set. Load failures count down the
 * manager's adRequestState; while tries remain and backfilling is not cancelled, a ResizeTask is
 * scheduled one second later on the main handler. All state lives on the shared VisxAdSDKManager.
 */
package com.zendelia.visx.sdk;

import android.util.Log;

import com.visx.sdk.ResizeTask;
import com.zendelia.visx.sdk.adapter.model.BackfillingResponse;
import com.zendelia.visx.sdk.adapter.model.Mediation;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.backfilling.BackfillingMediationHandler;
import com.zendelia.visx.sdk.backfilling.BackfillingResponseParser;
import com.zendelia.visx.sdk.view.category.ActionTracker;

import java.util.List;

import org.json.JSONException;

public class InternalActionTrackerImpl implements ActionTracker {

    /**
     * Shared manager; every callback reads and writes its fields instead of keeping state here.
     */
    public final VisxAdSDKManager adManager;


    public InternalActionTrackerImpl(VisxAdSDKManager VisxAdSDKManager) {
        super();
        adManager = VisxAdSDKManager;
    }

    /**
     * contentType must be non-null once the body is non-empty, since equals is called on it.
     * Matching is exact, so a value such as "application/json; charset=utf-8" falls to the
     * unrecognised branch, which cancels backfilling.
     */
    public void handleAdResponse(String responseBody, String contentType) {

        // Null and empty bodies pass cancelBackfilling false, so they take the counted path in
        // onAdLoadingFailed.
        if (responseBody == null) {
            onAdLoadingFailed(null, "received null response from ad server", false);
            return;
        }

        if (responseBody.length() <= 0) {
            onAdLoadingFailed(null, "received empty response from ad server", false);
            return;
        }

        if (contentType.equals("application/json")) {
            try {
                BackfillingResponse backfillingResponse = BackfillingResponseParser.fromJson(responseBody);
                // With a null or empty list nothing more happens here: no failure callback and no
                // retry.
                List<Mediation> mediationList = backfillingResponse.mediation;
                // Only a non-empty mediation list replaces the current ad. The container is
                // cleared and the bridge destroyed before the new handler takes over. A parse
                // error is reported as a failure, so a retry can follow.
                if (mediationList != null && !mediationList.isEmpty()) {
                    adManager.adViewContainer.removeAllViews();
                    if (null != adManager.jsBridge) adManager.jsBridge.destroy();
                    adManager.mediationHandler =
                            new BackfillingMediationHandler(
                                    backfillingResponse,
                                    adManager.context,
                                    adManager.adViewContainer,
                                    adManager,
                                    adManager.internalActionTracker,
                                    adManager.adActionTracker);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onAdLoadingFailed(null, "could not parse response from ad server", false);
            }
        } else if (contentType.equals("text/html")) {
            // The listener hears about the response first, and the body is kept in baseHtml even
            // when rendering waits.
            adManager.actionTracker.onAdResponseReceived(adManager,"Received an ad to render.");
            adManager.baseHtml = responseBody;
            // Without maxSize the creative is stored but not rendered here.
            if (adManager.maxSize == null) {
                return;
            }
            // Rendering failures, including Errors, are only logged: they neither reach
            // onAdLoadingFailed nor use up a try.
            try {
            adManager.loadCreative();
            } catch (RuntimeException ex) {
                Log.e("InternalActionTrackerImpl", "VIS.X SDK failed : RuntimeException.", ex);
            } catch (Exception ex) {
                Log.e("InternalActionTrackerImpl", "VIS.X SDK failed : Caught Exception.", ex);
            } catch (Error ex) {
                Log.e("InternalActionTrackerImpl", "VIS.X SDK failed : Uncaught Error.", ex);
            }
        } else {
            // cancelBackfilling true means neither branch of onAdLoadingFailed schedules a
            // ResizeTask, though a try is still counted.
            onAdLoadingFailed(null, "Content type of the response not recognized", true);
        }
    }

    @Override
    public void onAdSizeChanged(int width, int height) {
        Log.i("VISX_SDK", "InternalActionTrackerImpl onAdSizeChanged()");
    }


    @Override
    public void onAdLoadingStarted(VisxAdManager adManager) {
        this.adManager.actionTracker.onAdLoadingStarted(adManager);
    }

    @Override
    public void onAdRequestStarted(VisxAdManager adManager) {
        this.adManager.actionTracker.onAdRequestStarted(this.adManager);
    }

    @Override
    public void onAdResponseReceived(VisxAdManager adManager, String responseString) {
        Log.i("InternalActionTrackerImpl", "ext onAdResponse received called, should NOT HAPPEN");
    }

    @Override
    public void onAdLoadingFinished(VisxAdManager adManager, String message) {
        // The listener is told first; the MRAID script then receives the placement size.
        this.adManager.actionTracker.onAdLoadingFinished(adManager, message);
        if (this.adManager.adViewContainer != null) {
            VisxAdView adView = this.adManager.adView;
            if (adView != null) {
                String expectedWidth = String.valueOf(this.adManager.placementWidth);
                String expectedHeight = String.valueOf(this.adManager.placementHeight);
                String actualWidth = String.valueOf(this.adManager.adViewContainer.getWidth());
                String actualHeight = String.valueOf(this.adManager.adViewContainer.getHeight());

                // When both placement dimensions exceed 1 they are sent twice; otherwise the
                // container's measured size fills the last two arguments. Placement 320x50 gives
                // initPlacementDimensions(320, 50, 320, 50); placement 0x0 in a 360x100 container
                // gives (0, 0, 360, 100).
                if (Integer.parseInt(expectedHeight) > 1 && Integer.parseInt(expectedWidth) > 1) {
                    adView.postScript("mraid.initPlacementDimensions(" + expectedWidth + ", " + expectedHeight + ", " + expectedWidth + ", " + expectedHeight + ");");
                } else {
                    adView.postScript("mraid.initPlacementDimensions(" + expectedWidth + ", " + expectedHeight + ", " + actualWidth + ", " + actualHeight + ");");
                }
            }
        }

        // Runs even when there is no container or ad view.
        this.adManager.initPlacementEffect();
    }

    @Override
    public void onAdClicked() {
        Log.i("VISX_SDK", "InternalActionTrackerImpl onAdClicked()");
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("VISX_SDK", "InternalActionTrackerImpl onAdLeftApplication()");
    }

    @Override
    public void onAdLoadingFailed(VisxAdManager adManager, String message, boolean cancelBackfilling) {
        // A null message gives an empty suffix.
        String errorMessage = message != null ? " Error message: " + message : "";

        // The stored ResizeTask is removed from the handler before any new one is posted.
        this.adManager.mainHandler.removeCallbacks(this.adManager.resizeTask);

        // Substring match: any message containing this text collapses the wrapper before the try
        // count is checked.
        if (message != null && message.contains("Fallback response empty")) {
            // Fallback response empty, resize to 0/0
            this.adManager.containerWrapper.resize(0, 0);
        }

        // Pre-decrement: starting at 3, the first two failures leave 2 and 1 and schedule tries,
        // and the third reaches 0 and reports the final failure. A start of 0 or below aborts on
        // the first failure.
        if (--this.adManager.adRequestState <= 0) {
            Log.e("VISX-SDK", "Maximum number of request tries exceeded, aborting.");
            this.adManager.actionTracker.onAdLoadingFailed(this.adManager, errorMessage, cancelBackfilling);
        } else {
            // A cancelled backfill still used up a try but schedules nothing.
            if (cancelBackfilling) {
                this.adManager.actionTracker.onAdLoadingFailed(this.adManager, errorMessage, true);
            } else {
                Log.e("VISX-SDK", "Failed to load ad, waiting to start next try in 1 seconds." + errorMessage);
                // The new task is stored so the next failure's removeCallbacks can cancel it; 1000
                // ms is the one-second wait.
                this.adManager.resizeTask = new ResizeTask(this.adManager);
                this.adManager.mainHandler.postDelayed(this.adManager.resizeTask, 1000);
                // The listener gets a failure callback on each attempt, not only the last.
                this.adManager.actionTracker.onAdLoadingFailed(this.adManager, errorMessage, false);

            }

        }
    }


}

/*
 * Looks up the advertising ID on a background thread and then initialises the manager's web view
 * on the main thread. loadAdvertisingId creates a one-thread executor and hands it to
 * fetchAdvertisingId. fetchAdvertisingId queries the Google or Huawei identifier client according
 * to the provider code and writes the ID and tracking flags into fields of the shared manager.
 * Failures the code catches are logged rather than rethrown, so initWebView is still posted and
 * advertisingId keeps its prior value.
 */
package com.zendelia.visx.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class that deals with background task for retrieving advertising ID from Android services
 */
public final class AdvertisingIDTask {

    /**
     * Method that initiates the Single thread executor service and fetches advertising ID from Android services
     * @param visxAdSDKManager Manager that receives the advertising ID
     * @param advertisingProvider Value associated with the advertising provider. Currently either GMS or HMS services.
     */
    public static void loadAdvertisingId(VisxAdSDKManager visxAdSDKManager, int advertisingProvider) {
        // A new executor is made on each call and passed into the task, so the task can shut it
        // down itself when the lookup ends and its thread can exit.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> fetchAdvertisingId(advertisingProvider, visxAdSDKManager, executorService));
    }

    /**
     * Must run off the main thread, because the Google client throws IllegalStateException when
     * called on it; that case is caught and logged below.
     */
    public static void fetchAdvertisingId(int advertisingProvider, VisxAdSDKManager visxAdSDKManager, ExecutorService executorService) {
        // Any code other than the two handled values skips the lookup but still reaches the
        // initWebView post at the end.
        switch (advertisingProvider) {
            case 1111: // Google Mobile Services
                try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo =
                            com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(visxAdSDKManager.context);
                    // In both branches the ID is still stored below; only which flag gets set
                    // differs.
                    if(adInfo.isLimitAdTrackingEnabled())    {
                        Log.d("VISX_SDK","User has limited ad tracking - not using advertiser ID.");
                        visxAdSDKManager.limitAdTracking = true;
                    } else {
                        visxAdSDKManager.doNotTrack = true;
                    }
                    visxAdSDKManager.advertisingId = adInfo.getId();

                } catch (IllegalStateException e)   {
                    Log.d("VISX_SDK", "Advertiser ID acquiration procedure called from wrong thread - not using advertiser ID.");
                } catch (GooglePlayServicesRepairableException e) {
                    Log.d("VISX_SDK", "GooglePlayServicesRepairableException - not using advertiser ID.");
                } catch (IOException e) {
                    Log.d("VISX_SDK", "Connection to Google Play Services has failed with IOException - not using advertiser ID.");
                } catch (GooglePlayServicesNotAvailableException e) {
                    Log.d("VISX_SDK", "GooglePlayServicesNotAvailableException - not using advertiser ID.");
                } catch (Exception e) {
                    // This final catch takes any other Exception, so no failure of the Google
                    // lookup stops the initWebView post.
                    Log.d("VISX_SDK", "Advertiser ID acquiration procedure fails - not using advertiser ID. Error:" + e.getMessage());
                }
                break;
            case 2222: // Huawei Mobile Services
                try {
                    // Mirrors the Google path but catches only IOException; any other exception
                    // leaves the task before the initWebView post and the executor shutdown.
                    AdvertisingIdClient.Info adInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(visxAdSDKManager.context);
                    if (adInfo.isLimitAdTrackingEnabled()) {
                        Log.d("VISX_SDK","User has limited ad tracking - not using advertiser ID.");
                        visxAdSDKManager.limitAdTracking = true;
                    } else {
                        visxAdSDKManager.doNotTrack = true;
                    }
                    visxAdSDKManager.advertisingId = adInfo.getId();
                } catch (IOException e) {
                    Log.d("VISX_SDK",
                            "Connection to Huawei Services has failed with IOException - not using advertiser ID.");
                }
                break;
            default:
                Log.w("VISX_SDK", "No Advertisement Provider found");
                break;
        }
        // Posted to the main looper because view work belongs on the UI thread; it is posted after
        // the manager fields above are written, so initWebView sees them.
        new Handler(Looper.getMainLooper()).post(visxAdSDKManager::initWebView);
        // Shutting down from inside its own task is allowed: the running task finishes and the
        // thread then ends.
        executorService.shutdown();
    }
}

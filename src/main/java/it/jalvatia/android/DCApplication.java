/*
 * Application class whose onCreate lets Hilt inject it, stores the Application and the display
 * resolution in static fields, then runs start(), so code without injection can reach them through
 * the static getters. RealAppComponent is a single instance for the whole process, and its handler
 * reads the current country's MUID anew on each call.
 */
package it.jalvatia.android;

import android.annotation.SuppressLint;
import android.content.Context;


import it.jalvatia.android.analytics.appsflyer.AppsFlyerProxy;
import it.jalvatia.android.data.remote.ApiOrchestratorProvider;
import it.jalvatia.android.utils.ScreenHelper;

public class DCApplication extends Hilt_DCApplication {

    public static final String INTENT_NETWORK_REBOOT = "it.jalvatia.android.INTENT_NETWORK_REBOOT";

    /**
     * Holds the Application itself, which lives as long as the process; it is null until onCreate
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static int displayResolution;
    public static AppsFlyerProxy appsFlyerProxy;
    public static final RealAppComponent realAppComponent = new RealAppComponent();

    public static Context getAppContext() {
        return appContext;
    }

    public static int getDisplayResolution() {
        return displayResolution;
    }

    /**
     * Meaningful only after onCreate has stored the resolution.
     */
    public static boolean isLowResolutionDisplay() {
        return displayResolution == ScreenHelper.DisplayResolution.LOW.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before start() so that what it launches can already read them.
        appContext = this;
        displayResolution = ScreenHelper.getDisplayResolution();
        ApplicationStartKt.start(this);
    }

    /** The objects of the app that live outside the Hilt graph. */
    public static final class RealAppComponent {
        private final MgLibSdkSessionHandler mgLibSdkSessionHandler = new MgLibSdkSessionHandler();

        public MgLibSdkSessionHandler getMgLibSdkSessionHandler() {
            return mgLibSdkSessionHandler;
        }
    }

    /** The install session of the networking library: its MUID is the user's for the current country. */
    public static final class MgLibSdkSessionHandler {
        public String fetchInstallSessionMUID() {
            return ApiOrchestratorProvider.getApiOrchestration().getMuidForCurrentCountry();
        }
    }
}

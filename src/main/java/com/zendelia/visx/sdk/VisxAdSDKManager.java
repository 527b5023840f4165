/*
 * Runs one ad placement from request to teardown. requestAd checks Google Play services and calls
 * AdvertisingIDTask. sendAdRequest gathers device, consent, location and targeting values into a
 * query string and enqueues an HTTP GET, whose response handler is built on actionTrackerImpl.
 * loadCreative wraps baseHtml with the measurement script and loads it into a VisxAdView along
 * with an MRAID setup script. The public fields are shared state used by helpers that receive this
 * manager, such as JavaScriptBridge, ResizeTask, ContainerCallback and the web clients. View work
 * goes through runOnUiThread2, which requires context to be an Activity.
 */
package com.zendelia.visx.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.iab.omid.library.yoc.adsession.AdSession;
import com.iab.omid.library.yoc.d.a_2;
import com.visx.sdk.OmidScriptInjector;
import com.visx.sdk.AdWebChromeClient;
import com.visx.sdk.AdWebViewClient;
import com.visx.sdk.ResizeTask;
import com.visx.sdk.ContainerCallback;
import com.zendelia.visx.sdk.adview.DimensionManager;
import com.zendelia.visx.sdk.adview.ViewabilityManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.VisxContainerWrapperView;
import com.zendelia.visx.sdk.adview.effect.ManualUnderstitialHandler;
import com.zendelia.visx.sdk.adview.effect.UnderstitialHandler;
import com.zendelia.visx.sdk.backfilling.BackfillingMediationHandler;
import com.zendelia.visx.sdk.connection.BaseNetworkManager;
import com.zendelia.visx.sdk.connection.HttpConnection;
import com.zendelia.visx.sdk.media.AudioFocusHandler;
import com.zendelia.visx.sdk.media.MediaVolumeHelper;
import com.zendelia.visx.sdk.mraid.EnhancedMraidProperties;
import com.zendelia.visx.sdk.mraid.MraidProperties;
import com.zendelia.visx.sdk.targeting.VISXAdTargeting;
import com.zendelia.visx.sdk.util.DisplayUtil;
import com.zendelia.visx.sdk.util.LocationHelper;
import com.zendelia.visx.sdk.view.VisxInterstitialActivity;
import com.zendelia.visx.sdk.view.category.ActionTracker;
import com.zendelia.visx.sdk.view.category.AdActionTracker;
import com.zendelia.visx.sdk.view.category.IdleAdActionTracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class VisxAdSDKManager extends VisxAdManager {

    // SDK Specific
    public boolean labelOverridden;
    public boolean understitialDismissable;
    public boolean mediationAdView;
    public Context context;
    public String placementType;
    public String appDomain;
    public String externalLabel;
    public String adUnitId;
    public String advertisingId;
    public String baseHtml;
    public String adHtml;
    public int offsetX;
    public int offsetY;
    public int topPadding;
    public AudioFocusHandler audioFocus;
    public ContentObserver contentObserver;
    /**
     * Static, so it is shared by every manager in the process. showModalInterstitial stores the
     * container here under adUnitId, so a second placement with the same unit id replaces the
     * earlier entry.
     */
    public static HashMap<String, VisxAdViewContainer> interstitialContainers = new HashMap<>();
    public static HashMap<String, VisxAdViewContainer> sharedContainers = new HashMap<>();
    public boolean autoSize;
    public boolean stopped;
    public boolean initialized;
    public boolean loaded;
    public Size maxSize;
    public boolean fitToContainer;
    public boolean interstitial;
    public boolean doNotTrack, limitAdTracking, showAdLabel;
    public View anchorView; // the anchorView controlled by understitial effect
    public final VisxAdViewContainer.Callback containerCallback; //listener to modal_interstitial
    public List<String> extraStrings;
    public String mraidInitScript;
    public EnhancedMraidProperties.CloseButtonPosition closeButtonPosition;
    public EnhancedMraidProperties.AdPosition adPosition;
    public EnhancedMraidProperties.AlertData alertData;
    /**
     * Serialized as a JSON object into the creative by loadCreative through
     * internal.setFeatureSupport.
     */
    public volatile HashMap<String, Boolean> featureSupport;
    public ActionTracker actionTracker;
    public InternalActionTrackerImpl actionTrackerImpl;
    public AdActionTracker adActionTracker;
    public Handler mainHandler;
    /**
     * Holds the ResizeTask last posted to mainHandler. resetState and stop use this reference to
     * cancel it, so it must always point at the most recently posted task.
     */
    public volatile Runnable resizeTask;
    /**
     * Reset to 1 by the constructor and by resetState; other code reads it across threads, hence
     * volatile.
     */
    public volatile int adRequestState;
    /**
     * Placement size in dp. It stays null until initWebView or resetState sets it, and
     * resizeAdView does nothing while either dimension is null.
     */
    public Integer placementWidth;
    public Integer placementHeight;
    public int maxSizeHeight;
    public AdSession adSession;
    public OrientationPropertyHandler orientationHandler;
    public MraidProperties.State mraidState;
    public HashMap<String, String> extraParams;
    public VisxAdView adView;
    public VisxAdViewContainer adViewContainer;
    public VisxContainerWrapperView containerWrapper;
    public JavaScriptBridge jsBridge;

    public ManualUnderstitialHandler understitialEffectHandler;

    public int maxHeight; // used to restrict the container height
    public CloseEventRegion closeRegion; // holds the close region view
    public MraidProperties.ExpandProperties expandProperties; // holds expand properties
    public BackfillingMediationHandler mediationHandler;

    // Forwards media volume changes to the creative
    public final MediaVolumeHelper.MediaChangeCallback mediaChangeCallback = new MediaVolumeHelper.MediaChangeCallback() {
        @Override
        public void onVolumeChange() {
            if (adView != null && context != null) {
                adView.postScript("mraid.audioVolumeChange(" + MediaVolumeHelper.getVolume(context) + ");");
            }
        }
    };

    /**
     * Sets defaults only; no views are created here. The defaults are auto sizing on,
     * fit-to-container on, banner-free empty placement strings, a 0×0 maxSize, a TOP_RIGHT close
     * button and the LOADING MRAID state. adActionTracker starts as an IdleAdActionTracker, so
     * callbacks have a target before setAdActionTracker is called, and that method ignores calls
     * until initialized is true.
     */
    public VisxAdSDKManager() {

        contentObserver = null;
        // Passing this lets the callback read and change the manager's public state; the field is
        // final, so initWebView installs the same instance on every container.
        containerCallback = new ContainerCallback(this);
        labelOverridden = false;
        autoSize = true;
        stopped = false;
        understitialDismissable = false;
        fitToContainer = true;
        maxSizeHeight = -1;
        mediationAdView = false;
        interstitial = false;
        placementType = "";
        appDomain = "";
        externalLabel = "";
        adUnitId = "";
        closeRegion = null;
        closeButtonPosition = EnhancedMraidProperties.CloseButtonPosition.TOP_RIGHT;
        placementWidth = null;
        placementHeight = null;
        extraParams = new HashMap<String, String>();
        actionTracker = null;
        maxSize = new Size(0, 0);
        adPosition = EnhancedMraidProperties.AdPosition.TOP;
        alertData = null;
        actionTrackerImpl = new InternalActionTrackerImpl(this);
        mainHandler = new Handler(Looper.getMainLooper());
        initialized = false;
        doNotTrack = false;
        limitAdTracking = false;
        showAdLabel = false;
        loaded = false;
        offsetX = 0;
        offsetY = 0;
        topPadding = 0;
        maxHeight = 0;
        adRequestState = 1;
        adActionTracker = new IdleAdActionTracker();
        mraidState = MraidProperties.State.LOADING;

    }

    /**
     * Shows the given text as the wrapper's advertising label; does nothing before a
     * containerWrapper is assigned.
     */
    private void showLabel(String field){

        if (containerWrapper != null){
            containerWrapper.setAdvertisingLabel(field);
        }

    }

    /**
     * Despite the name, this passes the text to the wrapper as brand markup rather than removing a
     * label.
     */
    private void hideLabel(String field){

        if (containerWrapper != null){
            containerWrapper.setBrandMarkup(field);
        }
    }

    /**
     * A null label is ignored. A non-null one sets labelOverridden, which stops loadCreative from
     * applying externalLabel later, and the label is shown on the UI thread.
     */
    public void setLabel(final String label) {
        if (label != null){
            labelOverridden = true;
            runOnUiThread2(() -> showLabel(label));
        }
    }

    public void hideLabelOnUiThread(final String label) {

        runOnUiThread2(() -> hideLabel(label));

    }

    /**
     * Any null or empty value becomes "banner". initPlacementEffect then pushes the new type to
     * the creative, if a web view and container exist.
     */
    public void setPlacement(final String placementValue) {

        if (!TextUtils.isEmpty(placementValue)) {
            placementType = placementValue;

        } else {
            placementType = "banner"; // set default
        }

        this.initPlacementEffect();
    }

    /**
     * Needs a non-null context; setCloseRegionActive and setCloseButtonPosition use it to scale
     * the close region.
     */
    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces the bridge and web view with fresh ones, destroying the previous bridge first so
     * two bridges never serve the same manager. Requires context, adViewContainer and anchorView
     * to be set before the call. resetState runs after the view is added to the container, so the
     * ResizeTask it posts sees the new view; it does nothing until initialized is true.
     */
    public void initWebView() {

        if (jsBridge != null) {
            jsBridge.destroy();
        }
        jsBridge = new JavaScriptBridge(this);
        adView = new VisxAdView(context, jsBridge);

        // Remove previously added label views
        if (containerWrapper != null) {
            // Removing index 0 first shifts the remaining children down, so the next check looks
            // at what was originally the third child. The last check then covers a matching view
            // that ended up at the end.
            if (containerWrapper.getChildAt(0) != null
                    && containerWrapper.getChildAt(0).getId() == 10001) {
                containerWrapper.removeViewAt(0);
            }
            if (containerWrapper.getChildAt(1) != null
                    && containerWrapper.getChildAt(1).getId() == 10002) {
                containerWrapper.removeViewAt(1);
            }
            if (containerWrapper.getChildAt(containerWrapper.getChildCount() - 1) != null
                    && containerWrapper.getChildAt(containerWrapper.getChildCount() - 1).getId() == 10002) {
                containerWrapper.removeViewAt(containerWrapper.getChildCount() - 1);
            }
        }

        // Web contents debugging is switched on only for debuggable builds of the host app.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        adView.setWebViewClient(new AdWebViewClient(this));
        adView.setWebChromeClient(new AdWebChromeClient(this));

        adView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        adViewContainer.setCallback(containerCallback);
        adViewContainer.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inline placements, and interstitials that fit their container, take their width from the
        // anchor view's rectangle, converted from pixels to dp.
        if (fitToContainer || !interstitial) {
            placementWidth = DisplayUtil.pxToDp(DimensionManager.getViewRect(context, anchorView).width(), context);
        }

        adView.resizeLayout(DisplayUtil.dpToPx(placementWidth, context),
                DisplayUtil.dpToPx(placementHeight, context));
        adViewContainer.addCustomView(adView);

        resetState();
        //Setup Orientation handler
        orientationHandler = new OrientationPropertyHandler(this);

        // AudioFocus handling
        audioFocus = new AudioFocusHandler(context);
    }

    @Override
    public View getAdContainer() {
        return containerWrapper;
    }

    @Override
    public VisxAdViewContainer getVisxAdViewContainer() {
        return this.adViewContainer;
    }

    @Override
    public void loadAd() {
        requestAd();
    }

    /**
     * Needs both anchorView and adViewContainer, otherwise it only logs. "understitial" attaches
     * the UNIVERSAL effect. "understitial-mini" first sizes the container to the offsetY height,
     * clears any RecyclerView scroll listeners so the MINI handler's listener is the only one,
     * then attaches MINI. Every other type turns the scroll effect off through
     * refreshUnderstitial.
     */
    public void setUniversalAd2() {

        if (anchorView == null || adViewContainer == null) {

            Log.e("--->", "setUniversalAd() anchorView or container is null");
            return;
        }

        if (placementType.equals("understitial")) {
            UnderstitialHandler.attach(adViewContainer, anchorView,
                    UnderstitialHandler.UnderstitialType.UNIVERSAL,
                    understitialDismissable);
        } else if (placementType.equals("understitial-mini")) {

            runOnUiThread2(() -> updateContainerHeight());
            // Remove the onScrollListener if exist.
            if (anchorView instanceof RecyclerView)
                ((RecyclerView) anchorView).clearOnScrollListeners();

            UnderstitialHandler.attach(adViewContainer, anchorView,
                    UnderstitialHandler.UnderstitialType.MINI,
                    understitialDismissable);
        } else refreshUnderstitial();

    }

    /**
     * Gives the container full width and a height of offsetY dp; used for the mini understitial.
     */
    private void updateContainerHeight() {
        if (adViewContainer != null){

            adViewContainer.updateSize(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(offsetY, context));
        }
    }

    /**
     * Synchronized on this manager, the same monitor that stop holds while unregistering the
     * content observer. getPackageInfo failures outside the inner try propagate to the caller as
     * NameNotFoundException. Nothing is enqueued, and onAdRequestStarted is not reported, unless
     * the device is in portrait orientation.
     */
    public synchronized void sendAdRequest() throws PackageManager.NameNotFoundException, IOException {

        // Request Location
        boolean locationFound = false;
        // Only fine-location permission is checked. LocationHelper.permissionGranted records the
        // outcome for other code, and locationFound later picks ltype "1" when a fix existed and
        // "2" otherwise.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // Flag to indicate permission granted
            LocationHelper.permissionGranted = true;

            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {

                Location lastLocationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location lastLocationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // When both providers have a fix, the newer one wins by timestamp. For example, a
                // GPS time of 1000 against a network time of 900 keeps the GPS fix; equal times
                // keep the network fix.
                if (lastLocationGPS != null && lastLocationNetwork != null) {
                    // Get the most recent location
                    if (lastLocationGPS.getTime() > lastLocationNetwork.getTime()) {
                        LocationHelper.setLocation(lastLocationGPS);

                    } else {
                        LocationHelper.setLocation(lastLocationNetwork);
                    }
                } else if (lastLocationGPS != null) {
                    LocationHelper.setLocation(lastLocationGPS);
                } else if (lastLocationNetwork != null){
                    LocationHelper.setLocation(lastLocationNetwork);
                }
                locationFound = lastLocationGPS != null || lastLocationNetwork != null;
            }

        } else {
            // Flag to indicate permission denied
            LocationHelper.permissionGranted = false;
            Log.v("--->", "Permission NOT Granted (SDK Check)");
        }

        // Creates the shared targeting instance on first use; all requests after that read and
        // overwrite the same object.
        if (VISXAdTargeting.instance == null) {
            VISXAdTargeting.instance = new VISXAdTargeting();
        }

        VISXAdTargeting targeting = VISXAdTargeting.instance;
        // An empty or null advertisingId sends the fixed all-zero identifier instead.
        if (TextUtils.isEmpty(advertisingId)) {
            targeting.ifa = "00000000-0000-0000-0000-000000000000";
        } else {
            targeting.ifa = advertisingId;
        }
        if (doNotTrack) {
            targeting.dnt = "0";
        }
        if (limitAdTracking) {
            targeting.lmt = "1";
        } else {
            targeting.lmt = "0";
        }
        targeting.lat = String.valueOf(LocationHelper.latitude);
        targeting.lon = String.valueOf(LocationHelper.longitude);
        // Interstitials send exp "1800" and other placements "300".
        if (interstitial) {
            targeting.exp = "1800";
        } else {
            targeting.exp = "300";
        }

        Context context = this.context;
        String ifa = targeting.ifa;
        // Creating a WebView to read its default user agent requires running on a thread that may
        // create views.
        String userAgent = new WebView(context).getSettings().getUserAgentString();
        String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        String storeUrl = "";
        try {
            storeUrl = "https://play.google.com/store/apps/details?id="
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the app label is a plain string in nonLocalizedLabel rather than a
        // resource.
        String appName = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // Reads the standard IAB TCF keys from the default shared preferences, defaulting to 0 and
        // an empty consent string when a consent tool has not written them.
        int gdprApplies = PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0);
        Log.i("--->", "SDK LAYER - GDPR APPLY: " + gdprApplies);
        String gdprAppliesValue = String.valueOf(gdprApplies);
        String consentString = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", "");
        Log.i("--->", "SDK LAYER - GDPR CONSENT STRING: " + consentString);
        // Fails with ClassCastException if context is not an Activity; the display metrics below
        // are read from it.
        Activity activity = (Activity) context;
        String screenWidth = String.valueOf(DisplayUtil.getDisplayMetrics(activity).widthPixels);
        String screenHeight = String.valueOf(DisplayUtil.getDisplayMetrics(activity).heightPixels);
        String pixelRatio = String.valueOf(DisplayUtil.getDisplayMetrics(activity).density);
        String exp = targeting.exp;
        String lmt = targeting.lmt;
        String dnt = targeting.dnt;
        String gpsLatitude = targeting.lat;
        String gpsLongitude = String.valueOf(targeting.lon);
        String locationType = locationFound ? "1" : "2";
        String orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "l" : "p";

        // Writes the device, app, consent and location values into the shared targeting map,
        // overwriting any values from a previous request.
        Map<String, String> targetingParams = targeting.params;
        if (targetingParams != null) {
            targetingParams.put("ifa", ifa);
            targetingParams.put("ua", userAgent);
            targetingParams.put("bi", packageName);
            targetingParams.put("asu", storeUrl);
            targetingParams.put("an", appName);
            targetingParams.put("app_ver", versionName);
            targetingParams.put("gdpr_applies", gdprAppliesValue);
            targetingParams.put("gdpr_consent", consentString);
            targetingParams.put("wrapperType", "visx_sdk_android");
            targetingParams.put("wrapperVersion", "1.6.1");
            targetingParams.put("wrapper_variant", "AAR");
            targetingParams.put("ip", "");
            targetingParams.put("evw", screenWidth);
            targetingParams.put("evh", screenHeight);
            targetingParams.put("pxratio", pixelRatio);
            targetingParams.put("exp", exp);
            targetingParams.put("lmt", lmt);
            targetingParams.put("dnt", dnt);
            targetingParams.put("omidpn", "Acme");
            targetingParams.put("omidpv", "1.3.23-Acme");
            targetingParams.put("lat", gpsLatitude);
            targetingParams.put("lon", gpsLongitude);
            targetingParams.put("ltype", locationType);
            targetingParams.put("edo", orientation);
            targetingParams.put("schain", "");
        }

        // This is the same map filled just above, not a copy.
        Map<String, String> customExtraParams = targeting.params;

        // Constructing the ad parameters for the Ad Request
        HashMap<String, String> encodedExtras = new HashMap<>();

        // Entries with an empty key or value are dropped. Keys are URL-encoded here and values
        // later, while building the URL, so values are encoded exactly once.
        for (Map.Entry<String, String> extra : extraParams.entrySet()) {
            String key = extra.getKey();
            String value = extra.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                try {
                    key = URLEncoder.encode(key, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Do nothing. Key will be unescaped.
                }
                encodedExtras.put(key, value);
            }
        }

        // Insertion order sets precedence: targeting values first, then auid and app_domain, then
        // extraParams. A caller extra with the key "auid" therefore replaces the ad unit id.
        HashMap<String, String> adRequestParameters = new HashMap<>();
        adRequestParameters.putAll(customExtraParams);
        adRequestParameters.put("auid", this.adUnitId);
        adRequestParameters.put("app_domain", this.appDomain);
        adRequestParameters.putAll(encodedExtras);

        // Ascertain orientation is portrait
        boolean isPortrait = false;
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            Log.e("--->", "VIS.X SDK Does not support Landscape mode");
        }

        if (isPortrait) {
            BaseNetworkManager.VISXAdUnitIDResponseHandler adUnitIDHandler =
                    new BaseNetworkManager.VISXAdUnitIDResponseHandler(actionTrackerImpl);
            HttpConnection httpConnection = new HttpConnection(adUnitIDHandler);

            // Build the url
            final String baseUserRequest = "https://ads.example/adj";

            StringBuilder builder = new StringBuilder();
            builder.append(baseUserRequest);
            // Joins key=value pairs in HashMap order, which is unspecified. index counts entries
            // so "&" goes between pairs but not after the last. For example, {a:"1", b:"x y"}
            // yields "?a=1&b=x+y", since URLEncoder turns a space into "+". A null value leaves
            // "key=" with nothing after it.
            if (!adRequestParameters.isEmpty()) {
                builder.append("?");
                Set<String> adParamsKeys = adRequestParameters.keySet();
                int index = 0;
                for (String key: adParamsKeys) {
                    String value = adRequestParameters.get(key);
                    builder.append(key);
                    builder.append("=");
                    if (value != null) {
                        try {
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (UnsupportedEncodingException ex) {
                            // leave value as is.
                        }
                        builder.append(value);
                    }
                    if (index != adRequestParameters.size() - 1) {
                        builder.append("&");
                    }
                    ++index;
                }
            }

            String url = builder.toString();
            httpConnection.enqueue(HttpConnection.HttpMethod.GET,
                    url,
                    null);
            Log.i("--->", "HttpConnection get with url: " + url);
            actionTrackerImpl.onAdRequestStarted(null);
        } else {
            // Notify in case orientation is locked and not Portrait
            Log.w("VISX_SDK", "When orientation is locked " +
                    "and app is NOT in Portrait orientation, creative is not provided");
        }
    }

    /**
     * Does nothing without a container; when a web view exists, it tells the creative the current
     * placement type.
     */
    public void initPlacementEffect() {

        if (adViewContainer == null) {
            return;
        }

        if (adView != null) {
            adView.postScript("mraid.initPlacementEffect('" + getPlacementType() + "');");
        }
    }

    /**
     * Runs a script that pauses the first video element in the page, if there is one.
     */
    @Override
    public void pause() {
        if (adView != null) {
            adView.postScript("var vid = document.querySelector('video');"
                    + "if(vid) {if(vid.paused) {vid.play();}"
                    + " vid.pause();}");
        }
    }

    /**
     * Needs context as an Activity, a non-null jsBridge, adViewContainer, containerWrapper and a
     * non-null baseHtml. Any existing adView is taken out of the container and reloaded, or a new
     * one is created, then re-added, so the container holds one web view. baseHtml is overwritten
     * with the script-injected markup, so calling this twice injects the script a second time.
     */
    public void loadCreative() {

        if (interstitial) {
            orientationHandler.dirty = true;
        }

        actionTrackerImpl.onAdLoadingStarted(this);

        if (adView != null ) {
            adViewContainer.removeView(adView);

        }

        if (jsBridge.parentLayout == null) {
            jsBridge.parentLayout = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }

        jsBridge.parentLayout.removeView(null);

        if (adView != null ) {
            adView.reload();
        } else {
            adView = new VisxAdView(context, jsBridge);
        }
        // Fixed id that setCloseButtonPosition hands to the close region as its anchorViewId.
        adView.setId(50);

        // Stop the duration timer on the first touch
        adView.setOnTouchListener(this::onWebViewTouch);

        adViewContainer.addCustomView(adView);

        alertData = null;

        adView.setClickable(true);

        // Builds the MRAID setup script and stores it in mraidInitScript; nothing in this method
        // posts it to the web view.
        StringBuilder script = new StringBuilder();
        Size screenSize = new Size(DisplayUtil.getScreenWidth((Activity)context), DisplayUtil.getScreenHeight((Activity)context));
        script.append("window.MRAID_ENV = {version: '3.0', sdk: 'VISX SDK', sdkVersion: '1.6.1', appId: 'com.zendelia.visx.sdk', ifa: '"
                + advertisingId + "', limitAdTracking: " + limitAdTracking + "};");
        script.append("mraid.setState('" + MraidProperties.State.LOADING + "');");
        script.append("non_mraid.setAbsSize('" + screenSize.getWidth() + "','" + screenSize.getHeight() + "');");
        script.append("mraid.setDensity('" + DisplayUtil.getDensity(context) + "');");
        String widthValue = String.valueOf(placementWidth);
        String heightValue = String.valueOf(placementHeight);
        String containerWidth = String.valueOf(adViewContainer.getWidth());
        String containerHeight = String.valueOf(adViewContainer.getHeight());
        // When both placement dimensions exceed 1, they are passed as both pairs of arguments.
        // Otherwise the container's current pixel size fills the second pair; a 1×1 placement in a
        // 300×250 container sends (1, 1, 300, 250). Both values must parse as integers.
        script.append(Integer.parseInt(heightValue) > 1 && Integer.parseInt(widthValue) > 1
                ? "mraid.initPlacementDimensions(" + widthValue + ", " + heightValue + ", " + widthValue + ", " + heightValue + ");"
                : "mraid.initPlacementDimensions(" + widthValue + ", " + heightValue + ", " + containerWidth + ", " + containerHeight + ");");
        script.append("mraid.initPlacementEffect('" + getPlacementType() + "');");
        // Expand properties cover the whole screen, converted from pixels to dp.
        expandProperties = new MraidProperties.ExpandProperties(
                DisplayUtil.pxToDp(screenSize.getWidth(), context),
                DisplayUtil.pxToDp(screenSize.getHeight(), context), false);

        script.append("internal.setPlacementType('" + (interstitial ? "interstitial" : "inline") + "');");

        script.append("internal.setExpandProperties(" + expandProperties.width + "," + expandProperties.height
                + ", false);");

        script.append("internal.setFeatureSupport(" + new JSONObject(featureSupport).toString() + ");");
        mraidInitScript = script.append("mraid.setIsMediationAdView(" + Boolean.toString(mediationAdView) + ");").toString();

        final  String baseURI = "https://sdk.example";
        String subAdTag = baseHtml;

        String omidJS;
        // Load Omid Javascript from assets
        try (InputStream jsStream = context.getAssets().open("visx/omsdk-v1.js")) {
            int size = jsStream.available();
            byte[] buffer = new byte[size];
            int bytesRead = jsStream.read(buffer);
            omidJS =  new String(buffer, 0, bytesRead, "UTF-8");
        } catch (IOException e) {
            throw new UnsupportedOperationException("Yikes, omid resource not found", e);
        }

        String injectedOMIDjs = "<script type=\"text/javascript\">" + omidJS + "</script>";

        // Inject the omid script into the ad html, skipping html comments
        a_2.a(subAdTag, "HTML is null or empty");
        // Collects [start, end] index pairs for each HTML comment; an unclosed comment runs to the
        // end of the string. For "<a><!--x-->", the comment opens at 3 and "-->" starts at 8,
        // giving {3, 8}, and scanning resumes at 11, the length. The loop stops at the first index
        // with no further "<!--".
        ArrayList<int[]> commentRanges = new ArrayList<>();
        int length = subAdTag.length();
        int index = 0;
        while (index < length) {
            int commentStart = subAdTag.indexOf("<!--", index);
            if (commentStart >= 0) {
                int commentEnd = subAdTag.indexOf("-->", commentStart);
                if (commentEnd >= 0) {
                    commentRanges.add(new int[]{commentStart, commentEnd});
                    index = commentEnd + 3;
                    continue;
                }
                commentRanges.add(new int[]{commentStart, length});
            }
            index = length;
        }
        int[][] ranges = commentRanges.toArray(new int[0][]);
        StringBuilder injectedHtml = new StringBuilder(subAdTag.length() + injectedOMIDjs.length() + 16);
        // Tries insertion points in a fixed order: a self-closed head, after the opening head, a
        // self-closed body, after the opening body, a self-closed html, after the opening html,
        // then after the doctype. The first success wins, and `||` stops the remaining attempts.
        // If none matches, the script is simply prepended to the markup.
        baseHtml = OmidScriptInjector.injectIntoSelfClosedTag(subAdTag, injectedHtml, OmidScriptInjector.SELF_CLOSED_HEAD, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectAfterTag(subAdTag, injectedHtml, OmidScriptInjector.OPEN_HEAD, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectIntoSelfClosedTag(subAdTag, injectedHtml, OmidScriptInjector.SELF_CLOSED_BODY, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectAfterTag(subAdTag, injectedHtml, OmidScriptInjector.OPEN_BODY, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectIntoSelfClosedTag(subAdTag, injectedHtml, OmidScriptInjector.SELF_CLOSED_HTML, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectAfterTag(subAdTag, injectedHtml, OmidScriptInjector.OPEN_HTML, injectedOMIDjs, ranges)
                || OmidScriptInjector.injectAfterTag(subAdTag, injectedHtml, OmidScriptInjector.DOCTYPE, injectedOMIDjs, ranges)
                ? injectedHtml.toString() : injectedOMIDjs + subAdTag;

        adHtml = "" + baseHtml;

        // The creative is loaded against a fixed base URI so its relative references resolve
        // against that origin; the web clients are then replaced with fresh instances bound to
        // this manager.
        adView.loadDataWithBaseURL(baseURI, adHtml, "text/html", "utf-8", null);
        adView.setWebViewClient(new AdWebViewClient(this));
        adView.setWebChromeClient(new AdWebChromeClient(this));
        closeButtonPosition = EnhancedMraidProperties.CloseButtonPosition.TOP_RIGHT;

        // The close region is created once and reused across loads; it is added to the container
        // only when it has no parent, so reloads do not add it twice.
        if (closeRegion == null) {
            closeRegion = new CloseEventRegion(context);
            closeRegion.setOnClickListener(this::onCloseClicked);
        }

        if (closeRegion.getParent() == null) {
            adViewContainer.addCustomView(closeRegion);
        }

        // The close region is active only for interstitials; its position is reset to top right on
        // every load.
        setCloseRegionActive(interstitial);
        setCloseButtonPosition(closeButtonPosition);
        adViewContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        containerWrapper.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // externalLabel is shown only when labels are enabled, no label was set through setLabel,
        // and the text is not empty.
        if (showAdLabel) {
            if (! labelOverridden) {
                if (!externalLabel.isEmpty()) {
                    containerWrapper.setAdvertisingLabel(externalLabel);
                } else {
                    Log.w("VISX_SDK", "External Advertising Label is empty, will be ignored");
                }
            } else {
                Log.w("VISX_SDK", "API or Creative is overriding Ad Label display");
            }
        }

    }

    /**
     * Does nothing until initialized. With fitToContainer on and autoSize off, the placement
     * becomes a banner sized to the anchor's width and maxHeight; otherwise autoSize is switched
     * off. Any pending ResizeTask is cancelled before a new one is posted, so at most one is
     * queued. The orientation handler is then returned to its unlocked defaults.
     */
    public void resetState() {

        if (! initialized) {
            return;
        }

        // Fill with ad size to element
        if (fitToContainer && !autoSize) {

            setPlacement("banner");

            //Overwrite the Width
            placementWidth = DisplayUtil.pxToDp(DimensionManager.getViewRect(context, anchorView).width(), context);
            placementHeight = maxHeight;
            refreshUnderstitial();
            if (adView != null)
                adView.setY(0); // Make sure Y axis is 0

        } else {
            autoSize = false;
        }

        mainHandler.removeMessages(0);
        mainHandler.removeCallbacks(resizeTask);

        resizeTask = new ResizeTask(this);

        mainHandler.post(resizeTask);
        adRequestState = 1;

        if (orientationHandler != null) {
            orientationHandler.forceOrientation = "none";
            orientationHandler.allowOrientationChange = true;
            orientationHandler.lockedOrientation = -999;
            orientationHandler.dirty = false;

        }
    }

    /**
     * Only checks initialized; there is no further work.
     */
    @Override
    public void resume() {
        if (!initialized) {
            return;
        }

    }

    /**
     * Warns the tracker only for interstitials, then tears down the wrapper, container and web
     * view on the UI thread.
     */
    public void closeInterstitial() {

        if (interstitial) {
            adActionTracker.onInterstitialWillBeClosed();
        }

        runOnUiThread2(() -> clearAdViews());

    }

    /**
     * Ignored until initialized, so early trackers are dropped and the idle tracker stays in
     * place.
     */
    @Override
    public void setAdActionTracker(AdActionTracker adActionTracker) {
        if (! initialized) {
            return;
        }

        this.adActionTracker = adActionTracker;
    }

    /**
     * Stores the anchor for later sizing and attaches the STANDARD effect right away, so
     * adViewContainer must already exist.
     */
    @Override
    public void setUnderstitial(View anchorView) {
        Log.d("--->", "YocAdVManager setUnderstitial()");
        this.anchorView = anchorView;
        UnderstitialHandler.attach(adViewContainer,
                anchorView,
                UnderstitialHandler.UnderstitialType.STANDARD,
                understitialDismissable);
    }

    @Override
    public void setUnderstitialMini(View anchorView) {
        Log.d("--->", "VisxAdManager setUnderstitialMini()");
        this.anchorView = anchorView;
        UnderstitialHandler.attach(adViewContainer, anchorView,
                UnderstitialHandler.UnderstitialType.MINI,
                understitialDismissable);
    }

    @Override
    public void setMaxSizeHeight(int height) {
        this.maxSizeHeight = height;
    }


    /**
     * Only understitial placements react. The handler is created lazily on the first call with the
     * current adView, and only the first two values are forwarded.
     */
    @Override
    public void setViewValues(double m, double i, double x, double y, double r) {

        if (placementType.equals("understitial") || placementType.equals("understitial-mini")){
            if (understitialEffectHandler == null) {
                understitialEffectHandler = new ManualUnderstitialHandler(adView, context);
            }
            understitialEffectHandler.updatePosition(m, i);
        }

    }

    /**
     * With a mediation handler, it alone shows the ad. Otherwise the container is published in
     * interstitialContainers under adUnitId before the activity starts, so the activity can look
     * it up. A finishing activity is skipped, and launch exceptions are logged, not rethrown.
     */
    @Override
    public void showModalInterstitial() {
        if (this.mediationHandler != null) {
            this.mediationHandler.showInterstitial();
        } else {
            interstitialContainers.put(adUnitId, adViewContainer);
            Intent intent = VisxInterstitialActivity.createIntent(context, adUnitId);
            try {
                if (((Activity) context).isFinishing()) {
                    Log.d("VISX_SDK", "Visx Interstitial start failed. " +
                            "Activity context starting the Modal Interstitial isFinishing");
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Log.d("VISX_SDK", "VisxInterstitialActivity start failed. ", e);
            }
        }
    }

    /**
     * Marks the manager stopped and releases resources in order: content observer, pending resize
     * work, measurement session, audio focus and mediation. The static understitial listener maps
     * are cleared, which affects every manager. The web view is destroyed on the UI thread, while
     * the bridge is destroyed at once on the calling thread.
     */
    @Override
    public void stop() {
        stopped = true;

        synchronized (this) {
            if (contentObserver != null && context != null) {
                context.getApplicationContext().getContentResolver()
                        .unregisterContentObserver(contentObserver);
            }
        }

        mainHandler.removeMessages(0);
        mainHandler.removeCallbacks(resizeTask);

        // Stop Ad Sessions
        if (adSession != null) {
            adSession.a();
            adSession = null;
        }

        if (audioFocus != null) {
            audioFocus.abandonAudioFocus();
            audioFocus = null;
        }

        if (this.mediationHandler != null) {
            this.mediationHandler.destroy();
        }

        // Clear map for scroll change listener ( since static )
        if (UnderstitialHandler.scrollChangeListeners != null) {
            UnderstitialHandler.scrollChangeListeners.clear();
        }

        // Clear map for recycler view scroll listener
        if (UnderstitialHandler.recyclerScrollListeners != null){
            UnderstitialHandler.recyclerScrollListeners.clear();
        }


        if (adViewContainer != null && adView != null) {
            runOnUiThread2(() -> destroyWebView());
            if (jsBridge != null) {
                jsBridge.destroy();
            }
        }

        if (understitialEffectHandler != null){
            this.understitialEffectHandler = null;
        }
    }

    /**
     * Returns early unless a placement dimension equals 1 or the ad is expanded. For example,
     * 320×50 in the DEFAULT state does nothing, while 1×1 or any expanded ad is stretched to the
     * display. With no adView, the container is hidden instead.
     */
    public void refreshSize() {

        if (placementWidth != 1 && placementHeight != 1) {
            if (mraidState != MraidProperties.State.EXPANDED) {
                return;
            }
        }
        // Make the ad fill screen
        if (adView != null) {
            runOnUiThread2(() -> fitToScreen());
        } else {
            // Hide the ad container as a fallback
            adViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Interstitials take the full display rectangle. Inline ads are scaled to fit maxSize while
     * keeping their aspect ratio. Example: 640×100 px against a 600×80 bound gives a width ratio
     * of 0.9375, then a height ratio of 0.8, which is smaller, so the result is 512×80. With the
     * default 0×0 maxSize, the result is 0×0. The layout parameters are applied on the UI thread.
     */
    public void applyLayoutSize() {

        ViewGroup.LayoutParams params = adView.getLayoutParams();

        if (interstitial) {
            Rect rect = DimensionManager.getDisplayRect(context);
            params.height = rect.height();
            params.width = rect.width();
        } else {
            int px_width = DisplayUtil.dpToPx(placementWidth, context);
            int px_height = DisplayUtil.dpToPx(placementHeight, context);

            double ratio = 1;
            int maxWidth = maxSize.getWidth();
            int maxHeight = maxSize.getHeight();
            int scaledHeight;

            if (px_width > maxWidth ) {
                ratio = maxWidth / (double) px_width;
                scaledHeight = (int) (px_height * ratio);
            } else {
                maxWidth = px_width;
                scaledHeight = px_height;
            }

            double heightRatio;
            // The height bound wins only when it shrinks the ad more than the width bound did;
            // otherwise the width-scaled height is kept.
            if (px_height > maxHeight && (heightRatio = maxHeight / (double) px_height) < ratio) {
                maxWidth = (int) (px_width * heightRatio);
            } else {
                maxHeight = scaledHeight;
            }

            params.width = maxWidth;
            params.height = maxHeight;
        }

        runOnUiThread2(() -> applyLayoutParams(params));

    }

    @Override
    public void updateUnderstitialPosition() {

        // Reapplies the handler's own type to reposition the container after layout changes;
        // requires adViewContainer.
        if (adViewContainer.getUnderstitialHandler() != null) {
            UnderstitialHandler handler = adViewContainer.getUnderstitialHandler();
            handler.applyPosition(handler.type);
        }
    }

    /**
     * closeRegion must already exist, as loadCreative guarantees. Its size is updated only when a
     * web view exists to measure.
     */
    public void setCloseRegionActive(boolean flag) {
        closeRegion.setCloseRegionActive(flag);
        if (adView != null) {
            closeRegion.updateSize(adView.getHeight(), getDensity());
        }
    }

    private void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (adView != null && adViewContainer != null) {
            adView.setLayoutParams(params);
            adViewContainer.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The collapse is posted to the UI thread, so when this is called from another thread, the
     * close event may reach the creative before the view has shrunk.
     */
    public void closeAd() {

        runOnUiThread2(() -> collapseAd());

        if (fitToContainer && adView != null) {
            adView.fireSuccessEvent("visxClosePlacement");
        }
    }

    /**
     * Shrinks the web view to 0×0, not removing it, and then notifies any modal callback.
     */
    private void collapseAd() {

        if (adView == null || adViewContainer == null) {
            return;
        }

        adViewContainer.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adView.resizeLayout(0, 0);
        notifyModalClosed();
    }

    public final void refreshUnderstitial() { runOnUiThread2(() -> disableScrollUnderstitial()); }

    /**
     * Applies only to ScrollView or RecyclerView anchors with an understitial handler; the
     * container goes to full width before the effect is turned off.
     */
    private void disableScrollUnderstitial() {
        if (anchorView instanceof ScrollView || anchorView instanceof RecyclerView) {

            if (adViewContainer == null) {
                return;
            }

            if (adViewContainer.getUnderstitialHandler() != null) {
                adViewContainer.updateSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewContainer.getUnderstitialHandler().disableUndestitalEffect(anchorView);
            }
        }
    }

    public void updateSizeAndRefresh(boolean animated, boolean revalidate) {

        runOnUiThread2(() -> resizeAdView(animated, revalidate));
    }

    /**
     * Returns quietly if any view, size or context is missing. The web view takes the placement
     * size, and the container takes the offsetX/offsetY size.
     */
    private void resizeAdView(boolean animated, boolean revalidate) {
        if (adView == null || adViewContainer == null || placementWidth == null ||
                placementHeight == null || context == null) {
            return;
        }

        adView.resizeLayout(DisplayUtil.dpToPx(placementWidth, context),
                DisplayUtil.dpToPx(placementHeight, context));
        adViewContainer.updateSize(
                DisplayUtil.dpToPx(offsetX, context),
                DisplayUtil.dpToPx(offsetY, context));
        if (animated) {
            adView.invalidate();
            adViewContainer.invalidate();
        }
        if (revalidate) {
            refreshUnderstitial();
        }
    }

    /**
     * Resets the creative's focused element, lets the bridge run its close handling, then notifies
     * the modal callback.
     */
    private void onCloseClicked(View view) {
        adView.setFocusedElementType("");
        jsBridge.close();
        notifyModalClosed();
    }

    /**
     * Runs on the UI thread from stop. Loading a blank page before destroy stops the creative's
     * content; adView is null afterwards, so later calls guarded by null checks become no-ops.
     */
    private void destroyWebView() {
        adViewContainer.removeAllViews();
        adViewContainer.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

        adView.loadUrl("about:blank");
        adView.destroy();
        adView = null;
    }

    /**
     * Empties the wrapper as well as the container, then destroys the web view. The modal callback
     * is notified before adView is cleared.
     */
    private void clearAdViews() {

        if (adView == null || adViewContainer == null || containerWrapper == null) {
            return;
        }

        if (containerWrapper.getChildCount() > 0) {
            containerWrapper.removeAllViews();
        }
        containerWrapper.setVisibility(View.GONE);


        // Cleanup the container. If not the brandMarkup gets stored in the container.
        if (adViewContainer.getChildCount() >0) {
            adViewContainer.removeAllViews();
        }

        adViewContainer.setVisibility(View.GONE);

        // Destroy webView
        adView.loadUrl("about:blank");
        adView.setVisibility(View.GONE);
        adView.destroy();
        notifyModalClosed();
        adView = null;
    }

    /**
     * Stretches the web view to the display's full pixel size.
     */
    private void fitToScreen() {

        if (adViewContainer == null) {
            return;
        }

        adViewContainer.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Rect displaySize = DimensionManager.getDisplayRect(context);
        adView.resizeLayout(displaySize.width(), displaySize.height());

    }

    /**
     * Returns false so the touch still reaches the web view; only the first touch stops the
     * creative's duration timer.
     */
    private boolean onWebViewTouch(View view, MotionEvent motionEvent) {
        adView.setOnTouchListener(null);
        adView.postScript("if (non_mraid.stopDurationTimer) { non_mraid.stopDurationTimer(); }");
        return false;
    }

    /**
     * Uses the current global viewability as the first value and zeros for the rest.
     */
    @Override
    public void setViewValues(double inx) {
        setViewValues(ViewabilityManager.currentViewability, inx, 0, 0, 0);
    }



    ///////////////////////// Helper methods /////////////////////////
    public String getPlacementType() {
        if (placementType == null || placementType.isEmpty()) {
            return "banner";
        }
        return placementType;
    }

    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread and posts it
     * otherwise. A null context or task is only logged, and a context that is not an Activity
     * throws ClassCastException.
     */
    public final void runOnUiThread2(final Runnable runnable) {
        if (context != null && runnable != null) {
            ((Activity)context).runOnUiThread(runnable);
        } else {
            Log.w("VISX_SDK","runOnUiThread Context and/or Runnable null");
        }
    }

    /**
     * Needs the close region, web view and ad position; otherwise it logs and returns. The close
     * region is anchored to the web view's id and sized from its current height.
     */
    public void setCloseButtonPosition(EnhancedMraidProperties.CloseButtonPosition position) {

        if (closeRegion == null || adView == null || adPosition == null) {
            Log.w("VISX_SDK", "closeEventRegion and/or visxAdView and/or adPosition is NULL");
            return;
        }

        final int index = adView.getId();
        final EnhancedMraidProperties.AdPosition viewPosition = adPosition;
        final float density = getDensity();

        closeRegion.closeButtonPosition = position;
        closeRegion.anchorViewId = index;
        closeRegion.adPosition = viewPosition;
        closeRegion.adjustMargins = false;
        closeRegion.density = density;
        closeRegion.updateLayout();
        closeRegion.updateSize(adView.getHeight(), getDensity());
    }

    /**
     * closeRegion must exist; visibility and the button flag change together, before the layout is
     * recomputed.
     */
    public void setCloseButtonVisible(boolean visible) {
        closeRegion.setVisibility(visible ? View.VISIBLE : View.GONE);

        closeRegion.setCloseButtonVisible(visible);
        closeRegion.updateLayout();

        if (adView != null) {
            closeRegion.updateSize(adView.getHeight(), getDensity());
        }
    }

    /**
     * Nothing happens without a modal callback. For interstitials, the tracker hears about the
     * close before the callback runs. adViewContainer must be non-null.
     */
    public void notifyModalClosed() {
        if (adViewContainer.getModalViewCallback() != null) {
            if (interstitial) {
                adActionTracker.onInterstitialClosed();
            }
            adViewContainer.getModalViewCallback().onClosed();
        }
    }

    /**
     * Only the success path is wrapped, and it also catches Error, reporting each failure through
     * actionTracker. Exceptions from the other path propagate to the caller.
     */
    public final void requestAd() {

        int googlePlayServicesAvailableResult =
                GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);


            if (googlePlayServicesAvailableResult == ConnectionResult.SUCCESS) {
                try {
                    AdvertisingIDTask.loadAdvertisingId(this, 1111);
                } catch (RuntimeException e) {
                    actionTracker.onAdLoadingFailed(this, "VIS.X SDK failed : RuntimeException.", true);
                    Log.e("VISX_SDK", "AdRequest runtime exception ", e);
                } catch (Exception e) {
                    actionTracker.onAdLoadingFailed(this, "VIS.X SDK failed : Caught Exception.", true);
                    Log.e("VISX_SDK", "AdRequest exception ", e);
                } catch (Error e) {
                    actionTracker.onAdLoadingFailed(this, "VIS.X SDK failed : Uncaught Error.", true);
                    Log.e("VISX_SDK", "AdRequest error ", e);
                }
            } else {
                AdvertisingIDTask.loadAdvertisingId(this,2222);
            }

    }
}

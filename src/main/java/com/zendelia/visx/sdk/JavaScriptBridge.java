/*
 * Exposes Java methods to the ad creative's JavaScript in a WebView and turns those calls into
 * changes on one shared VisxAdSDKManager and its views. Most methods first check the active flag
 * and the manager fields they need, log a warning and return early when a check fails. Getter
 * methods return small JSON strings with sizes and offsets in dp. Action methods hand off to
 * handler classes or post scripts back into the ad view. setResizeProperties must run before
 * resize(), since it creates the ResizeHandler that resize() and close() use. destroy() clears
 * active, so later guarded calls do nothing.
 */
package com.zendelia.visx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.visx.sdk.ScrollEventListener;
import com.zendelia.visx.sdk.adview.DimensionManager;
import com.zendelia.visx.sdk.adview.ReactiveScrollingHandler;
import com.zendelia.visx.sdk.adview.ViewableStateThread;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxContainerWrapperView;
import com.zendelia.visx.sdk.adview.effect.StickyHandler;
import com.zendelia.visx.sdk.logger.VisxLogLabel;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.media.AudioFocusHandler;
import com.zendelia.visx.sdk.media.MediaVolumeHelper;
import com.zendelia.visx.sdk.mraid.BrowserHandler;
import com.zendelia.visx.sdk.mraid.CalendarHandler;
import com.zendelia.visx.sdk.mraid.CloseHandler;
import com.zendelia.visx.sdk.mraid.EnhancedMraidProperties;
import com.zendelia.visx.sdk.mraid.ExpandHandler;
import com.zendelia.visx.sdk.mraid.JavaScriptBridgeInterface;
import com.zendelia.visx.sdk.mraid.MraidProperties;
import com.zendelia.visx.sdk.mraid.PlayVideoHandler;
import com.zendelia.visx.sdk.mraid.ResizeHandler;
import com.zendelia.visx.sdk.mraid.StorePictureHandler;
import com.zendelia.visx.sdk.util.DisplayUtil;
import com.zendelia.visx.sdk.util.LocationHelper;
import com.zendelia.visx.sdk.util.VISXLog;
import com.zendelia.visx.sdk.view.VisxLandingPageModal;

import java.util.Arrays;

/**
 * The JavaScript bridge interface.
 * Bridge class functions are callable from the JavaScript in the WebView
 */
public class JavaScriptBridge implements JavaScriptBridgeInterface {

    /**
     * Tag for the guard warnings; logMessage and the placement parameter errors log under a
     * separate tag.
     */
    private static final String TAG = "VISX_SDK";

    /**
     * Shared manager whose fields the bridge reads and writes. The final field is never
     * reassigned, but many methods still null-check it because the constructor accepts any value.
     */
    public final VisxAdSDKManager adManager;
    /**
     * Created lazily by the first setResizeProperties call. While null, resize() returns early and
     * close() in the RESIZED state only logs a warning.
     */
    public ResizeHandler resizeHandler;
    /**
     * Set to false only by destroy(). Nearly every bridge method checks it first and becomes a
     * no-op once it is cleared.
     */
    public boolean active = true;
    public ViewGroup parentLayout = null;
    /**
     * Set when visxSetPlacementEffect receives "sticky". visxRefreshPlacement uses it to hide the
     * sticky layout again.
     */
    public StickyHandler stickyHandler;
    /**
     * Remembers the RecyclerView that has the current scroll listener, so that listener can be
     * removed before a new one is added and again in destroy().
     */
    private RecyclerView scrollListenerView;
    /**
     * The listener installed by visxEnableOnScrollEvent. Keeping the reference means at most one
     * such listener per bridge stays attached.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public JavaScriptBridge(VisxAdSDKManager visxAdManager) {
        this.adManager = visxAdManager;
    }

    /**
     * Chooses what closing means from the current MRAID state. EXPANDED collapses back, RESIZED
     * restores the size from before the resize, and DEFAULT pauses the ad and removes its
     * container on the UI thread. Interstitials get their will-be-closed callback first in every
     * non-hidden state. Any state outside these four changes nothing.
     */
    @Override
    @JavascriptInterface
    public void close() {
        if (!active || adManager == null || adManager.adView == null || adManager.containerWrapper == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.close() are not valid");
            return;
        }

        VisxAdView adView = adManager.adView;
        VisxContainerWrapperView containerWrapperView = adManager.containerWrapper;
        // Copied to a local so the RESIZED branch checks and uses the same reference.
        ResizeHandler resizeHandler = this.resizeHandler;

        // Checked before the interstitial callback, so an ad that is already hidden never reports
        // a second close.
        if (adManager.mraidState.equals(MraidProperties.State.HIDDEN)) return;
        if (adManager.interstitial) adManager.adActionTracker.onInterstitialWillBeClosed();
        if (adManager.mraidState == MraidProperties.State.EXPANDED) {
            ExpandHandler.collapse(adManager, adView);
        } else if (adManager.mraidState == MraidProperties.State.RESIZED) {
            if (resizeHandler != null) {
                resizeHandler.restoreOnUiThread();
            } else {
                Log.w(TAG, "ResizeHandler is null");
            }
        } else if (adManager.mraidState == MraidProperties.State.DEFAULT) {
            // The close region is turned off before the container is torn down, so no further
            // close taps reach the ad during removal.
            adManager.pause();
            adManager.setCloseRegionActive(false);
            CloseHandler.closeOnUiThread(adManager, adView, containerWrapperView);
        }
    }

    /**
     * Passes every calendar field through as a raw string. Parsing and validation are left to
     * CalendarHandler, and the new object is not kept by the bridge.
     */
    @Override
    @JavascriptInterface
    public void createCalendarEvent(String id, String description, String location, String summary, String start,
            String end, String status, String transparency, String recurrence, String reminder) {
        if (!active || adManager == null || adManager.adView == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.createCalendarEvent() are not valid");
            return;
        }

        new CalendarHandler(adManager, id, description, location, summary, start, end, status, transparency,
                recurrence, reminder, adManager.adView);
    }

    /**
     * Logs the request before checking whether the bridge is active, so the log entry appears even
     * for calls that are then refused.
     */
    @Override
    @JavascriptInterface
    public void expand() {
        VisxLogLabel logLabel = new VisxLogLabel();
        logLabel.labels.put("context", "JavaScriptBridge");
        logLabel.labels.put("adUnitId", adManager.adUnitId);
        VISXLog.log(adManager, "mraid.expand() executed", VisxLogLevel.NOTICE, logLabel.labels, "expand");
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.expand() are not valid");
            return;
        }

        VisxAdView adView = adManager.adView;
        ResizeHandler resizeHandler = this.resizeHandler;

        // Interstitials never expand. An ad that is already expanded or is hidden is refused.
        // DEFAULT and RESIZED ads may expand.
        boolean canExpand =
                !adManager.interstitial &&
                        adManager.mraidState != MraidProperties.State.EXPANDED &&
                        adManager.mraidState != MraidProperties.State.HIDDEN;

        if (canExpand) {
            // The resize handler is passed in, and may be null, so ExpandHandler can deal with an
            // ad that is currently resized.
            ExpandHandler.expandAfterResize(adManager, adView, resizeHandler);
        } else {
            Log.w(TAG, "Cannot expand due to: Ad is interstitial, Ad is already expanded or ad is closed");
        }
    }

    /**
     * Returns the caller's own params string unchanged while active, or an empty string once the
     * bridge is inactive.
     */
    @Override
    @JavascriptInterface
    public String getAbsoluteScreenSize(String params) {
        String resultString = "";

        if (!active) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.getAbsoluteScreenSize() are not valid");
            return resultString;
        }

        resultString = params;

        return resultString;
    }

    /**
     * Builds JSON such as {"orientation":"portrait", "locked": true}. Undefined or unknown
     * orientation codes give an empty orientation string. A null context gives an empty result.
     */
    @JavascriptInterface
    public String getCurrentAppOrientation() {
        String orientation = "";
        String resultString = "";
        boolean currentLocked;

        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.getCurrentAppOrientation() is null");
            return resultString;
        }

        if (adManager.context == null) {
            Log.w(TAG, "Context for OrientationHandler.getOrientation() is null");
        } else {
            // The locked value is set to true on every path that builds a result.
            currentLocked = true;
            Configuration config = adManager.context.getResources().getConfiguration();

            switch (config.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    orientation = "landscape";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    orientation = "portrait";
                    break;
                case Configuration.ORIENTATION_UNDEFINED:
                default:
                    Log.w(TAG, "JavaScriptBridge getCurrentAppOrientation(): UNDEFINED, orientation code: " + config.orientation);
                    break;
            }

            resultString = new StringBuilder().append("{")
                    .append("\"orientation\":").append("\"").append(orientation).append("\"")
                    .append(", ")
                    .append("\"locked\": ").append(currentLocked)
                    .append("}").toString();
        }

        return resultString;
    }

    /**
     * Returns the ad view's on-screen position relative to the anchor's visible rectangle, plus
     * the container size, all converted to dp.
     */
    @Override
    @JavascriptInterface
    public String getCurrentPosition() {
        String resultString = "";

        if (!active || adManager == null || adManager.adView == null || adManager.context == null || adManager.getVisxAdViewContainer() == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.getCurrentPosition() are not valid");
            return resultString;
        }

        // The visible rect's origin is subtracted from the ad's screen location. For example, an
        // ad at screen y 900 under a visible rect starting at y 200 reports a pixel offset of 700
        // before dp conversion.
        Rect visibleRect = DimensionManager.getVisibleRect(adManager.context, adManager.anchorView);
        int responseAdViewOffsetX = visibleRect.left;
        int responseAdViewOffsetY = visibleRect.top;

        int[] adViewLocation = new int[2];
        adManager.adView.getLocationOnScreen(adViewLocation);

        ViewableStateThread viewableState = adManager.adView.viewableThread;
        // The viewability manager's previous percentage is set to -1.0 on each call that finds a
        // running viewable-state thread. Calling this getter therefore changes that state.
        if (viewableState != null) viewableState.viewabilityManager.previousPercentage = -1.0;

        // Width and height come from the ad view container, not from the ad view whose location is
        // reported.
        int adAreaHeight = DisplayUtil.pxToDp(adManager.getVisxAdViewContainer().getHeight(), adManager.context);
        int adAreaWidth = DisplayUtil.pxToDp(adManager.getVisxAdViewContainer().getWidth(), adManager.context);

        resultString = "{ " +
                "\"x\" : " + DisplayUtil.pxToDp(adViewLocation[0] - responseAdViewOffsetX, adManager.context) +
                " , " +
                "\"y\" : " + DisplayUtil.pxToDp(adViewLocation[1] - responseAdViewOffsetY, adManager.context) +
                " , " +
                "\"width\" : " + adAreaWidth +
                " , " +
                "\"height\" : " + adAreaHeight + " }";

        return resultString;
    }

    /**
     * Returns "" when inactive and "-1" when no location is usable. Otherwise it returns JSON with
     * lat, lon, type, accuracy, lastfix and an ipservice value fixed at -1.
     */
    @JavascriptInterface
    public String getLocation() {
        String resultString = "-1";
        boolean isLocationAvailable = false;

        if (!active) {
            Log.w(TAG, "JavaScriptBridge is not active for mraid.getLocation()");
            return "";
        }

        // Location counts only if LocationHelper is enabled and neither coordinate equals the
        // -999.9 value this check treats as unset.
        if (LocationHelper.enabled
                && LocationHelper.latitude != -999.9
                && LocationHelper.longitude != -999.9) {
            isLocationAvailable = true;
        }

        if (isLocationAvailable) {
            resultString = new StringBuilder().append("{")
                    .append("\"lat\":").append(LocationHelper.latitude)
                    .append(", ")
                    .append("\"lon\": ").append(LocationHelper.longitude)
                    .append(", ")
                    .append("\"type\": ").append("\"" + LocationHelper.type + "\"")
                    .append(", ")
                    .append("\"accuracy\": ").append(LocationHelper.accuracy)
                    .append(", ")
                    .append("\"lastfix\": ").append(LocationHelper.lastFix)
                    .append(", ")
                    .append("\"ipservice\": ").append(-1)
                    .append("}").toString();
        }

        return resultString;
    }

    /**
     * Computes the largest size the ad may take, returned in dp as {"width":..., "height": ...}.
     * How the pixel size is found depends on whether the ad is interstitial, fit to its container,
     * or neither.
     */
    @Override
    @JavascriptInterface
    public String getMaxSize() {
        String resultString = "";

        if (!active || adManager == null || adManager.context == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.getMaxSize() are not valid");
            return resultString;
        }

        int width;
        int height;
        View anchorView = adManager.anchorView;
        int padding;

        // Interstitials use the whole screen rectangle.
        if (adManager.interstitial) {
            Rect visibleRect = DimensionManager.getScreenRect(adManager.context);
            width = visibleRect.width();
            height = visibleRect.height();
        } else if (adManager.fitToContainer) {
            Rect visibleRect = DimensionManager.getViewRect(anchorView == null ? adManager.getVisxAdViewContainer() : anchorView);
            int measuredWidth = visibleRect.width();
            int measuredHeight = visibleRect.height();
            height = measuredHeight;
            View parentView = (View) adManager.getAdContainer().getParent();
            width = parentView != null ? parentView.getWidth() : measuredWidth;
        } else {
            // Both values are scaled from the manager by density. Height uses maxHeight and width
            // uses topPadding. With density 2 and maxHeight 250, the pixel height is 500.
            height = (int) (adManager.maxHeight*adManager.getDensity());
            padding = (int) (adManager.topPadding*adManager.getDensity());
            width = padding;
        }

        Size size = new Size(width, height);
        int adViewWidth = DisplayUtil.pxToDp(size.getWidth(), adManager.context);
        // A maxSizeHeight other than -1 replaces the computed height outright. For example, 300 is
        // reported as 300 whatever the pixel height was.
        int adViewHeight = adManager.maxSizeHeight != -1 ? adManager.maxSizeHeight : DisplayUtil.pxToDp(size.getHeight(), adManager.context);
        resultString = "{" +
                "\"width\":" + adViewWidth +
                ", " +
                "\"height\": " + adViewHeight
                + "}";

        return resultString;
    }

    /**
     * Returns the display's real size, which getRealSize reports including system decorations,
     * converted to dp as a width and height JSON object.
     */
    @Override
    @JavascriptInterface
    public String getScreenSize() {
        String resultString = "";

        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.getScreenSize() are not valid");
            return resultString;
        }

        if (adManager.context == null || ((Activity)adManager.context) == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.getScreenSize() are not valid");
            return resultString;
        }

        // The context is cast to Activity because DisplayUtil.getDisplay takes an Activity.
        Activity activity = (Activity)adManager.context;
        Display display = DisplayUtil.getDisplay(activity);
        Point displaySize = new Point();
        display.getRealSize(displaySize);
        displaySize.x = DisplayUtil.pxToDp(displaySize.x, adManager.context);
        displaySize.y = DisplayUtil.pxToDp(displaySize.y, adManager.context);

        resultString = "{" +
                "\"width\":" + displaySize.x +
                ", " +
                "\"height\": " + displaySize.y
                + "}";

        return resultString;
    }

    /**
     * Pushes the current media volume percentage into the creative by calling
     * mraid.audioVolumeChange in the ad view.
     */
    @JavascriptInterface
    public void initAudioVolumeChange() {
        if (!active || adManager == null || adManager.adView == null) {
            Log.w(TAG, "JavaScriptBridge is not active for mraid.initAudioVolumeChangeEvent()");
            return;
        }
        adManager.adView.postScript("mraid.audioVolumeChange(" + MediaVolumeHelper.getVolumePercent(adManager.adView.getContext()) + ");");
    }

    /**
     * Writes the creative's text to verbose logcat under a tag of its own. The message is not
     * passed to the SDK's log pipeline.
     */
    @JavascriptInterface
    public void logMessage(String logMessage) {
        if (!active) {
            Log.w(TAG, "JavaScriptBridge is not active for mraid.logMessage()");
            return;
        }

        Log.v("--->", "HAGANQ = " + logMessage);
    }

    /**
     * Passes the URL to openInBrowser, so it gets the same checks, click tracking and exit alert
     * handling.
     */
    @JavascriptInterface
    public void open(String url) {
        if (!active) {
            Log.w(TAG, "JavaScriptBridge is not active for mraid.open()");
            return;
        }

        openInBrowser(url);
    }

    @Override
    @JavascriptInterface
    public void openInAppView(String url) {
        if (!active || adManager == null || adManager.actionTracker == null || adManager.context == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.openInAppView() are not valid");
            return;
        }

        if(!url.startsWith("https://") && !url.startsWith("//")) {
            Log.w(TAG, "Provided url does not start with https:// or // -> " + url);
            return;
        }

        // The click is reported before any interstitial close, so the callbacks arrive in the
        // order click, will-close.
        adManager.actionTracker.onAdClicked();

        // An interstitial is closed before the landing page opens rather than left behind it.
        if(adManager.interstitial) {
            adManager.adActionTracker.onInterstitialWillBeClosed();
            adManager.closeAd();
        }

        String launchUrl = url.startsWith("//") ? "https:" + url : url;
        Context context = adManager.context;

        // Shrinks the container wrapper to 0 by 0. It is run on the UI thread below because it
        // changes view size.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                resetContainerSize();
            }
        };

        // A failure to start the landing page is logged and swallowed, so the container size reset
        // below still runs.
        try {
            context.startActivity(VisxLandingPageModal.createIntent(context, launchUrl));
        } catch (Exception e) {
            Log.d(TAG, "VisxLandingPageModal start failed. ", e);
        }

        ((Activity)adManager.context).runOnUiThread(runnable);
    }

    /**
     * Requires both trackers and a non-empty URL. It passes the manager's current alertData, which
     * setExitApplicationAlertData set and which may be null, to BrowserHandler.
     */
    @Override
    @JavascriptInterface
    public void openInBrowser(String url) {
        if (!active || adManager == null || adManager.actionTracker == null || adManager.adActionTracker == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.openInBrowser() are not valid");
            return;
        }

        BrowserHandler.handleClick(adManager, adManager.actionTracker, adManager.alertData, adManager.adActionTracker, url);
    }

    /**
     * Only the bridge state is checked here. The URL goes to PlayVideoHandler as given, including
     * null or empty.
     */
    @Override
    @JavascriptInterface
    public void playVideo(String url) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.playVideo() is null");
            return;
        }

        PlayVideoHandler.playVideo(adManager, url);
    }


    /**
     * Turns the dp resize properties into pixels and clamps the ad's target position into the
     * screen before applying it. For example, width 300 at density 2 gives 600 px. If the
     * container sits at x 700 on a 1080 px wide screen, the right edge would be 1300, so positionX
     * moves left by 220 to 480. Dimensions larger than the screen fire an error event and leave
     * the state unchanged.
     */
    @Override
    @JavascriptInterface
    public void resize() {
        VisxLogLabel logLabel = new VisxLogLabel();
        logLabel.labels.put("context", "JavaScriptBridge");
        logLabel.labels.put("adUnitId", adManager.adUnitId);
        VISXLog.log(adManager, "mraid.resize() executed", VisxLogLevel.NOTICE, logLabel.labels, "resize");
        if (!active || adManager.interstitial) {
            Log.w(TAG, "JavaScript Object is not active OR the creative is interstitial");
            return;
        }

        if (resizeHandler == null) {
            Log.w(TAG, "ResizeHandler not initialized. First use mraid.setResizeProperties, then call mraid.resize()");
            return;
        }

        ResizeHandler handler = resizeHandler;
        double density = handler.adManager.getDensity();
        MraidProperties.ResizeProperties properties = handler.resizeProperties;
        handler.scaledWidth = (int) (properties.width * density);
        handler.scaledHeight = (int) (properties.height * density);
        handler.scaledOffsetX = (int) (properties.offsetX * density);
        handler.scaledOffsetY = (int) (properties.offsetY * density);
        // The target position is the container's current screen location plus the scaled offsets.
        handler.containerView.getLocationOnScreen(handler.location);
        handler.positionX = handler.scaledOffsetX + handler.location[0];
        handler.positionY = handler.scaledOffsetY + handler.location[1];
        // The status bar height is read from the window's visible frame only when the bar is
        // shown. Otherwise the handler keeps whatever statusBarHeight it already had, and that
        // value is the minimum y.
        if (handler.isStatusBarShown()) {
            Rect rect = new Rect();
            ((Activity) handler.adManager.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            handler.statusBarHeight = rect.top;
        }
        handler.screenWidth = handler.adManager.context.getResources().getDisplayMetrics().widthPixels;
        handler.screenHeight = handler.adManager.context.getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = handler.statusBarHeight;
        handler.minY = statusBarHeight;

        // Each scaled dimension is compared with the full screen size in pixels. Checking both
        // before any clamping keeps an oversized ad from being applied at all.
        if (handler.scaledWidth > handler.screenWidth || handler.scaledHeight > handler.screenHeight) {
            handler.adView.fireErrorEvent("The given resize dimensions are larger than the screen.", "resize");
            return;
        }

        // Keep the resized ad inside the screen bounds
        if (handler.positionX < 0) {
            // A position left of the screen is pinned to x 0. Otherwise a right edge past the
            // screen shifts the ad left by the overflow.
            handler.positionX = 0;
        } else {
            int right = handler.scaledWidth + handler.positionX;
            if (right > handler.screenWidth) {
                handler.positionX = handler.positionX - (right - handler.screenWidth);
            }
        }
        // The top is pinned to the status bar height. Otherwise a bottom edge past the screen
        // shifts the ad up by the overflow.
        if (handler.positionY < statusBarHeight) {
            handler.positionY = statusBarHeight;
        } else {
            int bottom = handler.scaledHeight + handler.positionY;
            if (bottom > handler.screenHeight) {
                handler.positionY = handler.positionY - (bottom - handler.screenHeight);
            }
        }

        handler.applyResize();
        // The state changes only after applyResize, and both the view and the manager are set to
        // RESIZED so close() later takes its RESIZED branch.
        handler.adView.setState(MraidProperties.State.RESIZED);
        handler.adManager.mraidState = MraidProperties.State.RESIZED;
    }

    /**
     * Only "top" and "bottom" map to positions. Any other string, or null, sets the manager's
     * position back to null.
     */
    @Override
    @JavascriptInterface
    public void setAdPosition(String position) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.setAdPosition() are not valid");
            return;
        }

        EnhancedMraidProperties.AdPosition adPosition = null;
        if (position != null) {
            if (position.equals("top")) {
                adPosition = EnhancedMraidProperties.AdPosition.TOP;
            } else if (position.equals("bottom")) {
                adPosition = EnhancedMraidProperties.AdPosition.BOTTOM;
            }
        }

        adManager.adPosition = adPosition;
    }

    /**
     * Positions the close button on the UI thread, because applyCloseButtonPosition changes views.
     */
    @Override
    @JavascriptInterface
    public void setCloseButtonPosition(final String position) {
        if (!active || adManager == null || ((Activity)adManager.context) == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.setCloseButtonPosition() are not valid");
            return;
        }

        ((Activity)adManager.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyCloseButtonPosition(position);
            }
        });
    }

    /**
     * A true isShown stores exit alert texts for later browser clicks. Any other value clears
     * them, so no alert data is passed on.
     */
    @Override
    @JavascriptInterface
    public void setExitApplicationAlertData(String isShown, String title, String message, String leaveButtonText, String stayButtonText) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.setExitApplicationAlertData() is not valid");
            return;
        }

        boolean shouldUseAlertData = MraidProperties.parseBoolean(isShown);

        if (shouldUseAlertData) {
            // The button texts go to AlertData with stay first, then leave, which is the reverse
            // of this method's parameter order.
            adManager.alertData = new EnhancedMraidProperties.AlertData(title, message, stayButtonText, leaveButtonText);
        } else {
            adManager.alertData = null;
        }

    }

    /**
     * Both dimensions must parse as plain integers. Input such as "320.5" or null returns early
     * and keeps the previous expand properties.
     */
    @Override
    @JavascriptInterface
    public void setExpandProperties(String width, String height, String allowOffscreen) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.setExpandProperties() are not valid");
            return;
        }

        int width_ = 0;
        try {
            width_ = Integer.parseInt(width);
        } catch (final NumberFormatException e) {
            Log.w(TAG, "The given string does not depict an integer value");
            return;
        }

        int height_ = 0;
        try {
            height_ = Integer.parseInt(height);
        } catch (final NumberFormatException e) {
            Log.w(TAG, "The given string does not depict an integer value");
            return;
        }

        boolean allowOffscreen_ = MraidProperties.parseBoolean(allowOffscreen);


        adManager.expandProperties = new MraidProperties.ExpandProperties(width_, height_, allowOffscreen_);

        // The manager's loaded flag is copied from the new properties' useCustomClose. That value
        // is not one of the three arguments given to this method.
        adManager.loaded = adManager.expandProperties.useCustomClose;

    }

    /**
     * Splits the list on the literal "|" character. For example, "a|b|" gives ["a", "b"], because
     * split drops trailing empty strings. An empty or null input leaves the list as it was.
     */
    @JavascriptInterface
    public void setLandingPageURLs(String landingPageURLs) {
        if (!active || TextUtils.isEmpty(landingPageURLs)) return;
        adManager.extraStrings = Arrays.asList(landingPageURLs.split("\\|"));
    }

    /**
     * Stores whether orientation may change and the forced mode string. Boolean.parseBoolean
     * returns true only for "true" in any case, and false for null or anything else.
     */
    @Override
    @JavascriptInterface
    public void setOrientationProperties(String allowOrientationChange, String forceOrientation) {
        if (!active || adManager == null || adManager.orientationHandler == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.setOrientationProperties() are not valid");
            return;
        }
        Boolean parsed = Boolean.parseBoolean(allowOrientationChange);

        OrientationPropertyHandler orientationHandler = adManager.orientationHandler;

        orientationHandler.enabled = parsed;
        orientationHandler.orientationMode = forceOrientation;
        // The orientation is applied right away only when the handler's dirty flag is already set.
        // Otherwise the values are just stored.
        if (orientationHandler.dirty) {
            orientationHandler.applyOrientation();
        }

    }

    /**
     * The four numeric strings must each be an optional minus sign followed by digits. "-20" and
     * "007" pass, while "1.5", "+3" and " 3" are rejected. A rejected call keeps the earlier
     * resize properties.
     */
    @Override
    @JavascriptInterface
    public void setResizeProperties(String width, String height, String offsetX, String offsetY, String customClosePosition, String allowOffscreen) {
        if (!active ||
                TextUtils.isEmpty(width) ||
                !width.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(height) ||
                !height.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetX) ||
                !offsetX.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetY) ||
                !offsetY.matches("-?[0-9]\\d*|0")) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.setResizeProperties() are not valid");
            return;
        }

        MraidProperties.ResizeProperties resizeProperties = new MraidProperties.ResizeProperties(Integer.parseInt(width), Integer.parseInt(height), EnhancedMraidProperties.CloseButtonPosition.fromString(customClosePosition), Integer.parseInt(offsetX), Integer.parseInt(offsetY), MraidProperties.parseBoolean(allowOffscreen));

        // The first call creates the handler with the ad view and containers current at that time.
        // Later calls only swap in the new properties, so those views stay in use.
        if (resizeHandler == null)
            resizeHandler = new ResizeHandler(adManager, adManager.adView, resizeProperties, adManager.adViewContainer, adManager.containerWrapper);
        else
            resizeHandler.resizeProperties = resizeProperties;

    }

    /**
     * Same as the four-argument form with no dialog title, message or button label.
     */
    @Override
    @JavascriptInterface
    public void storePicture(String uri) {
        if (!active) {
            Log.w(TAG, "JavaScriptBridge is not active for mraid.storePicture()");
            return;
        }

        storePicture(uri, null, null, null);
    }

    /**
     * The picture host and ad view are passed to StorePictureHandler, which handles the URI and
     * the dialog.
     */
    @Override
    @JavascriptInterface
    public void storePicture(String uri, String dialogTitle, String dialogMessage, String dialogPositiveLabel) {
        if (!active || adManager == null || adManager.storePictureHost == null || adManager.adView == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.storePicture() are not valid");
            return;
        }

        new StorePictureHandler(adManager, uri, dialogTitle, dialogMessage, dialogPositiveLabel, adManager.storePictureHost, adManager.adView);
    }

    /**
     * Asks the manager to close the interstitial, whatever the current MRAID state is.
     */
    @JavascriptInterface
    public void unload() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.unload() is null");
            return;
        }

        adManager.closeInterstitial();
    }

    /**
     * Applies the custom close flag on the UI thread, because it may change the close button's
     * visibility.
     */
    @Override
    @JavascriptInterface
    public void useCustomClose(final String useCustomClose) {
        if (!active || adManager == null || ((Activity)adManager.context) == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.useCustomClose() are not valid");
            return;
        }

        ((Activity)adManager.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyCustomClose(useCustomClose);
            }
        });
    }


    /**
     * Puts a placement effect back to a plain banner. A sticky layout is hidden first, and the
     * placement size is reset to topPadding by maxHeight and reported. Then the placement type and
     * manager state are reset.
     */
    @JavascriptInterface
    public void visxRefreshPlacement() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.visxRefreshPlacement() is null");
            return;
        }

        // The sticky handler is hidden only while the placement type is still "sticky". It must
        // run before setPlacement("banner") below changes that type.
        if (stickyHandler != null && adManager.getPlacementType().equals("sticky")) {
            stickyHandler.hideSticky();
        }

        adManager.placementWidth = adManager.topPadding;
        adManager.placementHeight = adManager.maxHeight;
        adManager.actionTracker.onAdSizeChanged(adManager.topPadding, adManager.maxHeight);
        adManager.setPlacement("banner");
        adManager.resetState();
    }

    /**
     * Sets the placement size and offsets from four integer strings. If any value fails the
     * pattern, the creative gets an error event and nothing changes. For example, "320", "50",
     * "0", "0" sets a 320 by 50 placement with zero offsets.
     */
    @JavascriptInterface
    public void visxSetPlacementDimension(String placementWidth, String placementHeight, String offsetX, String offsetY) {
        if (!active || adManager == null || adManager.adView == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxSetPlacementDimension() are not valid");
            return;
        }

        if (TextUtils.isEmpty(placementWidth) ||
                !placementWidth.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(placementHeight) ||
                !placementHeight.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetX) ||
                !offsetX.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetY) ||
                !offsetY.matches("-?[0-9]\\d*|0")) {

            Log.e("--->", "visxSetPlacementDimension - Some or all of the parameters have null value");
            adManager.adView.fireErrorEvent("Some parameter data is null", "visxSetPlacementDimension");
            return;
        }

        adManager.placementWidth = Integer.parseInt(placementWidth);
        adManager.placementHeight = Integer.parseInt(placementHeight);
        adManager.offsetY = Integer.parseInt(offsetY);
        adManager.offsetX = Integer.parseInt(offsetX);

        // The ad view's y position is reset before the success event and the size refresh.
        resetAdPosition();

        adManager.adView.fireSuccessEvent("visxSetPlacementDimension");
        adManager.updateSizeAndRefresh(false, false);
        // Size listeners hear about the change only after the refresh has been requested.
        adManager.actionTracker.onAdSizeChanged(Integer.parseInt(placementWidth), Integer.parseInt(placementHeight));
    }

    /**
     * Switches the placement effect. Understitial variants update size and universal ad mode,
     * sticky builds a StickyHandler, and any other name is treated as a sized inline placement.
     * Size listeners and the creative are told afterwards.
     */
    @JavascriptInterface
    public void visxSetPlacementEffect(String placement, String placementWidth, String placementHeight, String offsetX, String offsetY) {
        if (!active || adManager == null || adManager.adView == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxSetPlacementEffect() are not valid");
            return;
        }

        // The effect is announced to the creative before the parameters are checked, so
        // mraid.initPlacementEffect runs even for calls that are then rejected.
        adManager.adView.postScript("mraid.initPlacementEffect('" + placement + "');");

        if (placement == null ||
                TextUtils.isEmpty(placementWidth) ||
                !placementWidth.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(placementHeight) ||
                !placementHeight.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetX) ||
                !offsetX.matches("-?[0-9]\\d*|0") ||
                TextUtils.isEmpty(offsetY) ||
                !offsetY.matches("-?[0-9]\\d*|0")) {

            Log.e("--->", "visxSetPlacementEffect - Some or all of the parameters have null value");
            adManager.adView.fireErrorEvent("Some parameter data is null", "visxSetPlacementEffect");
            return;
        }

        // Offsets are stored before setPlacement, so every branch sees the new values.
        adManager.offsetY = Integer.parseInt(offsetY);
        adManager.offsetX = Integer.parseInt(offsetX);
        adManager.setPlacement(placement);

        // "understitial" and "understitial-mini" take identical steps. Integer.valueOf and
        // parseInt give the same int here after unboxing.
        if (placement.equals("understitial")) {
            adManager.placementWidth = Integer.parseInt(placementWidth);
            adManager.placementHeight = Integer.parseInt(placementHeight);
            adManager.updateSizeAndRefresh(true, false);
            adManager.setUniversalAd2();
        } else if (placement.equals("understitial-mini")) {
            adManager.placementWidth = Integer.valueOf(placementWidth);
            adManager.placementHeight = Integer.valueOf(placementHeight);
            adManager.updateSizeAndRefresh(true, false);
            adManager.setUniversalAd2();
        } else if (placement.equals("sticky")) {
            // The sticky branch keeps the earlier placement width and height. The offset y goes to
            // the handler, and the size passed below is still reported.
            VisxAdView adView = adManager.adView;
            stickyHandler = new StickyHandler(adManager, adView, Integer.parseInt(offsetY));

            // Labels are cleared and the sticky view shown only if the handler found both its
            // containers. Otherwise it just logs a warning.
            if (adView != null && stickyHandler.container != null && stickyHandler.adContainer != null) {
                adManager.hideLabelOnUiThread("");
                adManager.setLabel("");
                stickyHandler.showSticky();
            } else {
                Log.w(TAG, "Some or all parameters for initializing Inline to Sticky is null");
            }

        } else {
            adManager.placementWidth = Integer.valueOf(placementWidth);
            adManager.placementHeight = Integer.valueOf(placementHeight);
            adManager.offsetX = Integer.parseInt(offsetX);
            adManager.offsetY = Integer.parseInt(offsetY);
            adManager.updateSizeAndRefresh(false, true);
            // In this fallback branch the y position is reset only after the refresh call.
            resetAdPosition();
        }


        // Runs for every branch, including sticky, with the parsed width and height.
        adManager.actionTracker.onAdSizeChanged(Integer.parseInt(placementWidth), Integer.parseInt(placementHeight));
        adManager.adView.fireSuccessEvent("visxSetPlacementEffect");

    }

    /**
     * Sets the advertisement label text. Null is rejected, but an empty string passes through to
     * setLabel.
     */
    @JavascriptInterface
    public void visxShowAdvertisementMessageAbove(String message) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.visxShowAdvertisementMessageAbove() is null");
            return;
        }

        if (message == null) {
            Log.w(TAG, "mraid.visxShowAdvertisementMessageAbove is empty or null");
            return;
        }

        adManager.setLabel(message);
    }

    /**
     * Hands the message straight to hideLabelOnUiThread. Unlike the label-above method, a null
     * message is not checked here.
     */
    @JavascriptInterface
    public void visxShowAdvertisementMessageBelow(String message) {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.visxShowAdvertisementMessageBelow() is null");
            return;
        }

        adManager.hideLabelOnUiThread(message);
    }

    /**
     * Starts sending scroll events to the creative. For a ScrollView the work goes to
     * ReactiveScrollingHandler with the anchor's height. For a RecyclerView this method computes
     * the thresholds, posts a first mraid.visxOnScroll call, and attaches a listener. Any other
     * anchor type only logs a warning.
     */
    @JavascriptInterface
    public void visxEnableOnScrollEvent() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxEnableOnScrollEvent() are not valid");
            return;
        }

        View anchorView = adManager.anchorView;
        VisxAdView adView = adManager.adView;
        Context context = adManager.context;

        if (anchorView == null || adView == null || context == null) {
            Log.w(TAG, "AnchorView and/or VisxAdView and/or Context is NULL");
            return;
        }
        Point displaySize = new Point();
        DisplayUtil.getDisplay((Activity)context).getRealSize(displaySize);

        if (anchorView instanceof ScrollView) {
            Rect visibleRect = DimensionManager.getViewRect(anchorView);
            ReactiveScrollingHandler.enableScrollEvents(anchorView, adView, context, visibleRect.bottom - visibleRect.top);
        } else if (anchorView instanceof RecyclerView) {
            Rect visibleRect = DimensionManager.getViewRect(anchorView);
            int anchorHeight = visibleRect.bottom - visibleRect.top;
            RecyclerView view = (RecyclerView)anchorView;
            // The scrollable distance is the total scroll range minus the visible height,
            // converted to dp. For example, a range of 3000 px, a 1000 px anchor and density 2
            // give 1000. That value is used as both the up and the down threshold.
            float base = view.computeVerticalScrollRange() - anchorHeight;
            int eventUpEvent = Math.round(base / context.getResources().getDisplayMetrics().density);
            int eventDownEvent = Math.round(base / context.getResources().getDisplayMetrics().density);
            int offsetY = Math.round((anchorView.getScrollY()) / context.getResources().getDisplayMetrics().density);
            // The horizontal value comes from ReactiveScrollingHandler's static scrollOffset, not
            // from this view.
            int offsetX = ReactiveScrollingHandler.scrollOffset;

            String str = "mraid.visxOnScroll(" + eventUpEvent + ", " + eventDownEvent + ", " + offsetY + ", " + offsetX + ");";
            adView.postScript(str);

            // Any earlier listener is removed first, so repeated calls don't stack listeners on
            // the same or a different RecyclerView.
            if (scrollListenerView != null && scrollListener != null) {
                scrollListenerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new ScrollEventListener(context, adView, eventUpEvent, eventDownEvent);
            scrollListenerView = view;
            view.addOnScrollListener(scrollListener);

        } else {
            Log.w(TAG, "AnchorView is not instance of ScrollView nor RecyclerView");
        }
    }

    @JavascriptInterface
    public void visxGetPlacementDimension() {

    }

    /**
     * When a video ends, the audio focus handler is told to give up focus.
     */
    @JavascriptInterface
    public void visxVideoFinished() {
        if (!active || adManager == null || adManager.audioFocus == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoFinished() are not valid");
            return;
        }

        adManager.audioFocus.abandonAudioFocus2();
    }

    /**
     * When the video is canceled, audio focus is released the same way as when it finishes.
     */
    @JavascriptInterface
    public void visxVideoWasCanceled() {
        if (!active || adManager == null || adManager.audioFocus == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasCanceled() are not valid");
            return;
        }

        adManager.audioFocus.abandonAudioFocus2();
    }

    /**
     * Muting also releases audio focus. The unmuted call below requests it again.
     */
    @JavascriptInterface
    public void visxVideoWasMuted() {
        if (!active || adManager == null || adManager.audioFocus == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasMuted() are not valid");
            return;
        }

        adManager.audioFocus.abandonAudioFocus2();
    }

    /**
     * Requests transient audio focus when the creative's video is unmuted. API 26 and above use an
     * AudioFocusRequest kept on the handler, and older versions use the stream-based call with no
     * listener.
     */
    @JavascriptInterface
    public void visxVideoWasUnmuted() {
        if (!active || adManager == null || adManager.audioFocus == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasUnmuted() are not valid");
            return;
        }

        AudioFocusHandler audioFocus = adManager.audioFocus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocus.audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
            audioFocus.getAudioManager().requestAudioFocus(audioFocus.audioFocusRequest);
            // The return stops the legacy request from also running on newer API levels.
            return;
        }
        audioFocus.getAudioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Same effect as mraid.close(), which checks its own requirements again.
     */
    @JavascriptInterface
    public void visxClosePlacement() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.visxClosePlacement() is null");
            return;
        }

        close();
    }

    /**
     * Sets the placement size to 0 by 0, reports that size, then closes through the interstitial
     * close path.
     */
    @JavascriptInterface
    public void visxClearPlacement() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.visxClearPlacement() is null");
            return;
        }

        adManager.placementHeight = 0;
        adManager.placementWidth = 0;
        adManager.actionTracker.onAdSizeChanged(0, 0);
        adManager.closeInterstitial();
    }

    /**
     * No checks here. The caller runs it on the UI thread, and it needs a non-null
     * containerWrapper.
     */
    private void resetContainerSize() {
        adManager.containerWrapper.updateSize(0, 0);
    }

    /**
     * The SDK close button is shown only while loaded is false. A creative that asked for custom
     * close keeps the button hidden after it is moved.
     */
    private void applyCloseButtonPosition(String position) {
        adManager.setCloseButtonPosition(EnhancedMraidProperties.CloseButtonPosition.fromString(position));
        adManager.setCloseButtonVisible(!adManager.loaded);
    }

    /**
     * The flag is always stored, but visibility changes only for interstitials or expanded ads.
     * Other ads keep their current button state until applyCloseButtonPosition runs.
     */
    private void applyCustomClose(String useCustomClose) {
        adManager.loaded = MraidProperties.parseBoolean(useCustomClose);

        if (adManager.interstitial || adManager.mraidState == MraidProperties.State.EXPANDED) {
            adManager.setCloseButtonVisible(!adManager.loaded);
        }
    }

    /**
     * Marks the bridge inactive so later calls from the page become no-ops, and detaches the
     * RecyclerView listener. The manager reference itself is kept.
     */
    public void destroy() {
        active = false;
        if (scrollListenerView != null && scrollListener != null) {
            scrollListenerView.removeOnScrollListener(scrollListener);
        }
        scrollListenerView = null;
        scrollListener = null;
    }

    /**
     * setY(0) sets the view's translation so its top edge lines up with the parent's top. This
     * undoes any vertical shift from placement effects.
     */
    public final void resetAdPosition() {
        if (!active || adManager == null) {
            Log.w(TAG, "JavaScriptBridge is not active OR visxAdManager for mraid.resetAdPosition() is null");
            return;
        }

        WebView adView = adManager.adView;
        if (adView == null) {
            Log.w(TAG, "Reset Ad Position - visxAdView is NULL");
            return;
        }

        adView.setY(0.0F);
    }
}

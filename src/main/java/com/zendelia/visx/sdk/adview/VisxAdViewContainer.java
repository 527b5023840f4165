package com.zendelia.visx.sdk.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.adview.effect.UnderstitialHandler;

/**
 * VisxAdViewContainer wraps a VisxAdView
 */
public class VisxAdViewContainer extends RelativeLayout {

    /**
     * Set once, on the first change from 0x0 to a non-zero size. Later size changes never fire
     * onSizeInitialized again.
     */
    public boolean sizeInitialized = false;
    public Callback callback;
    public ModalViewCallback modalViewCallback;
    /**
     * Holds the first non-zero size when it arrives before any Callback is set. setCallback
     * delivers it and then clears it.
     */
    public Point pendingSize;
    public UnderstitialHandler understitialHandler;

    /**
     * Constructor based on context, attribute set and default style
     *
     * @param context for the configuration information and to gain access to the system
     * @param attrs   to access to view attributes
     * @param defStyle a style resource (reference value type) in current theme
     */
    public VisxAdViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBackground();
    }
    /**
     * Constructor based on context and attribute set
     *
     * @param context for the configuration information and to gain access to the system
     * @param attrs   to access to view attributes
     */
    public VisxAdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }
    /**
     * Constructor based on context
     *
     * @param context for the configuration information and to gain access to the system
     */
    public VisxAdViewContainer(Context context) {
        super(context);
        initBackground();
    }
    /**
     * Sets transparent background if background is not presented
     *
     */
    public final void initBackground() {
        // Keeps any background that was already set from XML or a style. Transparent is used only
        // when there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
    /**
     * Adds View to container
     *
     * @param view for container
     */
    public void addCustomView(View view) {
        if (view != null) {
            // A VisxAdView replaces every current child, so at most the newest ad view stays. Any
            // other view is appended after the existing children.
            if (view instanceof VisxAdView) {
                removeAllViews();
                addView(view);
            } else {
                addView(view);
            }
        }
    }

    /**
     * Retrieve ModalViewCallback interface
     *
     * @return ModalViewCallback interface
     */
    public ModalViewCallback getModalViewCallback() {
        return modalViewCallback;
    }

    /**
     * Retrieve UnderstitialHandler
     *
     * @return UnderstitialHandler
     */
    public UnderstitialHandler getUnderstitialHandler() {
        return understitialHandler;
    }

    /**
     * Execute callback when expanded ad is closing
     */
    public void onCloseExpandedAd() {
        // Assumes setCallback has already been called, because callback is used without a null
        // check.
        callback.onCloseExpandedAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Fires on any configuration change whose orientation is landscape or portrait, not only
        // when the orientation actually changes. Undefined orientations never reach onRotate.
        if ((orientation == Configuration.ORIENTATION_LANDSCAPE) || (orientation == Configuration.ORIENTATION_PORTRAIT)) {
            if (callback != null) {
                callback.onRotate();
            }
        }
    }

    public void onDestroy() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("--->", "VisxAdViewContainer onSizeChanged(): w: " + w + " h: " + h + " old h: " + oldh + " old w: " + oldw);
        super.onSizeChanged(w, h, oldw, oldh);
        // Treated as closing only when both sides drop to zero from a non-zero size. A change to
        // 0xN does not count.
        if (w == 0 && h == 0 && oldw != 0 && oldh != 0 && callback != null) {
            callback.onClosed();
        }
        // First real layout: both old sides are zero and both new sides are non-zero. For example,
        // 0x0 becoming 320x50 reports (320, 50) exactly once.
        if (oldw == 0 && oldh == 0 && w != 0 && h != 0 && !sizeInitialized) {
            sizeInitialized = true;
            if (callback == null) {
                pendingSize = new Point(w, h);
            } else {
                // Anything thrown by the callback, including Errors, is logged and swallowed so
                // the layout pass continues.
                try {
                    callback.onSizeInitialized(w, h);
                } catch (RuntimeException e) {
                     Log.e("--->", "VIS.X SDK failed : RuntimeException.", e);
                } catch (Exception e) {
                     Log.e("--->", "VIS.X SDK failed : Caught Exception.", e);
                } catch (Error e) {
                     Log.e("--->", "VIS.X SDK failed : Uncaught Error.", e);
                }
            }
        }
    }
    /**
     * Sets Callback and triggers callback.onSizeInitialized() if exist pending ad view size
     *
     * @param c VisxAdViewContainer Callback
     */
    public void setCallback(Callback c) {
        callback = c;
        if (pendingSize != null) {
            // Unlike onSizeChanged, exceptions thrown here are not caught. The pending size is
            // cleared afterwards so it is delivered only once.
            callback.onSizeInitialized(pendingSize.x, pendingSize.y);
            pendingSize = null;
        }
    }
    /**
     * Sets ModalViewCallback
     *
     * @param mvCallback ModalViewCallback
     */
    public void setModalViewCallback(ModalViewCallback mvCallback) {
        modalViewCallback = mvCallback;
    }
    /**
     * Sets UnderstitialHandler
     *
     * @param understitialHandler UnderstitialHandler
     */
    public void setUnderstitialHandler(UnderstitialHandler understitialHandler) {
        this.understitialHandler = understitialHandler;
    }
    /**
     * Updates the view layout properties
     *
     * @param width  into views layout
     * @param height into views layout
     */
    public void updateSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without existing params, new LinearLayout params are created. Otherwise the current
        // params are changed in place and set again so a new layout is requested.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Callback interface
     * if VIS.X ad size has been initialized it call onSizeInitialized()
     * call onCloseExpandedAd() when expanded ad should be closed
     * call onClosed when ad view is closed
     * call onDestroy if ad view should be destroyed
     * call onRotate when the orientation changes
     */
    public interface Callback {

        void onSizeInitialized(int width, int height);

        void onCloseExpandedAd();

        void onClosed();

        void onDestroy();

        void onRotate();
    }
    /**
     * ModalViewCallback interface
     * call onClosed if ad view is closed
     */
    public interface ModalViewCallback {
        void onClosed();
    }
}

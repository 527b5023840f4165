/*
 * Locks the manager's activity to portrait, to landscape or to its current orientation, chosen by
 * orientationMode. The constructor calls reset to set the defaults. applyOrientation saves the
 * activity's requested orientation the first time it runs, behind a sentinel, and then calls
 * setRequestedOrientation.
 */
package com.zendelia.visx.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import com.zendelia.visx.sdk.util.DisplayUtil;

public class OrientationPropertyHandler {

    // Marks that the original requested orientation has not been saved yet
    private static final int SCREEN_ORIENTATION_UNSPECIFIED = -999;

    public final VisxAdSDKManager manager;

    /**
     * Compared against "none", "portrait" and "landscape"; any other value locks the activity to
     * its current orientation.
     */
    public String orientationMode;

    public boolean enabled;

    public boolean dirty;

    /**
     * Holds the -999 sentinel until applyOrientation first runs. reset puts the sentinel back, so
     * the next call saves the requested orientation again.
     */
    public int savedRequestedOrientation;

    public OrientationPropertyHandler(VisxAdSDKManager manager) {
        this.manager = manager;
        reset();
    }

    public final void reset() {
        orientationMode = "none";
        enabled = true;
        savedRequestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED;
        dirty = false;
    }

    public void applyOrientation() {
        // Returns early only when enabled is true and the mode is "none". With enabled false, mode
        // "none" reaches the else branch and locks the current orientation.
        if (enabled && orientationMode.equals("none")) return;

        // manager.context must be an Activity, because the cast throws ClassCastException
        // otherwise.
        Activity activity = (Activity) manager.context;

        // save the original requested orientation only once
        if (savedRequestedOrientation == SCREEN_ORIENTATION_UNSPECIFIED)
            savedRequestedOrientation = activity.getRequestedOrientation();

        if (orientationMode.equals("portrait")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientationMode.equals("landscape")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Lock the activity to current orientation.
            int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            // Get the current display rotation
            int rotation = DisplayUtil.getDisplay(activity).getRotation();
            // True when the device's natural orientation is portrait: at rotation 0 or 180 the
            // screen is taller than wide, and at 90 or 270 it is wider than tall. A square screen
            // gives false.
            boolean mOrientationIsPortrait =
                    ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                            (DisplayUtil.getScreenHeight(activity) > DisplayUtil.getScreenWidth(activity))) ||
                            ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                                    (DisplayUtil.getScreenHeight(activity) < DisplayUtil.getScreenWidth(activity)));

            // Determine the proper screen orientation to be set given the device's current rotation
            switch (rotation) {
                // Example: a portrait-natural phone at ROTATION_90 measures wider than tall, so
                // the flag is true and the activity locks to LANDSCAPE. A landscape-natural tablet
                // at ROTATION_0 gives false and also locks to LANDSCAPE. Any other rotation value
                // keeps the PORTRAIT default.
                case Surface.ROTATION_0:
                    if (mOrientationIsPortrait) {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    break;
                case Surface.ROTATION_90:
                    if (mOrientationIsPortrait) {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    }
                    break;
                case Surface.ROTATION_180:
                    if (mOrientationIsPortrait) {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    } else {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                    break;
                case Surface.ROTATION_270:
                    if (mOrientationIsPortrait) {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else {
                        mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                     break;
            }
            // Lock the orientation
            activity.setRequestedOrientation(mOrientation);
        }
    }

}

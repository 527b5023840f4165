/*
 * Polls a VisxAdView every 100 ms on a background thread. While the view is VISIBLE it runs the
 * viewability check, and it calls onViewableChange whenever getGlobalVisibleRect differs from the
 * last reported value. The view is held weakly, so the loop ends once the view is collected, when
 * a RuntimeException is thrown, or when stopped is set.
 */
package com.zendelia.visx.sdk.adview;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Thread to check for visibility changes of a VisxAdView.
 * 
 */
public class ViewableStateThread extends Thread {

    public ViewabilityManager viewabilityManager;

    public final WeakReference<VisxAdView> viewRef;

    /**
     * Last reported state. The first tick reports only if its result differs from the value passed
     * to the constructor.
     */
    public boolean visible;

    /**
     * The loop's real exit signal. An interrupt during sleep is caught there, which clears the
     * interrupt flag, so interrupt() alone does not end the loop.
     */
    public volatile boolean stopped;

    public ViewableStateThread(VisxAdView viewToObserve, boolean visible) {
        Log.i("--->", "ViewableStateThread CONSTRUCTOR");
        this.viewRef = new WeakReference<VisxAdView>(viewToObserve);
        this.visible = visible;

        viewabilityManager = new ViewabilityManager();
    }


    @Override
    public void interrupt() {
        Log.i("--->", "ViewableStateThread interrupt()");
        super.interrupt();
        Log.d("ViewableStateThread", "interrupt()");
    }

    @Override
    public void run() {
        Log.i("--->", "ViewableStateThread run()");
        Rect currentRect = new Rect();
        while (!isInterrupted() && !stopped) {
            if (viewRef == null || viewRef.get() == null) {
                break;
            }
            try {
                if (viewRef.get().getVisibility() == View.VISIBLE) {
                    viewabilityManager.checkViewability(viewRef.get());
                }

                // fire visibility change
                boolean viewableCheck = viewRef.get().getGlobalVisibleRect(currentRect);
                if (viewableCheck != visible) {
                    Log.d("ViewableStateThread", "state changed!");
                    visible = viewableCheck;
                    // Called on this background thread, not the UI thread; VisxAdView forwards it
                    // through post.
                    viewRef.get().onViewableChange(visible);
                }
            } catch (RuntimeException e) {
                // do nothing (view should be already destroyed)
                break;
            }
            try {
                // one check every 100ms should be fast enough
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.e("ViewableStateThread",
                        "InterruptedException in ViewableStateThread.run(): "
                                + e.getMessage());
            }
        }
    }

    @Override
    public synchronized void start() {
        Log.i("--->", "ViewableStateThread start()");
        // Cleared before starting; a Thread object can still be started only once.
        stopped = false;
        super.start();
    }

    /**
     * Listener interface to obtain viewable state changes.
     * 
     */
    public interface ViewableChangeListener {
        void onViewableChange(boolean viewable);
    }

}

/*
 * Keeps the first child of an ad container pinned while a RecyclerView or ScrollView scrolls, so
 * the container moves over an ad that holds still. attach checks the scrolling view and builds a
 * handler that records that view's top and bottom bounds. It stores the handler on the container
 * and wires a scroll listener. Every scroll event ends in updateForType, which offsets the child
 * by the container's window position against those bounds. Listeners live in static maps keyed by
 * container hashCode and shared by all handlers, and disableUndestitalEffect removes a container's
 * entry.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.visx.sdk.UnderstitialRecyclerScrollListener;
import com.zendelia.visx.sdk.adview.DimensionManager;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.VisxAppCompatScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows UnderstitialHandler effect for VisxAdView container
 */
public final class UnderstitialHandler {

    public VisxAdViewContainer container;

    public UnderstitialType type;

    /**
     * Taken once in the constructor from DimensionManager.getViewBounds of the scrolling view;
     * nothing in this class updates them afterwards.
     */
    public int topBound;
    public int bottomBound;
    public VisxAppCompatScrollView.OnScrollChangeListener appCompatScrollListener;
    /**
     * Static and keyed by container hashCode, so a later attach for the same container replaces
     * its entry rather than adding a second one.
     */
    public static final Map<Integer, RecyclerView.OnScrollListener> recyclerScrollListeners = new HashMap<>();
    public RecyclerView.OnScrollListener recyclerScrollListener;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Makes the UNIVERSAL resize in applyPosition happen only on the first update for this
     * handler.
     */
    public boolean resized = false;
    /**
     * When true on API 23 and later, attachToScrollView registers nothing for this handler and
     * leaves the view's current listener as it is.
     */
    public boolean useSharedListener;
    /**
     * Holds one listener per container; the single dispatcher set on a ScrollView reads this map
     * on each scroll event.
     */
    public static final Map<Integer, View.OnScrollChangeListener> scrollChangeListeners = new HashMap<>();
    public View.OnScrollChangeListener scrollChangeListener;

    public UnderstitialHandler(VisxAdViewContainer container, View elementView, UnderstitialType type, boolean shareOnScrollChangeListener) {
        final Rect r = DimensionManager.getViewBounds(elementView);
        topBound = r.top;
        bottomBound = r.bottom;
        this.container = container;
        this.type = type;
        this.useSharedListener = shareOnScrollChangeListener;

    }

    /**
     * Enables the  Understitial Effect and logs error in case of missing properties
     *
     * @param container      of undestitial view
     * @param elementView to be recognized for undestitial view
     * @param understitialType of undestitial view
     * @param shareOnScrollChangeListener shows if the scroll change listener is shared
     * @throws RuntimeException in case of missing properties
     */
    public static void attach(final VisxAdViewContainer container, final View elementView, UnderstitialType understitialType, boolean shareOnScrollChangeListener) throws RuntimeException {
        // Fails before any state is touched, so a null argument leaves the container without a
        // handler.
        if (container == null || elementView == null) {
            Log.e("Error", "setUnderstitial() Some required property is null");
            throw new RuntimeException("Some required properties (context, visxAdViewContainer, viewElement or adCellLayout) have null value");
        }
        // The handler is set on the container before the view type is checked, so a later
        // exception still leaves it stored there.
        final UnderstitialHandler handler = new UnderstitialHandler(container, elementView, understitialType, shareOnScrollChangeListener);
        container.setUnderstitialHandler(handler);

        if (elementView instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) elementView);
            // Only a LinearLayoutManager, or one of its subclasses, is accepted.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
               Log.e("RecyclerType", "Unhandled LayoutManager");
               throw new RuntimeException("Unhandled LayoutManager. Layout manager need to be of type LinearLayoutManager");
            }
            handler.recyclerScrollListener = new UnderstitialRecyclerScrollListener(handler);
            // put returns the listener this container registered earlier, if any; it is taken off
            // this RecyclerView so the old handler stops getting events.
            RecyclerView.OnScrollListener previous = recyclerScrollListeners.put(handler.container.hashCode(), handler.recyclerScrollListener);
            if (previous != null) {
                recyclerView.removeOnScrollListener(previous);
            }
            // Every listener in the shared map is (re)added to this RecyclerView, which restores the
            // ones a clearOnScrollListeners() before attach dropped; removing first keeps each
            // registered only once.
            for (Map.Entry<Integer, RecyclerView.OnScrollListener> entry : recyclerScrollListeners.entrySet()) {
                recyclerView.removeOnScrollListener(entry.getValue());
                recyclerView.addOnScrollListener(entry.getValue());
            }
        } else if (elementView instanceof ScrollView) {
            final ScrollView view = (ScrollView) elementView;
            // Which listener gets registered depends on the API level and the ScrollView class, as
            // decided in attachToScrollView.
            handler.attachToScrollView(view);
        } else {
            Log.e("ViewType", "Unsupported View Type");
            throw new RuntimeException("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these");
        }
    }

    private void onCompatScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateForType(type);
    }

    private void onLegacyScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateForType(type);
    }

    /**
     * Disables Understitial effect for a specific RecyclerView or ScrollView
     *
     * @param recyclerView in the context of which listeners will be removed
     */
    public void disableUndestitalEffect(View recyclerView) {
        if (recyclerView instanceof RecyclerView) {
            if (recyclerScrollListener != null) {
                ((RecyclerView) recyclerView).removeOnScrollListener(recyclerScrollListener);
                // The map entry is removed only if it still holds this handler's listener, so a
                // handler attached later for the same container keeps its entry.
                if (recyclerScrollListeners.get(container.hashCode()) == recyclerScrollListener) {
                    recyclerScrollListeners.remove(container.hashCode());
                }
            }
        } else if (recyclerView instanceof ScrollView) {
            // The view's single OnScrollChangeListener, the shared dispatcher, is cleared only
            // once no container remains registered.
            if (Build.VERSION.SDK_INT >= 23) {
                if (scrollChangeListener != null) {
                    // Same identity check as the RecyclerView branch, which protects a newer
                    // handler's entry.
                    if (scrollChangeListeners.get(container.hashCode()) == scrollChangeListener) {
                        scrollChangeListeners.remove(container.hashCode());
                    }
                    if (scrollChangeListeners.isEmpty()) {
                        recyclerView.setOnScrollChangeListener(null);
                    }
                }
            } else {
                // Below API 23 the listener to remove depends on the view class, matching the
                // split in attachToScrollView.
                if (recyclerView instanceof VisxAppCompatScrollView) {
                    if (appCompatScrollListener != null) {
                        ((VisxAppCompatScrollView) recyclerView).setAppCompatOnScrollChangeListener(null);
                    }
                } else {
                    if (scrollChangedListener != null) {
                        recyclerView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                    }
                }
            }
        } else {
            Log.e("ViewType", "Unsupported View Type");
            throw new RuntimeException("Unsupported view type element. The supported type are RecyclerView and ScrollView. Please select one of these");
        }
    }

    public final void attachToScrollView(final ScrollView view) {
        // View.setOnScrollChangeListener keeps just one listener per view, so a dispatcher fans
        // each event out to every entry in the static map.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!useSharedListener) {
                scrollChangeListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        UnderstitialHandler.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
                scrollChangeListeners.put(container.hashCode(), scrollChangeListener);
                // Each attach installs a new dispatcher, but it reads the map at event time, so
                // containers registered earlier still get updates.
                view.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    for (Map.Entry<Integer, View.OnScrollChangeListener> entry : scrollChangeListeners.entrySet()) {
                        entry.getValue().onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                });
            }
        } else {
            if(view instanceof VisxAppCompatScrollView) {
                // The field is what disableUndestitalEffect checks; the listener actually
                // registered is a separate lambda, and both paths end in updateForType.
                this.appCompatScrollListener = (view1, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        UnderstitialHandler.this.onCompatScrollChanged(view1, scrollX, scrollY, oldScrollX, oldScrollY);
                ((VisxAppCompatScrollView) view).setAppCompatOnScrollChangeListener((view12, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        UnderstitialHandler.this.onLegacyScrollChanged(view12, scrollX, scrollY, oldScrollX, oldScrollY));
            } else {
                // A ViewTreeObserver scroll callback fires when anything in the view tree scrolls,
                // so updates can also run for scrolls outside this view.
                scrollChangedListener = () -> onGlobalLayoutChanged();
                view.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }
        }
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateForType(type);
    }

    private void onGlobalLayoutChanged() {
        updateForType(type);
    }

    /**
     * UNIVERSAL and STANDARD share applyPosition and differ only in the one-time resize; MINI also
     * lets the ad sit at its natural place once it is fully visible.
     */
    public final void updateForType(UnderstitialType type) {
        switch (type) {
            case UNIVERSAL:
                applyPosition(true);
                break;
            case STANDARD:
                applyPosition(false);
                break;
            case MINI:
                boolean shouldUpdate = this.container != null && this.container.getChildAt(0) != null;
                if (shouldUpdate) {
                    final View child = this.container.getChildAt(0);
                    int[] location = new int[2];
                    container.getLocationInWindow(location);
                    int posInWindow = location[1];
                    Rect r = new Rect();
                    double vastState = 0;
                    if (container.getGlobalVisibleRect(r)) {
                        // vastState is the visible area as a percentage of the child's area: a
                        // 1080x300 visible rect over a 1080x600 child gives 50. A child of zero
                        // area with some visible area gives Infinity and takes the setY(0) branch.
                        double containerSize = r.height() * r.width();
                        double absoluteSize = child.getHeight() * child.getWidth();
                        vastState = (containerSize / absoluteSize) * 100;
                    }
                    if (vastState >= 100) {
                        child.setY(0);
                    } else {
                        // If the container's top is above topBound, the child is pushed down to
                        // stay at topBound: with topBound 200 and posInWindow 150, setY(50).
                        if ((posInWindow - topBound) < 0) {
                            child.setY(-posInWindow + topBound);
                        } else if (posInWindow <= bottomBound) {
                            child.setY(-posInWindow + bottomBound - child.getHeight());
                        }
                    }
                } else {
                    Log.e("Error", "AdView OR Child in AdView is NULL");
                }
                break;
        }
    }

    /**
     * Sets the child's Y to topBound minus the container's window Y on every call, so the child
     * stays at topBound while the container scrolls: with posInWindow 900 and topBound 200,
     * setY(-700).
     */
    public final void applyPosition(boolean universal) {
        boolean shouldUpdate = this.container != null && this.container.getChildAt(0) != null;
        if (shouldUpdate) {
            int[] location = new int[2];
            container.getLocationInWindow(location);
            // For UNIVERSAL the container is resized once to full width and the height of the
            // bound range, for example 1600 for bounds 200 and 1800.
            if (universal && !resized) {
                resized = true;
                int height = bottomBound - topBound;
                container.updateSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            int posInWindow = location[1];
            final View child = this.container.getChildAt(0);
            child.setY(-posInWindow + topBound);
            Log.i("under--->", " " + (-posInWindow + topBound) + " location in window: " + location[1]);
        } else {
            Log.e("Error", "AdView OR Child in AdView is NULL");
        }
    }

    /**
     * Kind of understitial effect
     */
    public enum UnderstitialType {
        STANDARD, MINI, UNIVERSAL
    }
}

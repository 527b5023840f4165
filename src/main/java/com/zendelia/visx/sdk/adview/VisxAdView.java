/*
 * WebView that runs MRAID ad markup through a JavaScript bridge registered as mraid_bridge, and
 * starts out invisible and transparent. Native state reaches the page only as JavaScript strings
 * queued through postScript, which posts to the view's message queue so background threads can
 * call it. Visibility changes start a ViewableStateThread that reports back through
 * onViewableChange. Size changes outside animations are sent to the page in density-independent
 * units.
 */
package com.zendelia.visx.sdk.adview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.mraid.JavaScriptBridgeInterface;
import com.zendelia.visx.sdk.mraid.MraidProperties;
import com.zendelia.visx.sdk.util.DisplayUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The VisxAdView is the web view used to view ads.
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class VisxAdView extends WebView implements ViewableStateThread.ViewableChangeListener {

	/**
	 * While true, onSizeChanged reports nothing; onAnimationEnd then reports the final size once.
	 */
	public volatile boolean animating = false;

	public ViewableStateThread viewableThread;

	/**
	 * Pixels per density-independent unit, read once in the constructor and used by
	 * fireSizeChange.
	 */
	public float density;

	@SuppressLint("SetJavaScriptEnabled")
	public VisxAdView(Context context, JavaScriptBridgeInterface bridge) {
		super(context);

		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Allow to auto-play video assets
		webSettings.setMediaPlaybackRequiresUserGesture(false);

		// Exposes the bridge's JavascriptInterface-annotated methods to page scripts under the
		// name mraid_bridge.
		addJavascriptInterface(bridge, "mraid_bridge");

		setVisibility(INVISIBLE);
		setBackgroundColor(Color.TRANSPARENT);

		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	/**
	 * Runs the script through a javascript: URL against the currently loaded page.
	 */
	private void executeScript(final String script) {
		loadUrl("javascript:" + script);
	}

	/**
	 * Sets stopped before interrupting, because the thread swallows the InterruptedException from
	 * its sleep; the interrupt only cuts the current 100 ms wait short.
	 */
	public void stopViewableThread() {
		if (viewableThread != null && viewableThread.isAlive()) {
			Log.i("--->", "ViewableStateThread setStopped()");
			viewableThread.stopped = true;
			viewableThread.interrupt();
			viewableThread = null;
		}
	}

	public void postScript(final String script) {
		post(new Runnable() {
			@Override
			public void run() {
				executeScript(script);
			}
		});
	}

	// MRAID RELATED METHODS
	public void getAbsoluteScreenSize() {
		postScript("mraid.getAbsoluteScreenSize()");
	}

	@Override
	public void onAnimationEnd() {
		super.onAnimationEnd();
		animating = false;
		fireSizeChange(getWidth(), getHeight());
	}

	@Override
	public void onAnimationStart() {
		super.onAnimationStart();
		animating = true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDetachedFromWindow() {
		stopViewableThread();
		super.onDetachedFromWindow();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Skips the first layout, where the old size is zero.
		if (oldw == 0 || oldh == 0) {
			// skip first time size change
			return;
		}

		if (animating) {
			// skip callback during animation
			return;
		}

		fireSizeChange(w, h);
	}

	// VIEWABILITY HANDLING

	@Override
	public void onViewableChange(boolean viewable) {
		setViewable(viewable);
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		// Only allow one viewableThread to run to assure the right
		// viewable state
		if (viewableThread != null && viewableThread.isAlive()) {
			Log.i("--->", "ViewableStateThread setStopped()");
			// The old thread is only flagged, not interrupted, so it may finish its current sleep
			// and tick before it exits.
			viewableThread.stopped = true;
			viewableThread = null;
		}

		// Starting from false makes the new thread report true on its first tick if the view has
		// any visible rect.
		boolean visible = false;

		if (visibility == View.VISIBLE) {
			viewableThread = new ViewableStateThread(this, visible);
			viewableThread.start();
		} else {
			// A hidden or gone view is reported as not viewable at once.
			onViewableChange(visible);
		}

	}

	/**
	 * Reports the default position of this view, relative to the given rect,
	 * to the ad script once the view has been laid out.
	 * 
	 * @param rect
	 *            the context Rect (activity or SurfaceView)
	 */
	public void setDefaultPosition(final Rect rect) {

		// Layout passes with zero width or height return early and keep the listener registered.
		// The first pass with a real size posts the position and removes the listener.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int[] parentLoc = new int[2];
						getLocationOnScreen(parentLoc); // origin topleft

						if (getWidth() == 0 || getHeight() == 0) {
							return;
						}

						// IMPORTANT: convert all sizes from logical to screen
						// densities
						String defaultPosition = "{ \"x\" : "
								+ DisplayUtil.pxToDp((parentLoc[0] - rect.left),
										getContext())
								+ " , \"y\" : "
								+ DisplayUtil.pxToDp((parentLoc[1] - rect.top),
										getContext())
								+ " , \"width\" : "
								+ DisplayUtil.pxToDp(getWidth(), getContext())
								+ " , \"height\" : "
								+ DisplayUtil.pxToDp(getHeight(), getContext()) + " }";

						// x and y are this view's screen location minus the rect's left and top;
						// these and the size all go through DisplayUtil.pxToDp.
						String js = "non_mraid.setDefaultPosition('"
								+ defaultPosition + "');";

						postScript(js);
						getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
	}

	/**
	 * Sets the focused element type.
	 * 
	 * @param focusedElementType
	 *            the element type as HTML element
	 */
	public void setFocusedElementType(String focusedElementType) {
		if (focusedElementType.contains("input")
				|| focusedElementType.contains("select")) {

		}
	}

	public void setState(MraidProperties.State state) {
		postScript("mraid.setState('" + state + "');");
	}

	public void setViewable(boolean viewable) {
		// The typeof guard skips the call on pages that do not define non_mraid.
		postScript("if(typeof non_mraid !== 'undefined') \tnon_mraid.setViewable("
				+ viewable + ");");
	}

	public void resizeLayout(int width, int height) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();

		// Without existing params, new RelativeLayout params are created. Otherwise the existing
		// object is changed in place and set again, so that a new layout is requested.
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(width, height);
		} else {
			layoutParams.width = width;
			layoutParams.height = height;
		}

		setLayoutParams(layoutParams);
	}

	public void fireSuccessEvent(String callerMethod) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", callerMethod);

		fireEvent("success", map);
	}

	public void fireErrorEvent(String message, String callerMethod) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("message", message);
		map.put("action", callerMethod);

		fireEvent("error", map);
	}

	public final void fireEvent(String eventName, HashMap<String, String> map) {
		// The map becomes a JSON object literal, and eventName goes between single quotes as is.
		JSONObject dict = new JSONObject(map);

		postScript("mraid.fireEvent('" + eventName + "', " + dict.toString()
				+ ");");
	}

	public final void fireSizeChange(int w, int h) {
		// Converts pixels by float division and rounds: 600x250 px at density 2.0 gives 300x125,
		// and 601 px at 1.5 gives 400.67, which rounds to 401.
		postScript("mraid.fireEvent('sizeChange', {'width':"
				+ Math.round(w / density) + ", 'height':"
				+ Math.round(h / density) + "});");
	}
}

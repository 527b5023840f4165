package com.zendelia.visx.sdk.adview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Implementation of Layout
 * WebView class for optional branding markup and advertising label was implemented as children of VisxContainerWrapperView
 */
public class VisxContainerWrapperView extends LinearLayout {

    /**
     * Created lazily and reused. It is kept as the first child so the label sits above the ad.
     */
    public WebView advertisingLabelWebView;

    /**
     * Created lazily and reused. It is kept as the last child so the markup sits below the ad.
     */
    public WebView brandMarkupWebView;

    /**
     * Constructor based on context
     *
     * @param context for the configuration information and to gain access to the system
     */
    public VisxContainerWrapperView(Context context) {
        super(context);
        // Vertical stack: label, ad container, then branding markup.
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private WebView getAdvertisingLabelWebView() {
        if (advertisingLabelWebView == null) {
            advertisingLabelWebView = getWebView();
        }
        // A view with a parent cannot be added again. Removing it first lets repeated calls move
        // the existing WebView back to index 0.
        removeView(advertisingLabelWebView);
        addView(advertisingLabelWebView,0); // top view with id 10001
        return advertisingLabelWebView;
    }

    private WebView getBrandMarkupWebView() {
        if (brandMarkupWebView == null) {
            brandMarkupWebView = getWebView();
        }
        // Removing it first lets repeated calls move the same WebView to the end instead of
        // throwing.
        removeView(brandMarkupWebView);
        addView(brandMarkupWebView, getChildCount()); //last view with id 10002
        return brandMarkupWebView;
    }

    private WebView getWebView() {
        WebView webView = new WebView(this.getContext());
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return webView;
    }

    private void setBackgroundTransparent(WebView webView){
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Creates and sets WebView for advertising label if type of advertisingLabel string is correct
     *
     * @param advertisingLabelString is html markup eg. <div&gt;advertising label&lt;/div&gt;
     */
    public void setAdvertisingLabel(String advertisingLabelString){
        WebView advertisingLabelWebView = getAdvertisingLabelWebView();
        // Null, empty and the literal text "undefined" all count as no label.
        if (!TextUtils.isEmpty(advertisingLabelString) && !advertisingLabelString.equals("undefined")) {
            advertisingLabelWebView.setVisibility(VISIBLE);
            advertisingLabelWebView.setId(10001);
            // The markup is sent base64-encoded so its characters need no URL escaping for
            // loadData.
            final String encodedData = Base64.encodeToString(advertisingLabelString.getBytes(), Base64.NO_PADDING);
            // Deferred to the view's message queue rather than loaded immediately.
            advertisingLabelWebView.post(() -> advertisingLabelWebView.loadData(encodedData,"text/html","base64"));
            setBackgroundTransparent(advertisingLabelWebView);
        } else if (TextUtils.isEmpty(advertisingLabelString) || advertisingLabelString.equals("undefined")){
            // The getter has just added the WebView as a child. Empty input takes it out again,
            // but the field keeps it for reuse.
            if(this.advertisingLabelWebView != null){
                removeView(this.advertisingLabelWebView);
            }
        } else {
            advertisingLabelWebView.setVisibility(GONE);
            this.advertisingLabelWebView = null;
            Log.w("VISX_SDK", "WebView for advertisingLabel not created. Reason: null, empty or undefined");
        }
    }
    /**
     * Creates and sets WebView for branding markup if type of brandingMarkup string is correct
     *
     * @param brandingMarkupString is html markup eg. <img src="...bfdcd3edffa805fede4f1db7bd8ead8e.svg"/>
     */
    public void setBrandMarkup(String brandingMarkupString) {
        WebView brandMarkupWebView = getBrandMarkupWebView();
        // Same rules as the label: null, empty or "undefined" means no branding markup.
        if (!TextUtils.isEmpty(brandingMarkupString) && !brandingMarkupString.equals("undefined")) {
            brandMarkupWebView.setVisibility(VISIBLE);
            brandMarkupWebView.setId(10002);
            final String encodedData = Base64.encodeToString(brandingMarkupString.getBytes(), Base64.NO_PADDING);
            brandMarkupWebView.post(() -> brandMarkupWebView.loadData(encodedData, "text/html", "base64"));
            setBackgroundTransparent(brandMarkupWebView);
        } else if (TextUtils.isEmpty(brandingMarkupString) || brandingMarkupString.equals("undefined")) {
            if (this.brandMarkupWebView != null) {
                // The getter has just appended the WebView. Empty input removes it again while
                // keeping it for reuse.
                removeView(this.brandMarkupWebView);
            }
        } else {
            brandMarkupWebView.setVisibility(GONE);
            this.brandMarkupWebView = null;
            Log.w("VISX_SDK", "WebView for brandingMarkupLabel not created. Reason: null, empty or undefined");
        }
    }
    /**
     * Updates the view layout properties
     *
     * @param width  into views layout
     * @param height into views layout
     */
    public void updateSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }
    /**
     * Adds ad container to correct position
     *
     * @param container is VisxAdViewContainer
     */
    public void addContainer(VisxAdViewContainer container) {
        // Ids 10001 and 10002 are set only when content is loaded. With more than two children,
        // the container is not added.
        if (this.getChildCount() > 0) {
            if (this.getChildCount() == 2) {
                // Two children means a label and markup are both present, so the container goes
                // between them.
                addView(container,1);
            } else if (this.getChildCount() == 1) {
                // A single label child gets the container after it. Any other single child is
                // branding markup, so the container goes in front of it.
                if (this.getChildAt(0).getId() == 10001) {
                    addView(container);
                } else {
                    addView(container,0);
                }
            }
        } else {
            addView(container);
        }
    }
}

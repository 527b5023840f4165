/*
 * Registers the unified native ad view with React Native and turns JS props into calls on that
 * view. Most props carry an int view id that is looked up among the ad view's descendants and
 * stored as a View or ViewGroup reference. The manager also declares onShowAd as a bubbling event,
 * which the view emits from showAd. It maps the command onComponentDidMount to the number 1, so JS
 * can start placement creation once the component is mounted.
 */
package com.zalvelin.reactnative;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = RNAatkitUnifiedNativeAdManager.REACT_CLASS)
public class RNAatkitUnifiedNativeAdManager extends ViewGroupManager<RNAatkitUnifiedNativeAd> {
    /**
     * This is the component name JS uses; getName returns it, and the module annotation reuses it.
     */
    public static final String REACT_CLASS = "RNAatkitUnifiedNativeAd";
    private static final String PROP_NAME = "name";
    private static final String PROP_GENERIC_MAIN_IMAGE_VIEW = "genericMainImageView";
    private static final String PROP_GENERIC_ICON_VIEW = "genericIconView";
    private static final String PROP_GENERIC_CTA = "genericCta";
    private static final String PROP_FACEBOOK_MAIN_IMAGE_VIEW = "facebookMainImageView";
    private static final String PROP_FACEBOOK_ICON_VIEW = "facebookIconView";
    private static final String PROP_GOOGLE_MAIN_IMAGE_VIEW = "googleMainImageView";
    private static final String PROP_GOOGLE_ICON_VIEW = "googleIconView";
    private static final String PROP_GENERIC_LAYOUT = "genericLayout";
    private static final String PROP_FACEBOOK_LAYOUT = "facebookLayout";
    private static final String PROP_GOOGLE_LAYOUT = "googleLayout";
    private static final String PROP_BLUESTACK_LAYOUT = "blueStackLayout";
    private static final String PROP_BLUESTACK_MAIN_IMAGE_VIEW = "blueStackMainImageView";
    public static final String PROP_RELOAD_ON_START = "reloadOnStart";
    /**
     * Must equal the number in getCommandsMap, because receiveCommand switches on it.
     */
    private static final int COMMAND_ON_COMPONENT_DID_MOUNT = 1;

    @ReactProp(name = PROP_NAME)
    public void setName(RNAatkitUnifiedNativeAd view, @Nullable String placement_name) {
        view.setName(placement_name);
    }

    @ReactProp(name = PROP_RELOAD_ON_START)
    public void setReloadOnStart(RNAatkitUnifiedNativeAd view, @Nullable boolean reloadOnStart) {
        view.setReloadOnStart(reloadOnStart);
    }

    @ReactProp(name = PROP_GENERIC_MAIN_IMAGE_VIEW)
    public void setGenericMainImageView(RNAatkitUnifiedNativeAd view, int id) {
        // The prop is an int view id. findViewById searches this ad view and its descendants and
        // stores null if no matching child is attached yet.
        view.setGenericMainImageView(view.findViewById(id));
    }

    @ReactProp(name = PROP_GENERIC_ICON_VIEW)
    public void setGenericIconView(RNAatkitUnifiedNativeAd view, int id) {
        view.setGenericIconView(view.findViewById(id));
    }

    @ReactProp(name = PROP_GENERIC_CTA)
    public void setGenericCta(RNAatkitUnifiedNativeAd view, int id) {
        view.setGenericCta(view.findViewById(id));
    }

    @ReactProp(name = PROP_FACEBOOK_MAIN_IMAGE_VIEW)
    public void setFacebookMainImageView(RNAatkitUnifiedNativeAd view, int id) {
        view.setFacebookMainImageView(view.findViewById(id));
    }

    @ReactProp(name = PROP_FACEBOOK_ICON_VIEW)
    public void setFacebookIconView(RNAatkitUnifiedNativeAd view, int id) {
        view.setFacebookIconView(view.findViewById(id));
    }

    @ReactProp(name = PROP_GOOGLE_MAIN_IMAGE_VIEW)
    public void setGoogleMainImageView(RNAatkitUnifiedNativeAd view, int id) {
        view.setGoogleMainImageView(view.findViewById(id));
    }

    @ReactProp(name = PROP_GOOGLE_ICON_VIEW)
    public void setGoogleIconView(RNAatkitUnifiedNativeAd view, int id) {
        view.setGoogleIconView(view.findViewById(id));
    }


    @ReactProp(name = PROP_GENERIC_LAYOUT)
    public void setGenericLayout(RNAatkitUnifiedNativeAd view, int id) {
        // Layout props are cast to ViewGroup. A match that is not a ViewGroup throws
        // ClassCastException, while a missing id stores null.
        view.setGenericLayout((ViewGroup) view.findViewById(id));
    }

    @ReactProp(name = PROP_FACEBOOK_LAYOUT)
    public void setFacebookLayout(RNAatkitUnifiedNativeAd view, int id) {
        view.setFacebookLayout((ViewGroup) view.findViewById(id));
    }

    @ReactProp(name = PROP_GOOGLE_LAYOUT)
    public void setGoogleLayout(RNAatkitUnifiedNativeAd view, int id) {
        view.setGoogleLayout((ViewGroup) view.findViewById(id));
    }

    @ReactProp(name = PROP_BLUESTACK_LAYOUT)
    public void setBlueStackLayout(RNAatkitUnifiedNativeAd view, int id) {
        view.setBlueStackLayout((ViewGroup) view.findViewById(id));
    }

    @ReactProp(name = PROP_BLUESTACK_MAIN_IMAGE_VIEW)
    public void setBlueStackMainImageView(RNAatkitUnifiedNativeAd view, int id) {
        // Stored as the BlueStack main image, which showAd passes in the main-image slot of the
        // BlueStack attach.
        view.setBlueStackMainImage((ViewGroup) view.findViewById(id));
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Registers onShowAd under the same name the view passes to receiveEvent; renaming one
        // without the other stops JS from getting the event.
        return MapBuilder.builder()
                .put("onShowAd", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onShowAd")))
                .build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Exposes the command to JS by name, which JS dispatches as the number 1.
        return MapBuilder.of("onComponentDidMount", COMMAND_ON_COMPONENT_DID_MOUNT);
    }

    @Override
    public void receiveCommand(RNAatkitUnifiedNativeAd view, int commandType, @Nullable ReadableArray args) {
        // Unknown command numbers reach the default case and are ignored, and args is never read.
        switch (commandType) {
            case COMMAND_ON_COMPONENT_DID_MOUNT: {
                view.onComponentDidMount();
                return;
            }

            default:
                break;
        }
    }

    @Override
    protected RNAatkitUnifiedNativeAd createViewInstance(ThemedReactContext reactContext) {
        // Each JS element gets its own view, with its own current ad and view references.
        return new RNAatkitUnifiedNativeAd(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}

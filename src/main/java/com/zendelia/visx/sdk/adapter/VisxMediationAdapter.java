/*
 * Declares a mediation adapter that loads from a string parameter map, a Context and an event
 * listener, then shows and is destroyed.
 */
package com.zendelia.visx.sdk.adapter;

import android.content.Context;

import com.zendelia.visx.sdk.mediation.VISXMediationEventListener;

import java.util.Map;

public interface VisxMediationAdapter {

    void loadAd(Map<String, String> adParameterMap, Context context, VISXMediationEventListener VISXMediationEventListener);

    void show();

    void destroy();

}

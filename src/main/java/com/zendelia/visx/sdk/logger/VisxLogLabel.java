/*
 * Holds a public map of fixed platform, SDK name and version labels, rebuilt as a new map on each
 * initLabels call.
 */
package com.zendelia.visx.sdk.logger;

import java.util.HashMap;
import java.util.Map;

public class VisxLogLabel {

    public Map<String,String> labels;

    public VisxLogLabel() {
        initLabels();
    }

    public final void initLabels() {
        labels = new HashMap<>();
        labels.put("platform","Android");
        labels.put("sdkName","VISX SDK");
        labels.put("sdkVersion","1.6.1");
    }
}

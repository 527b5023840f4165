/*
 * Holds ad targeting values as public mutable strings with defaults, a static slot for a shared
 * instance, and a map of custom key-value parameters.
 */
package com.zendelia.visx.sdk.targeting;

import java.util.HashMap;
import java.util.Map;

/**
 * Data class VISXAdTargeting for the VISX SDK.
 */
public final class VISXAdTargeting {

    public String keywords = "";
    public String adPosition = "1";
    public String adLocation = "0";
    public String category = "";
    public String subCategory = "";
    public String adWidth = "300";
    public static VISXAdTargeting instance = null;

    public final Map<String, String> customParams = new HashMap<>();
}

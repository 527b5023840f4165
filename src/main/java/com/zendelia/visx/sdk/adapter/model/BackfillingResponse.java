package com.zendelia.visx.sdk.adapter.model;

import java.util.List;

/**
 * Holds one backfilling reply. The constructor stores the mediation list as passed, and it may be
 * empty or null.
 */
public class BackfillingResponse {

    /**
     * Customization section as is
     */
    public final String customOptions;

    /**
     * Mediation section
     */
    public final List<Mediation> mediation;

    /**
     * Flag for showing the ad
     */
    public final boolean showAd;

    public BackfillingResponse(String customOptions, List<Mediation> mediation, boolean showAd) {
        this.customOptions = customOptions;
        this.mediation = mediation;
        this.showAd = showAd;
    }

}

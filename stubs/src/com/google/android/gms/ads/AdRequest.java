// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by
// Maven Central): an ad request, with the content URL and the custom targeting it carries.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    protected final String contentUrl;
    protected final Bundle customTargeting;

    protected AdRequest(String contentUrl, Bundle customTargeting) {
        this.contentUrl = contentUrl;
        this.customTargeting = customTargeting;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }
}

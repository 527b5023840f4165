// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by
// Maven Central): an Ad Manager request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(String contentUrl, Bundle customTargeting) {
        super(contentUrl, customTargeting);
    }

    public static final class Builder {
        private String contentUrl;
        private final Bundle customTargeting = new Bundle();

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, new ArrayList<>(values));
            return this;
        }

        private final Bundle networkExtras = new Bundle();

        /** The extras for one mediation adapter, keyed by its class (the "npa" flag for AdMob). */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(contentUrl, new Bundle(customTargeting));
        }
    }
}

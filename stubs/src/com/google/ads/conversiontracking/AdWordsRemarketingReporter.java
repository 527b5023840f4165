// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking, not
// served by Maven Central): accepts the calls and records them in AdWordsCalls.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Map;

public final class AdWordsRemarketingReporter {
    private AdWordsRemarketingReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> customParameters) {
        AdWordsCalls.record("reportRemarketingWithConversionId:" + conversionId + ":" + customParameters);
    }
}

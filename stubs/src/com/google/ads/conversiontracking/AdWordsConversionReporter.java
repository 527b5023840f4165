// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking, not
// served by Maven Central): accepts the calls and records them in AdWordsCalls.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        AdWordsCalls.record("reportWithConversionId:" + conversionId + ":" + label + ":" + value + ":" + isRepeatable);
    }
}

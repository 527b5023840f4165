// Stand-in for the Google AdWords conversion tracking SDK (not served by Maven Central): records
// the calls in ReportedCalls.CALLS and sends nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Arrays;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() { }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean isRepeatable) {
        ReportedCalls.CALLS.add(Arrays.asList("reportWithConversionId", conversionId, label, value, isRepeatable));
    }
}

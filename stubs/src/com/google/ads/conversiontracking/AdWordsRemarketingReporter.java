// Stand-in for the Google AdWords conversion tracking SDK (not served by Maven Central): records
// the calls in ReportedCalls.CALLS and sends nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Arrays;
import java.util.Map;

public final class AdWordsRemarketingReporter {
    private AdWordsRemarketingReporter() { }

    public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> parameters) {
        ReportedCalls.CALLS.add(Arrays.asList("reportRemarketingWithConversionId", conversionId, parameters));
    }
}

// Stand-in for the Google AdWords conversion tracking SDK (not served by Maven Central): records
// the calls in ReportedCalls.CALLS and sends nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Arrays;

public final class AdWordsAutomatedUsageReporter {
    private AdWordsAutomatedUsageReporter() { }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        ReportedCalls.CALLS.add(Arrays.asList("enableAutomatedUsageReporting", conversionId));
    }

    public static void disableAutomatedUsageReporting(Context context, String conversionId) {
        ReportedCalls.CALLS.add(Arrays.asList("disableAutomatedUsageReporting", conversionId));
    }
}

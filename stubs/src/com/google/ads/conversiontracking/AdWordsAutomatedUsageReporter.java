// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking, not
// served by Maven Central): accepts the calls and records them in AdWordsCalls.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsAutomatedUsageReporter {
    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        AdWordsCalls.record("enableAutomatedUsageReporting:" + conversionId);
    }

    public static void disableAutomatedUsageReporting(Context context, String conversionId) {
        AdWordsCalls.record("disableAutomatedUsageReporting:" + conversionId);
    }
}

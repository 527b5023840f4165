// Stand-in for the Google AdWords conversion tracking SDK (com.google.ads.conversiontracking, not
// served by Maven Central): the reporters send nothing and record each call here, in order
// ("method", then the arguments after the context).
package com.google.ads.conversiontracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportedCalls {
    public static final List<List<Object>> CALLS = Collections.synchronizedList(new ArrayList<>());

    private ReportedCalls() { }
}

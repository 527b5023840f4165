// Part of the stand-in for the Google AdWords conversion tracking SDK
// (com.google.ads.conversiontracking, not served by Maven Central): the calls the three reporters
// received, in order, so tests can see them. Nothing is sent anywhere.
package com.google.ads.conversiontracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdWordsCalls {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private AdWordsCalls() {
    }

    static void record(String call) {
        CALLS.add(call);
    }

    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public static void clear() {
        CALLS.clear();
    }
}

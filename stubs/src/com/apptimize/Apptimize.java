// Stand-in for the Apptimize A/B testing SDK (com.apptimize:apptimize-android, not served by Maven
// Central). It keeps what the app sets so tests can read it; no experiment is ever fetched, so
// every variable keeps its default value.
package com.apptimize;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Apptimize {

    private static volatile String appKey;
    private static volatile String customerUserId;
    private static final Map<String, String> USER_ATTRIBUTES =
            Collections.synchronizedMap(new HashMap<>());

    private Apptimize() {
    }

    public static void setup(Context context, String key) {
        appKey = key;
    }

    public static void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    public static void setUserAttribute(String name, String value) {
        USER_ATTRIBUTES.put(name, value);
    }

    /** The key given to setup, null before it. */
    public static String getAppKey() {
        return appKey;
    }

    public static String getCustomerUserId() {
        return customerUserId;
    }

    public static String getUserAttribute(String name) {
        return USER_ATTRIBUTES.get(name);
    }
}

// Stand-in for the Localytics SDK (com.localytics.androidx, not served by Maven Central): it sends
// nothing, it only records each call in order in CALLS ("method", then the arguments), so tests can
// see what the app's LocalyticsAdapterImpl passed on.
package com.localytics.androidx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Localytics {

    public enum ProfileScope { APPLICATION, ORGANIZATION }

    public static final List<List<Object>> CALLS = Collections.synchronizedList(new ArrayList<>());

    private Localytics() { }

    private static void record(Object... call) {
        CALLS.add(Arrays.asList(call));
    }

    public static void setCustomDimension(int dimension, String value) {
        record("setCustomDimension", dimension, value);
    }

    public static void setCustomerId(String customerId) {
        record("setCustomerId", customerId);
    }

    public static void setProfileAttribute(String key, String value, ProfileScope scope) {
        record("setProfileAttribute", key, value, scope);
    }

    public static void setPushRegistrationId(String token) {
        record("setPushRegistrationId", token);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        record("tagEvent", eventName, attributes);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease) {
        record("tagEvent", eventName, attributes, customerValueIncrease);
    }

    public static void tagPushReceivedEvent(Map<String, String> data) {
        record("tagPushReceivedEvent", data);
    }

    public static void triggerInAppMessage(String triggerName) {
        record("triggerInAppMessage", triggerName);
    }

    public static void triggerInAppMessage(String triggerName, Map<String, String> attributes) {
        record("triggerInAppMessage", triggerName, attributes);
    }
}

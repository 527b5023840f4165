// Stand-in for the Localytics SDK (com.localytics.androidx:library, not served by Maven Central).
// It only accepts the calls the app makes and records them, in order, so tests can see them
// (calls()); nothing is sent anywhere. Push messages handed to it reach the app's push listener.
package com.localytics.androidx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Localytics {

    public enum ProfileScope { APPLICATION, ORGANIZATION }

    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private Localytics() {
    }

    private static void record(String call) {
        CALLS.add(call);
    }

    /** The calls received so far, e.g. "tagEvent:name:{k=v}". */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public static void clearCalls() {
        CALLS.clear();
    }

    public static void setCustomDimension(int dimension, String value) {
        record("setCustomDimension:" + dimension + ":" + value);
    }

    public static void setCustomerId(String customerId) {
        record("setCustomerId:" + customerId);
    }

    public static void setProfileAttribute(String key, String value, ProfileScope scope) {
        record("setProfileAttribute:" + key + ":" + value + ":" + scope);
    }

    public static void setPushRegistrationId(String token) {
        record("setPushRegistrationId:" + token);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        record("tagEvent:" + eventName + ":" + attributes);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease) {
        record("tagEvent:" + eventName + ":" + attributes + ":" + customerValueIncrease);
    }

    public static void tagPushReceivedEvent(Map<String, String> data) {
        record("tagPushReceivedEvent:" + data);
    }

    /** Told of each Localytics push the SDK receives, with the data of its message. */
    public interface PushListener {
        void onPushReceived(Map<String, String> data);
    }

    private static volatile PushListener pushListener;

    public static void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    /**
     * A push message handed to the SDK: one of Localytics (its data has the "ll" payload) goes to
     * the push listener. Returns whether it was a Localytics push.
     */
    public static boolean handlePushMessage(Map<String, String> data) {
        if (data == null || !data.containsKey("ll")) return false;
        record("handlePushMessage:" + data);
        PushListener listener = pushListener;
        if (listener != null) listener.onPushReceived(data);
        return true;
    }

    public static void triggerInAppMessage(String triggerName) {
        record("triggerInAppMessage:" + triggerName);
    }

    public static void triggerInAppMessage(String triggerName, Map<String, String> attributes) {
        record("triggerInAppMessage:" + triggerName + ":" + attributes);
    }
}

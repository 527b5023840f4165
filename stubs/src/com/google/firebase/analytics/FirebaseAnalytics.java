// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven
// Central). It keeps the user id, user properties and consent the app sets so tests can read
// them; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private static volatile FirebaseAnalytics instance;

    private volatile String userId;
    private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
    private final Map<ConsentType, ConsentStatus> consent =
            Collections.synchronizedMap(new EnumMap<>(ConsentType.class));

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored, and one in-memory instance is shared by every caller. The SDK builds
     * its instance from the context.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    /**
     * The SDK's FirebaseAnalytics offers no way to read back the user id, a user property or a
     * consent.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public ConsentStatus getConsent(ConsentType type) {
        return consent.get(type);
    }
}

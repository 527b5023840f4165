// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by Maven
// Central). Values come from a local JSON object file instead of the Firebase backend: its path is
// the system property "remoteconfig.file" (e.g. {"ghostover_config_v2": {"ghostover_enabled": true}};
// an object or array value is served as its JSON text, a plain value as its string form).
// fetch() reads the file into the fetched set, honouring the minimum fetch interval of the
// settings; activate() moves the fetched set into the active set that getString() reads.
// A key with no active value gives "" as Firebase does for strings. "{backend.url}" in the file
// stands for the setting backend.url (the stand-ins' server on this machine).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String VALUES_FILE_PROPERTY = "remoteconfig.file";
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activeValues = new HashMap<>();
    private Map<String, String> fetchedValues;
    private long lastFetchMillis = -1L;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the values file unless the last successful fetch is younger than the minimum fetch
     * interval. A missing or unreadable file fails the task.
     */
    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0
                && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            return Tasks.forResult(null);
        }
        try {
            fetchedValues = readValuesFile();
            lastFetchMillis = now;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Moves the fetched values into the active set. Gives true when there were fetched values not
     * yet activated.
     */
    public synchronized Task<Boolean> activate() {
        if (fetchedValues == null) {
            return Tasks.forResult(false);
        }
        activeValues.clear();
        activeValues.putAll(fetchedValues);
        fetchedValues = null;
        return Tasks.forResult(true);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        return activate();
    }

    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * True for the values Firebase reads as true ("1", "true", "t", "yes", "y", "on", any case);
     * false for any other value or a key with no active value.
     */
    public synchronized boolean getBoolean(String key) {
        String value = activeValues.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    private static Map<String, String> readValuesFile() throws IOException, org.json.JSONException {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No remote config values file: set the system property " + VALUES_FILE_PROPERTY);
        }
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)
                .replace("{backend.url}", System.getProperty("backend.url", ""));
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value == JSONObject.NULL) {
                continue;
            }
            values.put(key, (value instanceof JSONObject || value instanceof JSONArray)
                    ? value.toString() : String.valueOf(value));
        }
        return values;
    }
}

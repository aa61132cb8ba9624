/*
 * Stand-in for Firebase Analytics: keeps user properties and logged events in memory and writes
 * them to the log; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Map<String, String> userProperties = new HashMap<>();
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.d("FA", "user property " + name + "=" + value);
    }

    public void logEvent(String name, Bundle params) {
        events.add(name + " " + params);
        Log.d("FA", "event " + name + " " + params);
    }
}

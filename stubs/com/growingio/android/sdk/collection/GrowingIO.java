// Stand-in for GrowingIO: the tracker entry point; it sends nothing anywhere.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    /**
     * Ignores both arguments and starts nothing; the library sets up its tracker here.
     */
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void setPageVariable(Activity activity, String key, String value) {
    }

    public void setPageVariable(Activity activity, String key, Number value) {
    }

    public void setPageVariable(androidx.fragment.app.Fragment fragment, String key, String value) {
    }

    public void setPageVariable(androidx.fragment.app.Fragment fragment, String key, Number value) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void enableDataCollect() {
    }
}

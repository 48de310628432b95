/*
 * Forwards analytics events, sent as JSON text, to Firebase Analytics and reports dynamic-link
 * state back as strings and booleans. logEvent parses an object holding "name" and "params",
 * copies each parameter into a Bundle according to its JSON type, then logs the event.
 * Link-creation state lives in instance fields that resultCreateDynamicLink serializes and
 * resetCreateDynamicLink clears; _createDynamicLink returns false without touching them. The
 * received dynamic link is a static field shared by all instances, read by getDynamicLink and
 * cleared by resetDynamicLink.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public class FirebaseAnalytic {
    private static final String LOG_TAG = "FirebaseAnalytic";
    private static boolean bDebug = true;
    private FirebaseAnalytics mFirebaseAnalytics;
    public Context mContext;
    public final int PluginType = 5;
    /**
     * Public and static, so every instance sees the same value and code outside this class can
     * assign it; resetDynamicLink sets it back to empty.
     */
    public static String dynamicLink = "";
    private boolean isCreatingDynamicLink = false;
    private boolean isCreateSuccess = false;
    private String shortLink = "";
    private String previewLink = "";

    public FirebaseAnalytic(Context context) {
        this.mContext = context;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void LogD(String message) {
        if (bDebug) {
            Log.d(LOG_TAG, message);
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    private Activity getActivity() {
        return (Activity) this.mContext;
    }

    public String getPluginVersion() {
        return "1.0.0";
    }

    /**
     * Expects {"name":..., "params":{...}}; if either key is missing or the text is not valid
     * JSON, the exception is caught and nothing is logged. Example:
     * {"name":"level_up","params":{"lvl":3,"hero":"x"}} logs "level_up" with lvl as a long 3 and
     * hero as a string.
     */
    public void logEvent(String json) {
        try {
            Bundle bundle = new Bundle();
            JSONObject event = new JSONObject(json);
            String name = event.getString("name");
            JSONObject params = event.getJSONObject("params");
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.get(key);
                if (value instanceof String) {
                    bundle.putString(key, params.getString(key));
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, params.getBoolean(key));
                } else if (value instanceof Double) {
                    bundle.putDouble(key, params.getDouble(key));
                } else if (value instanceof Long) {
                    bundle.putLong(key, params.getLong(key));
                } else if (value instanceof Integer) {
                    // Integer values are widened and stored with putLong, so they reach Firebase
                    // with the same type as Long values.
                    bundle.putLong(key, params.getInt(key));
                } else if (value instanceof JSONObject) {
                    // Nested objects are sent as their JSON text; arrays and null values match no
                    // branch and are left out of the bundle.
                    bundle.putString(key, params.getJSONObject(key).toString());
                }
            }
            this.mFirebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDynamicLink() {
        Log.i("FDL", "getDynamicLink " + dynamicLink);
        return dynamicLink;
    }

    public void resetDynamicLink() {
        Log.i("FDL", "resetDynamicLink");
        dynamicLink = "";
    }

    public boolean createDynamicLink(String json) {
        boolean result = false;
        try {
            // Only the "link" field is read; bad JSON or a missing key leaves the result false.
            result = _createDynamicLink(new JSONObject(json).getString("link"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String resultCreateDynamicLink() {
        // Builds the JSON by concatenation, e.g.
        // {"isCreating":false,"isSuccess":false,"shortLink":"","previewLink":""} for the default
        // state.
        return "{\"isCreating\":" + this.isCreatingDynamicLink + ",\"isSuccess\":" + this.isCreateSuccess + ",\"shortLink\":\"" + this.shortLink + "\",\"previewLink\":\"" + this.previewLink + "\"}";
    }

    public void resetCreateDynamicLink() {
        this.isCreatingDynamicLink = false;
        this.isCreateSuccess = false;
        this.shortLink = "";
        this.previewLink = "";
    }

    // Dynamic link creation is no longer supported; always fails.
    private boolean _createDynamicLink(String link) {
        Log.e("ZPS_Firebase", "DynamicLink da dung support. Vui long su dung phuong thuc khac");
        return false;
    }
}

/*
 * Manages Firebase Performance custom traces under caller-chosen keys, held in a static map shared
 * by all instances. A trace is started either directly by key or from a JSON config giving a name,
 * a key and up to five attributes. stopCustomCodeTraceForKey and stopTrace both stop the trace and
 * remove its entry, so a stop must use the same key as its start.
 * setFirebasePerformanceMonitoringEnable switches collection on or off for the whole app.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FirebasePerformanceMonitoring {
    static final String TAG = "FirebasePerformanceMonitoring";
    public Context mContext;
    public final int PluginType = 5;
    public static Map<String, Trace> mapTrace = new HashMap<>();

    public FirebasePerformanceMonitoring(Context context) {
        this.mContext = context;
    }

    public void setFirebasePerformanceMonitoringEnable(boolean enabled) {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled);
    }

    public Context getContext() {
        return this.mContext;
    }

    public void startCustomCodeTraceForKey(String key) {
        // The old trace is dropped from the map without being stopped.
        if (mapTrace.get(key) != null) {
            mapTrace.remove(key);
        }
        Trace newTrace = FirebasePerformance.getInstance().newTrace(key);
        mapTrace.put(key, newTrace);
        newTrace.start();
    }

    public void stopCustomCodeTraceForKey(String key) {
        Trace trace = mapTrace.get(key);
        if (trace == null) {
            return;
        }
        trace.stop();
        mapTrace.remove(key);
    }

    public void startTraceFromJson(String json) {
        try {
            Log.d("PerfTrace", "startTraceFromJson() input: " + json);
            JSONObject config = new JSONObject(json);
            // Missing fields fall back to defaults: {"trace_name":"load"} creates trace "load"
            // stored under key "load", and {} creates "default_trace" under that same key.
            String traceName = config.optString("trace_name", "default_trace");
            String traceKey = config.optString("trace_key", traceName);
            Log.d("PerfTrace", "Creating trace: name=" + traceName + ", key=" + traceKey);
            Trace newTrace = FirebasePerformance.getInstance().newTrace(traceName);
            JSONObject attributes = config.optJSONObject("attributes");
            if (attributes != null) {
                Iterator<String> keys = attributes.keys();
                int i = 0;
                // Only the first 5 attributes are applied.
                while (keys.hasNext() && i < 5) {
                    String key = keys.next();
                    // optString turns non-string values into text, so 3 becomes "3".
                    String value = attributes.optString(key);
                    Log.d("PerfTrace", " - attribute: " + key + "=" + value);
                    newTrace.putAttribute(key, value);
                    i++;
                }
                // i equals 5 whenever five or more attributes exist, including exactly five.
                if (i >= 5) {
                    Log.w("PerfTrace", "\u26a0 Only the first 5 attributes were applied.");
                }
            } else {
                Log.d("PerfTrace", "No attributes provided.");
            }
            newTrace.start();
            // put replaces any trace already stored under this key without stopping it.
            mapTrace.put(traceKey, newTrace);
            Log.d("PerfTrace", "Trace started: key=" + traceKey);
        } catch (Exception e) {
            // On invalid JSON no trace is started or stored.
            Log.e("PerfTrace", "\u274c Invalid json for trace", e);
        }
    }

    public void stopTrace(String key) {
        Log.d("PerfTrace", "stopTrace() called with key=" + key);
        // remove both fetches and unmaps the trace in one step; an unknown key only logs a
        // warning.
        Trace trace = mapTrace.remove(key);
        if (trace != null) {
            trace.stop();
            Log.d("PerfTrace", "Trace stopped: key=" + key);
            return;
        }
        Log.w("PerfTrace", "\u26a0 stopTrace: No trace found for key=" + key);
    }
}

// Stand-in for Firebase Performance Monitoring's trace: it times the span from start to stop and,
// while collection is on, reports the trace through android.util.Log.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Trace {
    private static final String TAG = "FirebasePerformance";
    private final String name;
    private final FirebasePerformance performance;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startNanos = -1;
    private boolean stopped;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public void putAttribute(String key, String value) {
        // Any number of attributes is kept, unlike Firebase, which ignores a sixth and invalid
        // keys or values.
        attributes.put(key, value);
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos < 0 || stopped) {
            Log.w(TAG, "trace " + name + " was " + (stopped ? "already stopped" : "not started"));
            return;
        }
        stopped = true;
        long durationMs = (System.nanoTime() - startNanos) / 1_000_000;
        if (performance.isPerformanceCollectionEnabled()) {
            Log.i(TAG, "trace " + name + " duration=" + durationMs + "ms attributes=" + attributes);
        }
    }
}

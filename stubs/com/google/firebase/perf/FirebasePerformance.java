// Stand-in for Firebase Performance Monitoring, which no registry here serves: one instance whose
// collection switch decides whether stopped traces are reported.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();
    private volatile boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        // Held only in memory, unlike Firebase, which persists it across app restarts.
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public Trace newTrace(String name) {
        return new Trace(name, this);
    }
}

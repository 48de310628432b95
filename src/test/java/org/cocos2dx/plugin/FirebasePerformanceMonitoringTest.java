/*
 * Drives the FirebasePerformanceMonitoring plug-in's trace calls and checks two log tags:
 * FirebasePerformance, where the Trace stub reports each stopped trace at INFO, and PerfTrace,
 * where the plug-in writes its own warnings and errors. Running traces sit in the static mapTrace,
 * and the collection switch sits in the FirebasePerformance singleton, so both are shared across
 * plug-in instances. That is why tearDown clears the map and turns collection back on; otherwise a
 * test that switched it off would silence every later one.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebasePerformanceMonitoringTest {
    private FirebasePerformanceMonitoring plugin;

    @Before
    public void setUp() {
        plugin = new FirebasePerformanceMonitoring(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        FirebasePerformanceMonitoring.mapTrace.clear();
        plugin.setFirebasePerformanceMonitoringEnable(true);
    }

    /**
     * Keeps only messages at the given priority, so reports(Log.INFO) yields just the stub's trace
     * reports.
     */
    private static List<String> reports(int level) {
        return ShadowLog.getLogsForTag("FirebasePerformance").stream()
                .filter(item -> item.type == level).map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void collectionSwitchDecidesWhetherTracesAreReported() {
        plugin.setFirebasePerformanceMonitoringEnable(false);
        plugin.startCustomCodeTraceForKey("load");
        plugin.stopCustomCodeTraceForKey("load");
        // The trace is still started and stopped, but with collection off the stub logs no report.
        assertTrue(reports(Log.INFO).isEmpty());
        plugin.setFirebasePerformanceMonitoringEnable(true);
        plugin.startCustomCodeTraceForKey("load");
        plugin.stopCustomCodeTraceForKey("load");
        assertEquals(1, reports(Log.INFO).size());
    }

    @Test
    public void customCodeTraceIsReportedWhenStoppedAndUnknownKeyIgnored() {
        plugin.startCustomCodeTraceForKey("login");
        plugin.stopCustomCodeTraceForKey("login");
        plugin.stopCustomCodeTraceForKey("login");
        plugin.stopCustomCodeTraceForKey("never_started");
        // This counts every level under the tag, so the second stop of login must not reach the
        // stub at all, or the stub's already-stopped warning would make two.
        assertEquals(1, ShadowLog.getLogsForTag("FirebasePerformance").size());
        assertTrue(reports(Log.INFO).get(0).startsWith("trace login duration="));
        assertTrue(FirebasePerformanceMonitoring.mapTrace.isEmpty());
    }

    @Test
    public void jsonTraceAppliesFirstFiveAttributesAndStopsByKey() {
        plugin.startTraceFromJson("{\"trace_name\":\"match\",\"trace_key\":\"m1\",\"attributes\":"
                + "{\"a\":\"1\",\"b\":\"2\",\"c\":\"3\",\"d\":\"4\",\"e\":\"5\",\"f\":\"6\"}}");
        // Traces are looked up by trace_key, not trace_name, so stopping by the name match finds
        // nothing.
        plugin.stopTrace("match");
        assertTrue(reports(Log.INFO).isEmpty());
        plugin.stopTrace("m1");
        String report = reports(Log.INFO).get(0);
        assertTrue(report, report.startsWith("trace match duration="));
        // Of the six attributes only a to e reach the stub, printed in the order they were put.
        assertTrue(report, report.endsWith("attributes={a=1, b=2, c=3, d=4, e=5}"));
    }

    @Test
    public void jsonTraceDefaultsNameAndKeyAndSecondStopOnlyWarns() {
        plugin.startTraceFromJson("{}");
        plugin.stopTrace("default_trace");
        plugin.stopTrace("default_trace");
        assertEquals(1, reports(Log.INFO).size());
        assertTrue(reports(Log.INFO).get(0).startsWith("trace default_trace duration="));
        assertTrue(ShadowLog.getLogsForTag("PerfTrace").stream().anyMatch(item -> item.type == Log.WARN
                && item.msg.equals("\u26a0 stopTrace: No trace found for key=default_trace")));
    }

    @Test
    public void invalidJsonLogsErrorAndStartsNothing() {
        plugin.startTraceFromJson("{broken");
        assertTrue(FirebasePerformanceMonitoring.mapTrace.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("PerfTrace").stream()
                .anyMatch(item -> item.type == Log.ERROR && item.msg.equals("\u274c Invalid json for trace")));
    }
}

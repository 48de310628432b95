/*
 * Reads one call per line from the file named by -Dcalls, or else from the sample-calls.txt
 * resource. Each call runs against a plug-in kept in a map by class name, so later lines act on
 * the same instance, and a trace started on one line can be stopped on a later one. Each result is
 * printed after its call, next to the stubs' log output.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the game engine's part: creates each plug-in by class name with the activity as its Context
 * and calls its methods by name, one call a line of the calls file:
 * {@code <plug-in class simple name> <method> [argument]}.
 * Run with {@code mvn -q test -Dtest=PluginHostExample [-Dcalls=FILE] [-Dlink=URL]}.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log lines to standard output, so stub reports appear
        // between the call lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (System.getProperty("link") != null) {
            FirebaseAnalytic.dynamicLink = System.getProperty("link");
        }
        String calls = System.getProperty("calls");
        Reader source = calls != null ? Files.newBufferedReader(Paths.get(calls), StandardCharsets.UTF_8)
                : new InputStreamReader(getClass().getResourceAsStream("/sample-calls.txt"), StandardCharsets.UTF_8);
        Map<String, Object> plugins = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(source)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank()) {
                    continue;
                }
                // At most three parts, so the argument keeps its inner spaces: a line of
                // FirebaseAnalytic logEvent followed by JSON with spaces yields the class, the
                // method and the whole JSON.
                String[] call = line.trim().split("\\s+", 3);
                Object plugin = plugins.get(call[0]);
                if (plugin == null) {
                    Class<?> type = Class.forName("org.cocos2dx.plugin." + call[0]);
                    plugin = type.getConstructor(Context.class).newInstance(activity);
                    plugins.put(call[0], plugin);
                    System.out.println(type.getName() + " PluginType=" + type.getField("PluginType").get(plugin));
                }
                Method method = null;
                // Picks by name alone. With overloads, the one getMethods lists last is used, and
                // that order is not fixed.
                for (Method candidate : plugin.getClass().getMethods()) {
                    if (candidate.getName().equals(call[1])) {
                        method = candidate;
                    }
                }
                if (method == null) {
                    throw new NoSuchMethodException(line);
                }
                String argument = call.length > 2 ? call[2] : "";
                Object result;
                if (method.getParameterCount() == 0) {
                    result = method.invoke(plugin);
                } else if (method.getParameterTypes()[0] == boolean.class) {
                    result = method.invoke(plugin, Boolean.parseBoolean(argument));
                } else {
                    result = method.invoke(plugin, argument);
                }
                System.out.println("> " + line.trim() + " -> "
                        + (method.getReturnType() == void.class ? "(void)" : result));
            }
        } finally {
            // Runs even when a call throws, so no link or running trace is left behind for other
            // tests in the same JVM.
            FirebaseAnalytic.dynamicLink = "";
            FirebasePerformanceMonitoring.mapTrace.clear();
        }
    }
}

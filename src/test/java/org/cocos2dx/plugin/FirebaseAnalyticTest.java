/*
 * Checks, under Robolectric, what the FirebaseAnalytic plug-in hands to the analytics stub, read
 * back as log lines tagged FirebaseAnalytics, and how its dynamic-link calls behave. Each test
 * builds a new plug-in on the application Context, but dynamicLink is a static field shared by
 * every instance, so it is cleared after each test.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticTest {
    private FirebaseAnalytic plugin;

    @Before
    public void setUp() {
        plugin = new FirebaseAnalytic(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Without this, a link set by one test would still be returned in the next.
        FirebaseAnalytic.dynamicLink = "";
    }

    private static List<ShadowLog.LogItem> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics");
    }

    @Test
    public void logEventSendsNameAndEachSupportedValue() {
        plugin.logEvent("{\"name\":\"level_up\",\"params\":{\"s\":\"gold\",\"b\":true,\"d\":1.5,"
                + "\"i\":3,\"l\":3000000000,\"o\":{\"k\":1},\"a\":[1,2],\"n\":null}}");
        assertEquals(1, events().size());
        // The stub sorts the keys, so they come out as b, d, i, l, o, s. The array a and the null
        // n are dropped, 3000000000 survives although it is beyond int range, and the nested
        // object is kept as its JSON text.
        assertEquals("event level_up b=true d=1.5 i=3 l=3000000000 o={\"k\":1} s=gold", events().get(0).msg);
    }

    @Test
    public void logEventWithInvalidJsonOrNoParamsLogsNothing() {
        plugin.logEvent("not json");
        plugin.logEvent("{\"name\":\"level_up\"}");
        // The empty list proves that neither the unparsable text nor the event without params
        // logged anything.
        assertTrue(events().isEmpty());
    }

    @Test
    public void dynamicLinkIsReturnedUntilReset() {
        FirebaseAnalytic.dynamicLink = "https://example.com/invite?id=7";
        assertEquals("https://example.com/invite?id=7", plugin.getDynamicLink());
        plugin.resetDynamicLink();
        assertEquals("", plugin.getDynamicLink());
    }

    @Test
    public void createDynamicLinkIsRefusedAndResultReportsNothingCreated() {
        assertFalse(plugin.createDynamicLink("{\"link\":\"https://example.com/room/1\"}"));
        assertFalse(plugin.createDynamicLink("{\"nolink\":1}"));
        assertFalse(plugin.createDynamicLink("not json"));
        plugin.resetCreateDynamicLink();
        assertEquals("{\"isCreating\":false,\"isSuccess\":false,\"shortLink\":\"\",\"previewLink\":\"\"}",
                plugin.resultCreateDynamicLink());
    }
}

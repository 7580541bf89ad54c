/*
 * Tests the deprecated-event rules that DeprecatedEventManager reads from the stored settings of
 * the current application id. refreshDeprecatedEvents parses that JSON, putting wholly deprecated
 * event names in one static set and events with deprecated parameters in a config list.
 * removeDeprecatedEvents drops the listed events only while the static enabled flag is on, so the
 * flag is cleared after each test. Each test uses its own application id so their stored settings
 * do not mix.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.AppSettings;
import app.eventlog.AppEvent;
import app.sdk.SdkConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DeprecatedEventManagerTest {
    @After
    public void tearDown() {
        DeprecatedEventManager.enabled = false;
    }

    /**
     * Returns a fresh mutable list on each call, because removeDeprecatedEvents removes entries
     * from the list it is given.
     */
    private static List<AppEvent> events() {
        return new ArrayList<>(Arrays.asList(new AppEvent("old_event"), new AppEvent("purchase")));
    }

    @Test
    public void refreshRecordsRulesAndRemoveDropsDeprecatedEvents() {
        SdkConfig.setApplicationId("app-1");
        // "old_event" is deprecated as a whole, while "purchase" lists only a deprecated
        // parameter, so only "purchase" ends up in eventConfigs.
        AppSettings.save("app-1", new AppSettings("{\"old_event\":{\"is_deprecated_event\":true},"
                + "\"purchase\":{\"deprecated_param\":[\"coupon\"]}}"));
        DeprecatedEventManager.instance.refreshDeprecatedEvents();
        assertTrue(DeprecatedEventManager.deprecatedEventNames.contains("old_event"));
        assertEquals(1, DeprecatedEventManager.eventConfigs.size());
        assertEquals("purchase", DeprecatedEventManager.eventConfigs.get(0).name);
        assertEquals(Arrays.asList("coupon"), DeprecatedEventManager.eventConfigs.get(0).deprecatedParams);

        List<AppEvent> list = events();
        DeprecatedEventManager.removeDeprecatedEvents(list);
        assertEquals(2, list.size()); // not enabled yet
        DeprecatedEventManager.enabled = true;
        DeprecatedEventManager.removeDeprecatedEvents(list);
        assertEquals(1, list.size());
        assertEquals("purchase", list.get(0).name);
    }

    @Test
    public void malformedJsonKeepsThePreviousRules() {
        SdkConfig.setApplicationId("app-2");
        AppSettings.save("app-2", new AppSettings("{\"a\":{\"deprecated_param\":[\"p\"]}}"));
        DeprecatedEventManager.instance.refreshDeprecatedEvents();
        // Settings that fail to parse leave eventConfigs as the previous refresh set them, instead
        // of emptying it.
        AppSettings.save("app-2", new AppSettings("{not json"));
        DeprecatedEventManager.instance.refreshDeprecatedEvents();
        assertEquals("a", DeprecatedEventManager.eventConfigs.get(0).name);
    }
}

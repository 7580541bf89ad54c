/*
 * Keeps a process-wide record of deprecated events loaded from app settings and strips those
 * events from event lists. refreshDeprecatedEvents() parses a JSON object keyed by event name into
 * two static collections: names of fully deprecated events, and per-event lists of deprecated
 * parameters. removeDeprecatedEvents() filters a mutable list against the name set, but only while
 * the static enabled flag is true. Both methods return early when Tracer reports their target as
 * crashing.
 */
package app.events;

import app.common.AppSettings;
import app.common.JsonUtils;

import app.eventlog.AppEvent;

import app.instrument.Tracer;

import app.sdk.SdkConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeprecatedEventManager {

    /**
     * Shared instance; refreshDeprecatedEvents() synchronizes on it.
     */
    public static final DeprecatedEventManager instance = new DeprecatedEventManager();

    /**
     * The deprecated parameters of a specific event
     */

    public static final class DeprecatedEventConfig {
        public String name;
        public List<String> deprecatedParams;

        public DeprecatedEventConfig(String eventName, List<String> deprecatedParamList) {
            name = eventName;
            deprecatedParams = deprecatedParamList;
        }
    }

    /**
     * eventConfigs is cleared on each successful parse, but deprecatedEventNames is only ever
     * added to in this class, so a name once added stays deprecated.
     */
    public static final List<DeprecatedEventConfig> eventConfigs = new ArrayList<>();
    public static final Set<String> deprecatedEventNames = new HashSet<>();

    /**
     * Starts false, and removeDeprecatedEvents() leaves lists untouched while it is false.
     */
    public static boolean enabled;

    /**
     * Retrieve the deprecated event configuration from the app settings and parse it
     */

    public final synchronized void refreshDeprecatedEvents() {
        if (Tracer.isObjectCrashing(this)) {
            return;
        }
        try {
            AppSettings deprecatedEventsSettings = AppSettings.query(SdkConfig.getApplicationId(), false);
            // With no settings, both collections keep their previous contents.
            if (deprecatedEventsSettings == null) {
                return;
            }
            String jsonConfigs = deprecatedEventsSettings.eventDeprecationJson;
            // A null or empty string also leaves the previous configuration in place.
            if (jsonConfigs != null && (jsonConfigs.length() > 0)) {

                JSONObject configMap = new JSONObject(jsonConfigs);

                // The list is cleared only after the JSON parses, so a malformed string keeps the
                // old configs. A failure partway through the loop leaves a partial list.
                eventConfigs.clear();

                // iterate each event, then record it as deprecated or keep its deprecated params
                for (Iterator<String> iterator = configMap.keys(); iterator.hasNext();) {
                    String eventName = iterator.next();
                    // getJSONObject throws JSONException when the value is not an object. That
                    // exception lands in the silent catch and ends the loop.
                    JSONObject eventConfig = configMap.getJSONObject(eventName);
                    if (eventConfig != null) {
                        // optBoolean gives false when the key is missing, so such entries are
                        // treated as parameter configs. For example,
                        // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a
                        // to the name set and a config for b with [x].
                        boolean isDeprecated = eventConfig.optBoolean("is_deprecated_event");
                        if (isDeprecated) {
                            Intrinsics.checkNotNullExpressionValue(eventName, "key");
                            deprecatedEventNames.add(eventName);
                        } else {
                            JSONArray deprecatedParamArray = eventConfig.optJSONArray("deprecated_param");
                            Intrinsics.checkNotNullExpressionValue(eventName, "key");
                            // Starts with an empty list, so an entry without deprecated_param is
                            // still recorded with no parameters.
                            DeprecatedEventConfig config = new DeprecatedEventConfig(
                                    eventName,
                                    new ArrayList<String>());
                            if (deprecatedParamArray != null) {
                                List<String> deprecatedParams = JsonUtils.toStringList(deprecatedParamArray);
                                Intrinsics.checkNotNullParameter(deprecatedParams, "<set-?>");
                                config.deprecatedParams = deprecatedParams;
                            }
                            eventConfigs.add(config);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing
        } catch (Throwable e) {
            // Only non-Exception throwables, such as Errors, reach the tracer; ordinary exceptions
            // are dropped silently by the catch above.
            Tracer.handleThrowable(e, this);
        }
    }

    public static final void removeDeprecatedEvents(List<AppEvent> events) {
        if (Tracer.isObjectCrashing(DeprecatedEventManager.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(events, "events");
            if (!enabled) {
                return;
            }
            // Removes in place through the iterator, so the list must support remove. For an
            // immutable list, the UnsupportedOperationException goes to Tracer instead of
            // propagating.
            for (Iterator<AppEvent> iterator = events.iterator(); iterator.hasNext();) {
                AppEvent event = iterator.next();
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove();
                }
            }
        } catch (Throwable e) {
            Tracer.handleThrowable(e, DeprecatedEventManager.class);
        }
    }
}

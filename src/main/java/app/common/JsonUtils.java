/*
 * Turns a JSONArray into a List of strings; an empty array gives an empty list.
 */
package app.common;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The array's values as strings, in order. */
    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Non-string values come back in string form, e.g. 3 as "3".
            list.add(array.optString(i));
        }
        return list;
    }
}

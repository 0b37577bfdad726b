/*
 * Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): the fields that a
 * configuration section says an event leaves out (its "ignoredFields" value, a JSON array).
 */
package params;

import app.binding.ConfigEntry;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.RemoteConfigs;

public final class EventParams {
    public final ArrayList<String> ignoredFields = new ArrayList<>();

    public EventParams(ConfigEntry entry) {
        JSONArray fields = entry == null ? null : RemoteConfigs.getJsonArray(entry.pairs, "ignoredFields");
        for (int i = 0; fields != null && i < fields.length(); i++) {
            ignoredFields.add(fields.optString(i));
        }
    }

    public boolean contains(String field) {
        return ignoredFields.contains(field);
    }
}

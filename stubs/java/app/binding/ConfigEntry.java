/*
 * Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): one section of the
 * remote configuration, {"featureName", "status", "values": {name: value, ...}}.
 */
package app.binding;

import org.json.JSONObject;

import unnamed.NameValue;
import unnamed.RemoteConfigs;

public final class ConfigEntry {
    public final String statusCode;
    public final NameValue[] pairs;

    public ConfigEntry(JSONObject section) {
        statusCode = section.optString("status", null);
        pairs = RemoteConfigs.toPairs(section.optJSONObject("values"));
    }

    public boolean isEmpty() {
        return pairs.length == 0;
    }
}

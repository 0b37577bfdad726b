/*
 * Holds SDK configuration state: a parsed JSON array of feature entries, a status derived from its
 * globalConfiguration entry, and configuration objects and an initialized flag that this class
 * leaves at their defaults.
 */
package unnamed;

import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import org.json.JSONArray;

import app.binding.ConfigEntry;

/**
 * SDK configuration state holder.
 */

public final class SdkConfig {

    public ForterSDKConfiguration globalConfiguration = null;
    public ForterSDKConfiguration fallbackConfiguration = null;
    // 4 until a config is parsed, 3 without a global entry, else 1 or 2 by the entry's value
    public int configState = 4;

    // cache of loaded config
    public JSONArray configArray = null;

    public boolean initialized = false;

    public SdkConfig() {
    }

    /**
     * Parsing failures are swallowed: invalid JSON leaves configArray null and configState 4, and
     * a statusCode that is not a String throws at the cast, keeping configState 4 with configArray
     * already set.
     */
    public SdkConfig(String rawConfig) {
        try {
            configArray = new JSONArray(rawConfig);

            var entry = getSection("globalConfiguration");
            if (entry == null) {
                configState = 3;
                return;
            }

            configState = RemoteConfigs.isServerError((String) entry.statusCode) ? 1 : 2;
        } catch (Throwable err) {
            // ignore
        }
    }

    /**
     * Returns null when nothing was parsed or no feature matches the key; otherwise wraps the
     * match in a new ConfigEntry on every call.
     */
    public final ConfigEntry getSection(String key) {
        if (configArray == null) {
            return null;
        }

        var entry = RemoteConfigs.findFeature(configArray, key);
        if (entry == null) {
            return null;
        }

        return new ConfigEntry(entry);
    }

}

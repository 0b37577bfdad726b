/*
 * Reads runtime configuration delivered as JSON. A globalConfiguration entry in the gating array
 * can override SDK configuration keys, and JSON objects can be flattened into name/value pairs.
 * Section values are looked up with server-error sections skipped, and stored strings are parsed
 * as JSON objects or arrays. Lookups return null, or an empty array, instead of throwing. Failures
 * while overriding or parsing are reported through the client proxy's sendError.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ConfigEntry;

public abstract class RemoteConfigs {

  public static ForterSDKConfiguration applyRemoteOverrides(ForterSDKConfiguration configuration, JSONArray gatingConfigJson) {

    ForterSDKConfiguration cloned = configuration;

    try {
      JSONObject globalConfigJson = findFeature(gatingConfigJson, "globalConfiguration");
      // Without overrides the caller's configuration object itself is returned, and it is copied
      // only when at least one override key exists.
      if(globalConfigJson == null) return cloned;
      // getJSONObject throws when keysOverride is absent or not an object, so the catch below
      // returns the original configuration.
      JSONObject keysOverrideJson = globalConfigJson.getJSONObject("keysOverride");

      if(keysOverrideJson == null || !keysOverrideJson.keys().hasNext()) return cloned;

      cloned = new ForterSDKConfiguration(configuration);
      Iterator<String> jsonKeys = keysOverrideJson.keys();
      while(jsonKeys.hasNext()) {
        String key = jsonKeys.next();
        String value = keysOverrideJson.getString(key);
        if (key != null && value != null) {
          String.format("Overriding configuration value: %s with %s", key, value);
          // valueOf throws for an unknown key name, which discards every override already applied
          // to the copy and returns the original configuration.
          cloned.setConfigurationValue(SdkConfigKey.valueOf(key), value);
        }
      }

    } catch (Throwable e) {
      ForterClientProxy.getInstance().sendError("RTConfigurationUtils::processSDKConfigurationArray got exception", e.getMessage());
      return configuration;
    }

    return cloned;
  }

  /**
   * Returns the first entry whose featureName matches. An entry without a string featureName
   * throws, which stops the search with null even if a later entry matches.
   */
  public static JSONObject findFeature(JSONArray jsonArray, String featureName) {

    try {
      for (int index = 0; index < jsonArray.length(); index++) {
        JSONObject obj = jsonArray.getJSONObject(index);

        if (obj.getString("featureName").equals(featureName)) {

          return obj;
        }
      }
    } catch (Throwable ignored) {
    }

    return null;
  }


  /**
   * Null input, an object with no keys, or any exception while reading gives an empty array, never
   * null. A failure part way through discards the pairs read so far.
   */
  public static NameValue[] toPairs(JSONObject json) {

    NameValue[] readFields = new NameValue[0];
    if (json != null) {
      try {
        if (json.keys().hasNext()) {
          ArrayList<NameValue> pairs = new ArrayList<>();

          Iterator<String> jsonKeys = json.keys();
          while(jsonKeys.hasNext()) {
            String fieldName = jsonKeys.next();
            String fieldValue = json.getString(fieldName);
            if (fieldName != null && fieldValue != null) {
              NameValue pair = new NameValue(fieldName, fieldValue);
              pairs.add(pair);
            }
          }
          readFields = pairs.toArray(readFields);
        }
      } catch (Exception ignored) {
      }
    }

    return readFields;
  }

  /**
   * Sections whose status parses to 500 or above yield no field value.
   */
  public static String getRemoteValue(SdkConfig config, String configKey, String fieldKey) {

    ConfigEntry entry = config.getSection(configKey);
    if (entry != null && !isServerError((String) entry.statusCode)) {
      NameValue nameValue = findPair((NameValue[]) entry.pairs, fieldKey);
      if (nameValue != null) {
        return nameValue.value;
      }
    }

    return null;
  }

  /**
   * Only JSONObject and JSONArray are supported; any other class, a missing pair, or text that
   * fails to parse returns null.
   */
  public static <T> T parseConfigJson(final NameValue[] pairs,
                                      final String valueName,
                                      final Class<T> clazz) {

    NameValue nameValue = findPair(pairs, valueName);
    if (nameValue != null) {

      if (JSONObject.class == clazz) {
        try {
          JSONObject valueObj = new JSONObject(nameValue.value);
          return clazz.cast(valueObj);

        } catch (JSONException e) {
          ForterClientProxy.getInstance().sendError(String.format("Failed parsing %s config JSON", valueName), e.toString());
        }

      } else if (JSONArray.class == clazz) {
        try {
          JSONArray valueArr = new JSONArray(nameValue.value);
          return clazz.cast(valueArr);

        } catch (JSONException e) {
          ForterClientProxy.getInstance().sendError(String.format("Failed parsing %s config JSON", valueName), e.toString());
        }

      }
    }

    return null;
  }

  public static JSONObject getJsonObject(final NameValue[] pairs, final String valueName) {

    return parseConfigJson(pairs, valueName, JSONObject.class);
  }

  public static JSONArray getJsonArray(final NameValue[] pairs, final String valueName) {

    return parseConfigJson(pairs, valueName, JSONArray.class);
  }

  /**
   * A null or non-numeric status parses with an exception and counts as no error, and "500" is the
   * first code treated as an error.
   */
  public static boolean isServerError(String _status) {

    try {
      return Integer.parseInt( _status ) >= 500;
    } catch( NumberFormatException ignored ) {
    }
    return false;
  }

  /**
   * Returns the first pair whose name equals the given one exactly. A pair with a null name
   * throws, which is caught and ends the search with null.
   */
  public static NameValue findPair(final NameValue[] values, final String name) {

    try {
      if (!PackageUtils.isEmpty(values)) {
        for (NameValue candidate : values) {
          if (candidate.name.equals(name)) {
            return candidate;
          }
        }
      }
    } catch (Throwable ignored) {
    }

    return null;
  }
}

/*
 * Reads feature switches and values from the current runtime configuration of the SDK client, and
 * writes feature-tagged debug logs when the static enabled flag is set. A field is treated as
 * enabled when its value parses as an integer below 500. Missing configuration, an invalid client
 * state, a missing value or a non-numeric value all count as disabled.
 */
package unnamed;

import android.util.Log;

import com.forter.mobile.fortersdk.api.ForterClient;

import app.binding.ConfigEntry;

public abstract class FeatureFlags {

  public static boolean enabled = false;

  public static void logFeature(String feature, String message) {

    if(FeatureFlags.enabled == false) return;


    String tag = "";
    // The feature part of the tag is capped at 19 characters, so with the Ftr- prefix a tag is at
    // most 23 characters long.
    int maxTagLen = 19;
    if (feature.length() > maxTagLen)
    {
      tag = feature.substring(0, maxTagLen);
      tag = "Ftr-" + tag;
    } else
    {
      tag = "Ftr-" + feature;
    }
    Log.i(tag, message);
  }

  /**
   * Returns RT configuration value for a given key within a feature object.
   * @param feature Feature name
   * @param valueKey Configuration key
   * @return Boolean flag indicating if enabled. False in case of any error or disabled.
   */
  public static boolean isFeatureEnabled(String feature, String valueKey) {

    boolean enabled = false;

    SdkConfig configuration = ForterClient.getInstance().getCurrentRTConfiguration();

    boolean isSdkValid = ForterClient.getInstance().hasValidState();


    // When the client reports an invalid state, the check ends as disabled even if a configuration
    // is present.
    if(isSdkValid && configuration != null)
    {
      String data = RemoteConfigs.getRemoteValue(configuration, feature, valueKey);
      boolean bad = false;
      try {
        // Integer.parseInt throws NumberFormatException for null or text, so "1" enables, while
        // "500", "true" or a missing field leave the result false.
        bad = Integer.parseInt(data) >= 500;
        if (!bad) enabled = true;
      } catch (NumberFormatException e) {
      }
    }

    return enabled;
  }

  /**
   * Wrapper for {@link FeatureFlags#isFeatureEnabled(String, String)}
   */
  public static boolean isFeatureDisabled(String feature, String valueKey) {
    return !FeatureFlags.isFeatureEnabled(feature, valueKey);
  }

  /**
   * Gives the name/value pairs of a remote section, or null when the section is missing, its
   * status is a server error, or the pairs are reported empty.
   */
  public static NameValue[] getFeatureValues(String feature)
  {
    ConfigEntry entry = getRemoteEntry(feature);

    if(entry != null && !RemoteConfigs.isServerError((String) entry.statusCode))
    {
      NameValue []pairs = (NameValue[]) entry.pairs;
      if( !PackageUtils.isEmpty( pairs) )
        return pairs;
    }

    return null;
  }

  public static ConfigEntry getRemoteEntry(String feature)
  {
    ConfigEntry data = null;
    // Returns null when there is no current runtime configuration, and otherwise whatever the
    // configuration returns for the section name.
    SdkConfig configuration = ForterClient.getInstance().getCurrentRTConfiguration();

    if(configuration != null)
    {
      data = configuration.getSection(feature);
    }

    return data;
  }
}

/*
 * Stores configuration strings keyed by SDK config key and reads them back as booleans or ints,
 * with a copy constructor for independent maps.
 */
package unnamed;

import java.util.HashMap;

public final class ConfigValues {

  public HashMap<SdkConfigKey, String> values = new HashMap<>();

  public final boolean getBoolean(final SdkConfigKey key) {

    String value = values.get(key);

    if(value == null) {
      return false;
    }

    // Only a case-insensitive true or false counts, so a missing key or a value such as yes or 1
    // yields false.
    boolean isBoolean = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");

    if(!isBoolean) {
      return false;
    }

    return Boolean.parseBoolean(value);
  }


  public final int getInt(final SdkConfigKey key) {

    String value = values.get(key);

    // A missing key gives -1, and a non-numeric value throws NumberFormatException.
    return value != null ? Integer.valueOf(value) : -1;
  }

  public ConfigValues() {

  }

  public ConfigValues(ConfigValues values)
  {
    // Only the map is new, so later puts on either object do not affect the other.
    this.values = new HashMap<>(values.values);
  }
}

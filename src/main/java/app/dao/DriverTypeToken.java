/*
 * Gson type token whose getType() yields the Driver model type.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Driver;

public class DriverTypeToken extends TypeToken<Driver> {
}

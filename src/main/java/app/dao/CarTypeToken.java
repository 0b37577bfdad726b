/*
 * Gson type token whose getType() yields the Car model type.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Car;

public class CarTypeToken extends TypeToken<Car> {
}

/*
 * Gson type token carrying List<Ride> so elements deserialize as Ride.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Ride;

import java.util.List;

public class RideListTypeToken extends TypeToken<List<Ride>> {
}

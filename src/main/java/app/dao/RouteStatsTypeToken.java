/*
 * Gson type token for the Stats type nested inside Route.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Route;

public class RouteStatsTypeToken extends TypeToken<Route.Stats> {
}

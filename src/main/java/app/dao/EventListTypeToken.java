/*
 * Gson type token carrying List<Event> so elements deserialize as Event.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Event;

import java.util.List;

public class EventListTypeToken extends TypeToken<List<Event>> {
}

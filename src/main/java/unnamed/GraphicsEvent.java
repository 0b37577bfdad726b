package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphicsEvent implements IForterCacheableEvent {

    public JSONObject data;
    public long timestamp;

    public GraphicsEvent() {
        // This value is overwritten two lines later, so -1 is never observed.
        timestamp = -1;
        data = new JSONObject();
        timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns graphics event type as a string
     *
     * @return event type as string
     */
    public String getEventType() {
        return "app/graphics";
    }

    /**
     * Creates graphics event data
     *
     * @return event data as a JSON object
     */
    public JSONObject getEventDataJSON() {
        JSONObject dataClone = null;
        try {
            // Parsing the serialized data yields a separate copy, so callers cannot change this
            // event's data through it.
            dataClone = new JSONObject(data.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance().sendError(
                    String.format("Failed converting to JSON event %s", getEventType()), e.toString());
        }

        // This is null when copying fails, after the error has been reported.
        return dataClone;
    }

    /**
     * Returns entire graphics event JSON
     *
     * @return graphics event as a JSON object
     */
    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("type", getEventType());
            // A null copy makes put drop the "data" key instead of storing null.
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException ignored) {

        }

        return eventJSON;
    }

    /**
     * The cached form is exactly the same as toJSON.
     */
    public JSONObject toCacheableJSON() {
        return toJSON();
    }
}

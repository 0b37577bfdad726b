/*
 * An event of type "app/network_conf" with a creation timestamp and a payload the caller fills
 * through eventData. Both outputs are copies made by serialising and reparsing. toJSON wraps the
 * payload with its type, while the cached form is the bare payload.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfEvent implements IForterCacheableEvent {
    public long timestamp;

    public JSONObject eventData;

    public NetworkConfEvent() {
        timestamp = System.currentTimeMillis();

        eventData = new JSONObject();
    }

    @Override
    public final JSONObject getEventDataJSON() {
        try {
            return new JSONObject(this.eventData.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance().sendError(String.format("Failed converting to JSON event %s", getEventType()), e.toString());

            return null;
        }
    }

    @Override
    public final String getEventType() {
        return "app/network_conf";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject toCacheableJSON()
    {
        // Unlike toJSON, this returns the payload without the {"type","data"} wrapper, and it is
        // null if the copy fails.
        return getEventDataJSON();
    }

    @Override
    public final JSONObject toJSON() {
        JSONObject jsonData;

        jsonData = new JSONObject();

        try {
            jsonData.put("type", getEventType());
            jsonData.put("data", getEventDataJSON());
        } catch (JSONException e) {

        }

        return jsonData;
    }

}

/*
 * Models an app display event of type app/display, stamped with the time it was built and carrying
 * a JSON payload that starts empty. toJSON and toCacheableJSON give the same result: the event
 * type together with a fresh copy of the payload, so serialising never hands out the live data
 * object.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDisplayEvent implements IForterCacheableEvent {

    public long timestamp = -1L;

    public JSONObject data;

    public AppDisplayEvent() {
        long now = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        this.timestamp = now;
        this.data = json;
    }

    @Override
    public final JSONObject getEventDataJSON() {
        JSONObject copy = null;
        try {
            // Parsing the payload's own string form yields an independent copy. If that fails, the
            // error is reported through the client proxy and null is returned, and toJSON then
            // puts that under data.
            copy = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance().sendError(String.format("Failed converting to JSON event %s", getEventType()), e.toString());
        }
        return copy;
    }

    @Override
    public final String getEventType() {
        return "app/display";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject toCacheableJSON() {
        return toJSON();
    }

    @Override
    public final JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", this.getEventType());
            result.put("data", this.getEventDataJSON());
        } catch (JSONException ignored) {}
        return result;
    }
}

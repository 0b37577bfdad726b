/*
 * Carries one "app/sensors" event: a creation timestamp and a mutable JSON payload. Every accessor
 * works on a fresh copy made by reserializing eventData, so the cacheable form can drop the
 * "sensors" key while toJSON still sends the full payload.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sensor event data container.
 */

public final class SensorEvent implements IForterCacheableEvent {

    public long timestamp = -1;
    public JSONObject eventData;

    public SensorEvent() {
        // Replaces the -1 initializer with the creation time in milliseconds since the epoch.
        timestamp = System.currentTimeMillis();
        eventData = new JSONObject();
    }

    @Override
    public final JSONObject getEventDataJSON() {
        JSONObject eventDataJSON = null;
        try {
            // Round-tripping through a string gives a separate object, so callers editing the
            // result never change eventData; on failure the error is reported via sendError and
            // null is returned.
            eventDataJSON = new JSONObject(eventData.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance().sendError(String.format("Failed converting to JSON event %s", "app/sensors"), e.toString());
        }

        return eventDataJSON;
    }

    @Override
    public final String getEventType() {
        return "app/sensors";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject toCacheableJSON() {
        var json = getEventDataJSON();
        // Removal happens on the copy, so eventData keeps its sensors entry for later toJSON
        // calls.
        json.remove("sensors");

        return json;
    }

    @Override
    public final JSONObject toJSON() {
        var jEvent = new JSONObject();

        try {
            jEvent.put("type", "app/sensors");
            jEvent.put("data", getEventDataJSON());
        } catch (JSONException ignore) {
            // ignore
        }

        return jEvent;
    }

}

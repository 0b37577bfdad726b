/*
 * Models an error event of type error, holding a message and a data string and stamped with its
 * creation time. Its payload is shaped by the remote entry named error, and toJSON wraps the event
 * type together with that payload.
 */
package unnamed;

import params.EventParams;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ConfigEntry;

public final class ErrorEvent implements IForterEvent {

    public long timestamp = -1L;
    public String message;
    public String data;

    public ErrorEvent(String message, String data) {
        long now = System.currentTimeMillis();
        this.timestamp = now;
        this.message = message;
        this.data = data;
    }

    @Override
    public final JSONObject getEventDataJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            ConfigEntry entry = FeatureFlags.getRemoteEntry("error");
            EventParams eventParams = new EventParams(entry);
            // A remote entry that exists but is empty suppresses both fields. Otherwise msg and
            // data are each added only when the entry's params do not list that key.
            if (entry != null && entry.isEmpty())
                return jsonObject;
            if (!eventParams.contains("msg"))
                jsonObject.put("msg", this.message);
            if (!eventParams.contains("data"))
                jsonObject.put("data", this.data);
        } catch (Throwable ignored) {
        }
        return jsonObject;
    }

    @Override
    public final String getEventType() {
        return "error";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", this.getEventType());
            result.put("data", this.getEventDataJSON());
        } catch (JSONException ignored) {
        }
        return result;
    }
}

/*
 * Holds an app/files event with a creation timestamp and a mutable JSON data object that callers
 * fill in, and serializes it as a type-and-data pair for sending or caching. getEventDataJSON
 * makes a deep copy by reparsing the data text, so toJSON and toCacheableJSON never share the live
 * object.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class FilesEvent implements IForterCacheableEvent {

    public long timestamp = -1;
    public final JSONObject data ;

    public FilesEvent() {
        timestamp = System.currentTimeMillis();
        data = new JSONObject();
    }

    public JSONObject getEventDataJSON() {
        JSONObject dataClone = null;
        try {
            dataClone = new JSONObject(data.toString());
        }
        catch (JSONException e) {
            // On a parse failure the error is reported and null is returned; toJSON's put then
            // drops the data key.
            ForterClientProxy.getInstance().sendError(
                    String.format("Failed converting to JSON event %s", getEventType()), e.toString());
        }
        return dataClone;
    }

    public long getTimestamp() {
        return timestamp;
    }
    public String getEventType() {
        return "app/files";
    }

    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("type", getEventType());
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException e) {

        }
        return eventJSON;
    }

    public JSONObject toCacheableJSON() {
        return toJSON();
    }
}

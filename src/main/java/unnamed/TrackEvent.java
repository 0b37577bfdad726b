/*
 * Builds "app/track" events from a track type plus optional track info, given either as a string
 * or as a JSON object, and stamps the creation time. getEventDataJSON consults the remote config
 * entry for this event type and omits any field listed there. toJSON wraps that data under "type"
 * and "data".
 */
package unnamed;

import params.EventParams;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.models.TrackType;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ConfigEntry;

/**
 * An "app/track" event carrying a track type and optional track info.
 */
public final class TrackEvent implements IForterEvent {

    /**
     * Set to the current time in every constructor; the buffer compares it with the configured max
     * age to decide expiry.
     */
    public long timestamp = -1;
    public TrackType trackType;
    public String trackInfoString = null;
    public JSONObject trackInfoJson = null;

    @Override
    public String getEventType() {
        return "app/track";
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    public TrackEvent(TrackType tt, String trackInfo)
    {
        this.timestamp = System.currentTimeMillis();
        this.trackType = tt;
        this.trackInfoString = trackInfo;
        this.trackInfoJson = null;
    }

    public TrackEvent(TrackType tt)
    {
        this.timestamp = System.currentTimeMillis();
        this.trackType = tt;
        this.trackInfoString = null;
        this.trackInfoJson = null;
    }

    public TrackEvent(TrackType tt, JSONObject trackInfo)
    {
        this.timestamp = System.currentTimeMillis();
        this.trackType = tt;
        this.trackInfoJson = trackInfo;
        this.trackInfoString = null;
    }

    @Override
    public JSONObject getEventDataJSON() {
        JSONObject dataJson = new JSONObject();
        // Any throwable stops filling, and the fields already put are still returned.
        try {
            ConfigEntry entry = FeatureFlags.getRemoteEntry(getEventType());
            EventParams configMap = new EventParams(entry);

            // A config entry that exists but is empty yields an empty data object, dropping every
            // field.
            if (entry != null && entry.isEmpty()) {
                return dataJson;
            }

            if (!configMap.contains("trackInfo"))
            {
                // Track info is written only when exactly one of the two forms is set; with both
                // or neither, the key is left out.
                if (this.trackInfoJson != null && trackInfoString == null)
                {
                    dataJson.put("trackInfo", this.trackInfoJson);
                }
                else if (this.trackInfoJson == null && this.trackInfoString != null)
                {
                    dataJson.put("trackInfo", this.trackInfoString);
                }
            }
            if (!configMap.contains("trackType"))
            {
                dataJson.put("trackType", this.trackType);
            }

            // Only account-id-added tracks carry the full list of stored account ids.
            if (!configMap.contains("unique_ids") && trackType == TrackType.ACCOUNT_ID_ADDED) {
                dataJson.put("unique_ids", AccountIds.getAllIds());
            }
        } catch (Throwable e) { }

        return dataJson;
    }

    /**
     * Returns the full JSON representation of the event that will be sent to the network
     *
     * @return Event JSON
     */
    @Override
    public JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", getEventType());
            result.put("data", getEventDataJSON());
        } catch (JSONException e) {
        }
        return result;
    }
}

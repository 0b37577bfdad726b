package unnamed;

import params.EventParams;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ConfigEntry;

public final class NavigationEvent2 implements IForterEvent {

    public long timestamp = -1;
    public String pageId;
    public String pageTitle;
    public String pageCategory;
    public String other;
    // navigation path, appended to the event type
    public String path = null;
    public JSONObject data;

    public NavigationEvent2() {
        timestamp = System.currentTimeMillis();
        data = new JSONObject();
    }

    /**
     * Creates navigation event data
     *
     * @return event data as a JSON object
     */
    public JSONObject getEventDataJSON() {
        try {
            // The config key is "nav/" plus path, for example "nav/checkout"; a null path gives
            // "nav/null".
            ConfigEntry entry = FeatureFlags.getRemoteEntry(String.format("%s%s", getEventType(), path));
            EventParams fieldsToIgnore = new EventParams(entry);
            // An entry that exists but is empty suppresses all four fields; a null entry goes to
            // the else branch.
            if (entry != null && entry.isEmpty()) {
                //no fields are added
            }
            else {
                if (!fieldsToIgnore.contains("pageTitle")) {
                    // org.json put with a null value removes the key, so unset page fields are
                    // omitted.
                    data.put("pageTitle", pageTitle);
                }
                if (!fieldsToIgnore.contains("pageID")) {
                    data.put("pageID", pageId);
                }
                if (!fieldsToIgnore.contains("pageCategory")) {
                    data.put("pageCategory", pageCategory);
                }
                if (!fieldsToIgnore.contains("other")) {
                    data.put("other", other);
                }
            }
        }
        catch (Exception ignored) {
        }

        // This returns the live data object, not a copy, so each call puts the fields into it
        // again.
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns navigation event type as a string
     *
     * @return event type as string
     */
    public String getEventType() {
        return "nav/";
    }

    /**
     * Returns entire navigation event JSON
     *
     * @return navigation event as a JSON object
     */
    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();
        try {
            // The type uses the same "nav/" plus path string as the config lookup.
            eventJSON.put("type", getEventType() + path);
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException e) {

        }

        return eventJSON;
    }
}

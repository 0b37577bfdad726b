/*
 * Gathers device location settings into an app/location event and serializes it as a type-and-data
 * pair. The constructor stamps the creation time. addGeneralProperties then puts up to three
 * string fields into data, skipping any field whose name is in the given params' ignoredFields.
 * getEventDataJSON and toJSON emit a reparsed copy of that data. Failures while gathering are
 * reported through the client proxy's sendError and are not propagated.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import params.EventParams;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationEvent implements IForterEvent {

    public JSONObject data;
    public long timestamp;

    public LocationEvent() {
        timestamp = -1;
        data = new JSONObject();
        timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * ignoredFields is cast to ArrayList for each lookup. A null params or list, a failed cast, or
     * a failing counter lands in the outer Throwable catch, and any fields already put remain in
     * data.
     */
    public void addGeneralProperties(EventParams fieldsToIgnore, Context context) {
        try {
            if (!((ArrayList) fieldsToIgnore.ignoredFields).contains("mockLocationAppsCount")) {
                int countMockLocations = MockLocationCounter.count(context);
                // The count is stored as text, so 2 becomes "2".
                data.put("mockLocationAppsCount", Integer.toString(countMockLocations));
            }

            if (!((ArrayList) fieldsToIgnore.ignoredFields).contains("locationAccuracy")) {
                // This value is kept when the setting is missing or its value falls outside 0 to
                // 3.
                String locationAccuracy = "LOCATION_MODE_FAILED";
                try {
                    int locationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
                    if (locationMode == 0) {
                        locationAccuracy = "LOCATION_MODE_OFF";
                    } else if (locationMode == 1) {
                        locationAccuracy = "LOCATION_MODE_SENSORS_ONLY";
                    } else if (locationMode == 2) {
                        locationAccuracy = "LOCATION_MODE_BATTERY_SAVING";
                    } else if (locationMode == 3) {
                        locationAccuracy = "LOCATION_MODE_HIGH_ACCURACY";
                    }
                } catch (Settings.SettingNotFoundException ignored) {
                }
                data.put("locationAccuracy", locationAccuracy);
            }

            if (!((ArrayList) fieldsToIgnore.ignoredFields).contains("isMockedLocationAllowed")) {
                // the mock location setting is only read below API 23
                String mockedLocationAllowed = "N/A";
                if (Build.VERSION.SDK_INT < 23) {
                    try {
                        // When the setting is absent, getString returns null and equals throws;
                        // that exception is swallowed and "N/A" remains. Any value other than "0"
                        // maps to "true".
                        mockedLocationAllowed = !Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("0")
                                ? "true" : "false";
                    } catch (Exception ignored) {
                    }
                }
                data.put("isMockedLocationAllowed", mockedLocationAllowed);
            }
        } catch (Throwable e) {
            // The event type is part of the message, for example "Failed generating event
            // app/location's general properties".
            ForterClientProxy.getInstance().sendError(
                    String.format("Failed generating event %s's general properties", getEventType()), e.toString());
        }
    }

    /**
     * Returns location event type as a string
     *
     * @return event type as string
     */
    public String getEventType() {
        return "app/location";
    }

    /**
     * Creates location event data
     *
     * @return event data as a JSON object
     */
    public JSONObject getEventDataJSON() {
        JSONObject dataClone = null;
        try {
            // Reparsing the text yields a deep copy. On failure the error is reported and null is
            // returned.
            dataClone = new JSONObject(data.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance().sendError(
                    String.format("Failed converting to JSON event %s", getEventType()), e.toString());
        }

        return dataClone;
    }

    /**
     * Returns entire location event JSON
     *
     * @return location event as a JSON object
     */
    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("type", getEventType());
            // If the copy is null, put removes the data key, so the event carries only its type.
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException ignored) {

        }

        return eventJSON;
    }
}

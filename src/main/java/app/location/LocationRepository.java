/*
 * Builds the state choices lazily from a flat code/name table and caches them for the life of the
 * process. getLocations turns each pair into a LocationItem whose id and stateCode are the code
 * and whose label is the name. The list cannot be changed, but each item carries writable fields
 * (isManual, address, drawableRes) that callers fill in after a choice.
 */
package app.location;

import android.location.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The US states a car can be registered in, for the add-car flow. The items are made once and
 * shared, so a choice made on one screen is the same object on the next.
 */
public class LocationRepository {

    /** Two-letter code, then name. */
    private static final String[] STATES = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
            "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia",
            "FL", "Florida", "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois",
            "IN", "Indiana", "IA", "Iowa", "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana",
            "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota",
            "MS", "Mississippi", "MO", "Missouri", "MT", "Montana", "NE", "Nebraska", "NV", "Nevada",
            "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico", "NY", "New York",
            "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma", "OR", "Oregon",
            "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina", "SD", "South Dakota",
            "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont", "VA", "Virginia",
            "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"};

    private static List<LocationItem> locations;

    /**
     * synchronized, so two first callers cannot both build the list and hand out different item
     * objects. After the first call, the same list is returned every time.
     */
    public static synchronized List<LocationItem> getLocations() {
        if (locations == null) {
            List<LocationItem> items = new ArrayList<>();
            // Steps through the table by two: i = 0 reads "AL" as code and "Alabama" as name, then
            // i = 2 reads "AK" and "Alaska", giving 51 items in all. The table must keep an even
            // length, or STATES[i + 1] runs past its end.
            for (int i = 0; i < STATES.length; i += 2) {
                // The code fills both id and stateCode, e.g. id = stateCode = "TX" with label =
                // "Texas".
                items.add(new LocationItem(STATES[i], STATES[i + 1], STATES[i]));
            }
            // The unmodifiable wrapper stops any caller from adding, dropping or reordering the
            // shared items; the items themselves stay writable.
            locations = Collections.unmodifiableList(items);
        }
        return locations;
    }

    /**
     * A state: id is what the car types are asked for, label what a car is registered under.
     * isManual and address tell how it was chosen: by hand, or from the device's location.
     */
    public static class LocationItem {
        public final String id;
        public final String label;
        public final String stateCode;
        /**
         * A new item counts as picked by hand until a caller marks it as coming from the device's
         * location.
         */
        public boolean isManual = true;
        public Address address;
        /** The map picture with this state marked; null shows the plain map. */
        public Integer drawableRes;

        public LocationItem(String id, String label, String stateCode) {
            this.id = id;
            this.label = label;
            this.stateCode = stateCode;
        }
    }
}

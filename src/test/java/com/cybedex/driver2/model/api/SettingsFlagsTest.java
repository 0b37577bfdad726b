/*
 * Parses Settings from JSON with Gson and checks its three flag getters against many value forms.
 * true, 1 and the texts TRUE and 1 read as on. false, the text 0, other texts such as yes, and a
 * missing key read as off.
 */
package com.cybedex.driver2.model.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The account's feature flags (next-rides tab, payout, rider rating) arrive as JSON booleans,
 * numbers or strings; each form of "on" turns the feature on and every other value leaves it off.
 */
public class SettingsFlagsTest {

    private static Settings settings(String json) {
        // A plain Gson instance, so the forms accepted are whatever Settings' own fields and
        // getters make of them.
        return new Gson().fromJson(json, Settings.class);
    }

    @Test
    public void flagsAreOnForTrueOneAndTheirTexts() {
        // One key per form, so each getter is checked against a different form of on.
        Settings s = settings("{\"available_trips_enabled\": true, \"request_payout_enabled\": 1, \"rate_rider_enabled\": \"TRUE\"}");
        assertTrue(s.getAvailableTripsEnabled());
        assertTrue(s.getRequestPayoutEnabled());
        assertTrue(s.getRateRiderEnabled());
        // The text 1 also counts as on.
        assertTrue(settings("{\"available_trips_enabled\": \"1\"}").getAvailableTripsEnabled());
    }

    @Test
    public void flagsAreOffForFalseZeroOtherTextsAndMissing() {
        Settings s = settings("{\"available_trips_enabled\": \"0\", \"request_payout_enabled\": false, \"rate_rider_enabled\": \"yes\"}");
        assertFalse(s.getAvailableTripsEnabled());
        assertFalse(s.getRequestPayoutEnabled());
        assertFalse(s.getRateRiderEnabled());
        // An empty object leaves the field unset, and the getter still returns false for it.
        assertFalse(settings("{}").getAvailableTripsEnabled());
    }
}

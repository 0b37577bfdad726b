/* Stand-in for the fraud-check SDK's event interface (not served), as the events in unnamed/ implement it. */
package com.forter.mobile.fortersdk.interfaces;

import org.json.JSONObject;

public interface IForterEvent {
    JSONObject getEventDataJSON();

    String getEventType();

    long getTimestamp();

    JSONObject toJSON();
}

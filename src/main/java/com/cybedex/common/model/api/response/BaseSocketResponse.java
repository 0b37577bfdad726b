/*
 * Gson fills type from the JSON type key, and it stays null when the payload has none. Subclasses
 * add the event's own fields.
 */
package com.cybedex.common.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the ride events pushed over the socket; type names the event (socket.rides.*).
 */
public class BaseSocketResponse {
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }
}

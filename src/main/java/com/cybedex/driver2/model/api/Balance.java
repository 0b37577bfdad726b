/*
 * Maps a balance JSON object onto its available and pending amounts and an object string, using
 * Gson field names; it has accessors only.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance {
    /**
     * Both amounts are boxed Doubles, so an absent key reads as null, not zero, and unboxing must
     * check first.
     */
    @SerializedName("available")
    @Expose
    private Double available;
    @SerializedName("object")
    @Expose
    private String object;
    @SerializedName("pending")
    @Expose
    private Double pending;

    public Double getAvailable() {
        return available;
    }

    public String getObject() {
        return object;
    }

    public Double getPending() {
        return pending;
    }

    public void setAvailable(Double available) {
        this.available = available;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setPending(Double pending) {
        this.pending = pending;
    }

    @Override
    public String toString() {
        return "Balance{" +
                "object='" + object + '\'' +
                ", available=" + available +
                ", pending=" + pending +
                '}';
    }
}

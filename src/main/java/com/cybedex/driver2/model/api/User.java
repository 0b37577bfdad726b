/*
 * Gson fills the rider's names, phone number, selfie thumbnail link and rating from snake_case
 * keys. Only getters exist, so the object is read-only once parsed.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rider of a ride, as the server sends it inside a ride.
 */
public class User {
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("selfie_thumbnail_url")
    @Expose
    private String selfieThumbnailUrl;
    /**
     * A boxed Float, so a rider without a rating gives null instead of 0, and callers must check
     * before unboxing.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSelfieThumbnailUrl() {
        return selfieThumbnailUrl;
    }

    public Float getRating() {
        return rating;
    }
}

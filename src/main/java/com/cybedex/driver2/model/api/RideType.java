/*
 * Holds one ride type as read from JSON by Gson: each field is bound to a snake_case key through
 * @SerializedName, and plain getters and setters expose the values. The only derived value is the
 * selfie flag, which is kept in its raw JSON form and turned into a boolean by
 * StringUtils.toBoolean each time it is read. toString prints every field for logging or
 * debugging.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

/**
 * Fields are filled by Gson reflection or by the setters and nothing validates them, so any of
 * them may be null when its key is absent from the JSON.
 */
public class RideType {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("ride_type")
    @Expose
    private String rideType;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Integer rather than int, so an absent key stays null instead of 0; callers that unbox it
     * must check for null first.
     */
    @SerializedName("driver_wait_time_free")
    @Expose
    private Integer driverWaitTimeFree;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("timezone_value")
    @Expose
    private String timezoneValue;
    @SerializedName("cancellation_reasons")
    @Expose
    private String cancellationReasons;
    /**
     * Declared as Object so Gson accepts whatever JSON type the key carries: with default Gson
     * settings a JSON boolean becomes Boolean, a string becomes String and a number becomes
     * Double.
     */
    @SerializedName("driver_selfie_required")
    @Expose
    private Object driverSelfieRequired;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("marker")
    @Expose
    private String marker;
    @SerializedName("seats")
    @Expose
    private Integer seats;
    @SerializedName("categories")
    @Expose
    private String categories;
    /**
     * Also Object, so the getter hands back whatever Gson produced, for example a String for a
     * JSON string or null for JSON null.
     */
    @SerializedName("pricing_url")
    @Expose
    private Object pricingUrl;

    public String getCancellationReasons() {
        return cancellationReasons;
    }

    public String getCategories() {
        return categories;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Converts on every call instead of caching a boolean, so the raw value stays as received; the
     * result for null or an unexpected type is whatever StringUtils.toBoolean returns.
     */
    public boolean getDriverSelfieRequired() {
        return StringUtils.toBoolean(driverSelfieRequired);
    }

    public Integer getDriverWaitTimeFree() {
        return driverWaitTimeFree;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMarker() {
        return marker;
    }

    public Object getPricingUrl() {
        return pricingUrl;
    }

    public String getRideType() {
        return rideType;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezoneValue() {
        return timezoneValue;
    }

    public void setCancellationReasons(String cancellationReasons) {
        this.cancellationReasons = cancellationReasons;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDriverWaitTimeFree(Integer driverWaitTimeFree) {
        this.driverWaitTimeFree = driverWaitTimeFree;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setPricingUrl(Object pricingUrl) {
        this.pricingUrl = pricingUrl;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneValue(String timezoneValue) {
        this.timezoneValue = timezoneValue;
    }

    @Override
    public String toString() {
        // Prints driverSelfieRequired in its raw stored form, not the boolean that
        // getDriverSelfieRequired returns, so a log line may show a string or number here.
        return "RideType{" + 
                "id=" + id + 
                ", rideType='" + rideType + '\'' + 
                ", displayName='" + displayName + '\'' + 
                ", shortDescription='" + shortDescription + '\'' + 
                ", image='" + image + '\'' + 
                ", driverWaitTimeFree=" + driverWaitTimeFree + 
                ", timezone='" + timezone + '\'' + 
                ", timezoneValue='" + timezoneValue + '\'' + 
                ", cancellationReasons='" + cancellationReasons + '\'' + 
                ", icon=" + icon + 
                ", marker='" + marker + '\'' + 
                ", seats=" + seats + 
                ", categories='" + categories + '\'' + 
                ", pricingUrl=" + pricingUrl + 
                ", driverSelfieRequired=" + driverSelfieRequired + '}';
    }
}

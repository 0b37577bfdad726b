/*
 * Holds the driver profile Gson maps from JSON, plus a connection status kept beside it. That
 * status lives in mDriverStatus and the online field together: setDriverStatus writes both and
 * raises a change flag, getDriverStatus recomputes from online unless the status is CONNECTING,
 * and getHasChangedDriverStatus reports and clears the flag. Loosely typed JSON flags are stored
 * as Object and turned into booleans through StringUtils.toBoolean. updateDriverFromSocketEvent
 * copies a subset of fields from another Driver into this one.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.StringUtils;

/**
 * mDriverStatus and mHasChangedDriverStatus are not transient, so Java serialization writes them
 * along with the JSON-mapped fields.
 */
public class Driver implements Serializable {

    @SerializedName("selfie_thumbnail_url")
    @Expose
    private String selfieThumbnailUrl;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("company")
    @Expose
    private Company company;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("fhv_license")
    @Expose
    private String fhvLicense;
    @SerializedName("total_rides")
    @Expose
    private Integer totalRides;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("rating")
    @Expose
    private Float rating;
    /**
     * lat, lon and heading are boxed Doubles, so a missing coordinate stays null rather than 0 and
     * unboxing it throws NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("heading")
    @Expose
    private Double heading;

    @SerializedName("address_street")
    @Expose
    private String addressStreet;
    @SerializedName("address_city")
    @Expose
    private String addressCity;
    @SerializedName("address_zipcode")
    @Expose
    private String addressZipcode;
    @SerializedName("address_state")
    @Expose
    private String addressState;
    @SerializedName("address_building_number")
    @Expose
    private String addressBuildingNumber;
    /**
     * Declared Object so Gson accepts any JSON type here. true or false becomes Boolean, a number
     * becomes Double and a string becomes String. It is read only through StringUtils.toBoolean.
     */
    @SerializedName("online")
    @Expose
    private Object online;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("balance_access")
    @Expose
    private Integer balanceAccess;
    @SerializedName("cancellation_rate")
    @Expose
    private Double cancellationRate;
    @SerializedName("acceptance_rate")
    @Expose
    private Double acceptanceRate;
    @SerializedName("total_feedbacks")
    @Expose
    private Integer totalFeedbacks;
    /**
     * Object for the same reason as online, and also read through StringUtils.toBoolean.
     */
    @SerializedName("request_route_enabled")
    @Expose
    private Object requestRouteEnabled;
    /**
     * Also an Object, read in getAllowAskRating through StringUtils.toBoolean; toString wraps it
     * in quotes though it may hold a Boolean or Double.
     */
    @SerializedName("allow_ask_rating")
    @Expose
    private Object allowAskRating;
    private int mDriverStatus = -1;
    /**
     * Raised by setDriverStatus and cleared only by getHasChangedDriverStatus.
     */
    private boolean mHasChangedDriverStatus = false;

    public Double getAcceptanceRate() {
        return acceptanceRate;
    }

    public String getAddressBuildingNumber() {
        return addressBuildingNumber;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressZipcode() {
        return addressZipcode;
    }

    public boolean getAllowAskRating() {
        return StringUtils.toBoolean(allowAskRating);
    }

    public Integer getBalanceAccess() {
        return balanceAccess;
    }

    public Double getCancellationRate() {
        return cancellationRate;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * CONNECTING is held until setDriverStatus replaces it; any other value, UNDEFINED or an
     * unknown code included, is overwritten from getOnline() on each call, so this never returns
     * UNDEFINED. After setDriverStatus(CONNECTING) it keeps returning CONNECTING even if
     * setOnline(true) follows, while after setDriverStatus(OFFLINE) a later setOnline call can
     * change the result, as StringUtils.toBoolean reads the new Boolean.
     */
    public int getDriverStatus() {
        if (mDriverStatus != Status.CONNECTING) {
            mDriverStatus = getOnline() ? Status.ONLINE : Status.OFFLINE;
        }
        return mDriverStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFhvLicense() {
        return fhvLicense;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Read-and-clear: returns true once after each setDriverStatus and false on later calls until
     * the next one, so only the first caller sees a given change.
     */
    public boolean getHasChangedDriverStatus() {
        boolean hasChanged = mHasChangedDriverStatus;
        mHasChangedDriverStatus = false;
        return hasChanged;
    }

    public Double getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    /**
     * Reads whatever online holds: a Boolean after setOnline or setDriverStatus, or else the
     * Boolean, Double or String Gson stored.
     */
    public boolean getOnline() {
        return StringUtils.toBoolean(online);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Float getRating() {
        return rating;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean getRequestRouteEnabled() {
        return StringUtils.toBoolean(requestRouteEnabled);
    }

    public String getSelfieThumbnailUrl() {
        return selfieThumbnailUrl;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotalFeedbacks() {
        return totalFeedbacks;
    }

    public Integer getTotalRides() {
        return totalRides;
    }

    public void setAcceptanceRate(Double acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public void setAddressBuildingNumber(String addressBuildingNumber) {
        this.addressBuildingNumber = addressBuildingNumber;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public void setAddressZipcode(String addressZipcode) {
        this.addressZipcode = addressZipcode;
    }

    public void setBalanceAccess(Integer balanceAccess) {
        this.balanceAccess = balanceAccess;
    }

    public void setCancellationRate(Double cancellationRate) {
        this.cancellationRate = cancellationRate;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * Stores online as a Boolean that is true only for ONLINE, so CONNECTING and OFFLINE both read
     * as offline through getOnline; the flag is raised even when the status has not changed.
     */
    public void setDriverStatus(int driverStatus) {
        mDriverStatus = driverStatus;
        online = mDriverStatus == Status.ONLINE;
        mHasChangedDriverStatus = true;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFhvLicense(String fhvLicense) {
        this.fhvLicense = fhvLicense;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHeading(Double heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Changes online only; mDriverStatus and the change flag stay as they were, so
     * getHasChangedDriverStatus does not report this and a CONNECTING status still stands.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSelfieThumbnailUrl(String selfieThumbnailUrl) {
        this.selfieThumbnailUrl = selfieThumbnailUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalFeedbacks(Integer totalFeedbacks) {
        this.totalFeedbacks = totalFeedbacks;
    }

    public void setTotalRides(Integer totalRides) {
        this.totalRides = totalRides;
    }

    @Override
    public String toString() {
        return "Driver{" +
                "id=" + id +
                ", company=" + company +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", fhvLicense='" + fhvLicense + '\'' +
                ", totalRides=" + totalRides +
                ", email='" + email + '\'' +
                ", rating=" + rating +
                ", selfieThumbnailUrl='" + selfieThumbnailUrl + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", heading=" + heading +
                ", addressStreet='" + addressStreet + '\'' +
                ", addressCity='" + addressCity + '\'' +
                ", addressZipcode='" + addressZipcode + '\'' +
                ", addressState='" + addressState + '\'' +
                ", addressBuildingNumber='" + addressBuildingNumber + '\'' +
                ", online=" + online +
                ", referralCode='" + referralCode + '\'' +
                ", balanceAccess=" + balanceAccess +
                ", cancellationRate=" + cancellationRate +
                ", acceptanceRate=" + acceptanceRate +
                ", totalFeedbacks=" + totalFeedbacks +
                ", requestRouteEnabled=" + requestRouteEnabled +
                ", status='" + status + '\'' +
                ", allowAskRating='" + allowAskRating + '\'' +
                '}';
    }

    /**
     * Null input is ignored. id is copied only when non-null, but every other field set here is
     * overwritten even with null, and company becomes the same object the source holds. Address,
     * online, referral, balance, rate, feedback and flag fields and the connection status keep
     * their old values.
     */
    public void updateDriverFromSocketEvent(Driver driver) {
        if (driver == null) {
            return;
        }

        if (driver.getId() != null) setId(driver.getId());
        setCompany(driver.getCompany());
        setFirstName(driver.getFirstName());
        setLastName(driver.getLastName());
        setPhoneNumber(driver.getPhoneNumber());
        setFhvLicense(driver.getFhvLicense());
        setTotalRides(driver.getTotalRides());
        setEmail(driver.getEmail());
        setRating(driver.getRating());
        setSelfieThumbnailUrl(driver.getSelfieThumbnailUrl());
        setLat(driver.getLat());
        setLon(driver.getLon());
        setHeading(driver.getHeading());
        setStatus(driver.getStatus());
    }

    /**
     * int codes stored in mDriverStatus; UNDEFINED matches that field's initial value.
     */
    public static class Status {
        public static final int UNDEFINED = -1;
        public static final int OFFLINE = 0;
        public static final int CONNECTING = 1;
        public static final int ONLINE = 2;
    }
}

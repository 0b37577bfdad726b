/*
 * Holds app-wide settings read from JSON by Gson: a support phone number, display texts, fixed and
 * percentage payout fees for card and ACH, an instant payout fee and several feature flags. The
 * flags are stored in whatever form the JSON gives and become booleans only when read, through
 * StringUtils.toBoolean. Their getters therefore return boolean while the fields hold Object or
 * String. toString prints the raw stored values.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class Settings {
    @SerializedName("support_phone_number")
    @Expose
    private String supportPhoneNumber;
    @SerializedName("referral_text")
    @Expose
    private String referralText;
    @SerializedName("request_payout_text")
    @Expose
    private String requestPayoutText;
    /**
     * Fees are boxed Double, so a missing key leaves null; unboxing that null in arithmetic throws
     * NullPointerException, so callers must check before computing a payout.
     */
    @SerializedName("card_payout_fixed_fee")
    @Expose
    private Double cardPayoutFixedFee;
    @SerializedName("card_payout_percentage_fee")
    @Expose
    private Double cardPayoutPercentageFee;
    @SerializedName("ach_payout_fixed_fee")
    @Expose
    private Double achPayoutFixedFee;
    @SerializedName("ach_payout_percentage_fee")
    @Expose
    private Double achPayoutPercentageFee;
    /**
     * Object lets Gson store a Boolean, String or Double depending on the JSON type;
     * getRequestPayoutEnabled converts it on each call.
     */
    @SerializedName("request_payout_enabled")
    @Expose
    private Object requestPayoutEnabled;
    @SerializedName("rate_rider_enabled")
    @Expose
    private Object rateRiderEnabled;
    @SerializedName("referrals_enabled")
    @Expose
    private Object referralsEnabled;
    /**
     * Unlike the other flags this is a String; Gson also reads a JSON boolean or number into it as
     * text, and the getter still passes it through StringUtils.toBoolean.
     */
    @SerializedName("available_trips_enabled")
    @Expose
    private String availableTripsEnabled;
    @SerializedName("instant_payout_fee")
    @Expose
    private Double instantPayoutFee;

    public Double getAchPayoutFixedFee() {
        return achPayoutFixedFee;
    }

    public Double getAchPayoutPercentageFee() {
        return achPayoutPercentageFee;
    }

    /**
     * Converts the string on each call; what null or unexpected text yields is decided by
     * StringUtils.toBoolean.
     */
    public boolean getAvailableTripsEnabled() {
        return StringUtils.toBoolean(availableTripsEnabled);
    }

    public Double getCardPayoutFixedFee() {
        return cardPayoutFixedFee;
    }

    public Double getCardPayoutPercentageFee() {
        return cardPayoutPercentageFee;
    }

    public Double getInstantPayoutFee() {
        return instantPayoutFee;
    }

    public boolean getRateRiderEnabled() {
        return StringUtils.toBoolean(rateRiderEnabled);
    }

    public boolean getReferralsEnabled() {
        return StringUtils.toBoolean(referralsEnabled);
    }

    public String getReferralText() {
        return referralText;
    }

    public boolean getRequestPayoutEnabled() {
        return StringUtils.toBoolean(requestPayoutEnabled);
    }

    public String getRequestPayoutText() {
        return requestPayoutText;
    }

    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    public void setAchPayoutFixedFee(Double achPayoutFixedFee) {
        this.achPayoutFixedFee = achPayoutFixedFee;
    }

    public void setAchPayoutPercentageFee(Double achPayoutPercentageFee) {
        this.achPayoutPercentageFee = achPayoutPercentageFee;
    }

    /**
     * Stores the text as given; getAvailableTripsEnabled interprets it only when read.
     */
    public void setAvailableTripsEnabled(String availableTripsEnabled) {
        this.availableTripsEnabled = availableTripsEnabled;
    }

    public void setCardPayoutFixedFee(Double cardPayoutFixedFee) {
        this.cardPayoutFixedFee = cardPayoutFixedFee;
    }

    public void setCardPayoutPercentageFee(Double cardPayoutPercentageFee) {
        this.cardPayoutPercentageFee = cardPayoutPercentageFee;
    }

    public void setInstantPayoutFee(Double instantPayoutFee) {
        this.instantPayoutFee = instantPayoutFee;
    }

    public void setReferralText(String referralText) {
        this.referralText = referralText;
    }

    /**
     * Takes a boolean, which autoboxes to Boolean in the Object field; getReferralsEnabled later
     * passes that Boolean to StringUtils.toBoolean.
     */
    public void setReferralsEnabled(boolean referralsEnabled) {
        this.referralsEnabled = referralsEnabled;
    }

    public void setRequestPayoutText(String requestPayoutText) {
        this.requestPayoutText = requestPayoutText;
    }

    public void setSupportPhoneNumber(String supportPhoneNumber) {
        this.supportPhoneNumber = supportPhoneNumber;
    }

    @Override
    public String toString() {
        // Shows the flags in their raw stored form, so the output may contain a string or number
        // where the getters would give true or false.
        return "Settings{" + 
                "supportPhoneNumber='" + supportPhoneNumber + '\'' + 
                ", achPayoutFixedFee=" + achPayoutFixedFee + 
                ", achPayoutPercentageFee=" + achPayoutPercentageFee + 
                ", cardPayoutFixedFee=" + cardPayoutFixedFee + 
                ", cardPayoutPercentageFee=" + cardPayoutPercentageFee + 
                ", requestPayoutEnabled=" + requestPayoutEnabled + 
                ", rateRiderEnabled=" + rateRiderEnabled + 
                ", requestPayoutText=" + requestPayoutText + 
                ", referralsEnabled=" + referralsEnabled + 
                ", referralText=" + referralText + 
                ", availableTripsEnabled=" + availableTripsEnabled + 
                ", instantPayoutFee=" + instantPayoutFee + '}';
    }
}

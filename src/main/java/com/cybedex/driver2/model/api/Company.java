/*
 * Holds one company record as Gson maps it from JSON, each field bound to the snake_case key in
 * its @SerializedName, with plain getters and setters and a toString for logs. Nothing is checked
 * or converted on the way in, so any key missing from the JSON simply leaves its field null.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No equals or hashCode is defined, so two Company objects compare by identity, as Object does,
 * even when every field matches.
 */
public class Company {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Integer rather than int, so a missing or null switch_rides stays null; unboxing it into an
     * int throws NullPointerException.
     */
    @SerializedName("switch_rides")
    @Expose
    private Integer switchRides;
    /**
     * A nullable Integer like switchRides, with the same NullPointerException on unboxing when
     * switch_rides style absence leaves it null.
     */
    @SerializedName("vendors_enabled")
    @Expose
    private Integer vendorsEnabled;
    @SerializedName("payout_receiver")
    @Expose
    private String payoutReceiver;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPayoutReceiver() {
        return payoutReceiver;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getSwitchRides() {
        return switchRides;
    }

    public Integer getVendorsEnabled() {
        return vendorsEnabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayoutReceiver(String payoutReceiver) {
        this.payoutReceiver = payoutReceiver;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchRides(Integer switchRides) {
        this.switchRides = switchRides;
    }

    public void setVendorsEnabled(Integer vendorsEnabled) {
        this.vendorsEnabled = vendorsEnabled;
    }

    @Override
    public String toString() {
        // Quotes every string field except id and referenceId, and prints null fields as the word
        // null, so the output is for reading and cannot be parsed back into a Company.
        return "Company{" +
                "id=" + id +
                ", referenceId=" + referenceId +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", logo='" + logo + '\'' +
                ", status='" + status + '\'' +
                ", switchRides=" + switchRides +
                ", vendorsEnabled=" + vendorsEnabled +
                ", payoutReceiver='" + payoutReceiver + '\'' +
                '}';
    }
}

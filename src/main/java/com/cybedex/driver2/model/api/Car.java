/*
 * Maps a car record from JSON by Gson field names: identity (id, plate, VIN), make and model
 * details, seat and feature counts, status, timestamps and the owning company. Apart from
 * accessors and toString, its one rule is equality. Two Car objects are equal when id and plate
 * number match, whatever the other fields hold. id and plateNumber start at "-1" and "", so a car
 * built in code can be compared without those being set.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Car {
    /**
     * Table name constant for cars; nothing in this class reads it.
     */
    public static final String TABLE_NAME = "cars";
    private static final String TAG = "Car";
    @SerializedName("company")
    @Expose
    private Company company;
    /**
     * createdAt and updatedAt stay as the raw strings received and are not parsed here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    /**
     * The "-1" default applies to a car made with the no-argument constructor. Gson keeps it when
     * the key is absent, but an explicit JSON null overwrites it with null.
     */
    @SerializedName("id")
    @Expose
    private String id = "-1";
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("marker")
    @Expose
    private String marker;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("number_display")
    @Expose
    private String numberDisplay;
    /**
     * Boxed Integers: a missing key leaves null, so unboxing without a check throws.
     */
    @SerializedName("online")
    @Expose
    private Integer online;
    @SerializedName("params")
    @Expose
    private String params;
    /**
     * Defaults to the empty string, under the same Gson rules as id; equals reads it together with
     * id.
     */
    @SerializedName("plate_number")
    @Expose
    private String plateNumber = "";
    @SerializedName("premium")
    @Expose
    private Integer premium;
    @SerializedName("reference_id")
    @Expose
    private Integer referenceId;
    /**
     * rideTypes, like params, is held as a plain string; nothing here splits or parses it.
     */
    @SerializedName("ride_types")
    @Expose
    private String rideTypes;
    @SerializedName("seats")
    @Expose
    private Integer seats;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("suv")
    @Expose
    private Integer suv;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * type (a string) and typeId (a number) arrive as separate keys, and nothing here relates one
     * to the other.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("type_id")
    @Expose
    private Integer typeId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("vin_number")
    @Expose
    private String vinNumber;
    @SerializedName("wav")
    @Expose
    private Integer wav;
    /**
     * wavSeats is a count kept apart from seats; neither is checked against the other here.
     */
    @SerializedName("wav_seats")
    @Expose
    private Integer wavSeats;
    @SerializedName("year")
    @Expose
    private Integer year;
    /**
     * Typed Boolean and returned unconverted, unlike ActiveCar.getValid, so it can be null.
     */
    @SerializedName("valid")
    @Expose
    private Boolean valid;
    /**
     * companyId arrives as its own key beside the nested company object, and nothing here keeps
     * the two in step.
     */
    @SerializedName("company_id")
    @Expose
    private Integer companyId;

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a Car, null included, is unequal. Otherwise id and plate decide: a
        // car with id "7" and plate "AB1" equals another "7"/"AB1" even if colour and status
        // differ. Two cars built without setting either field both hold "-1" and "", so they
        // compare equal.
        if(!(obj instanceof Car)) return false;
        Car car = (Car) obj;
        return (car.getId().equals(getId())
                && car.getPlateNumber().equals(getPlateNumber()));
    }

    public String getColor() {
        return color;
    }

    public Company getCompany() {
        return company;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMake() {
        return make;
    }

    public String getMarker() {
        return marker;
    }

    public String getModel() {
        return model;
    }

    public String getNumberDisplay() {
        return numberDisplay;
    }

    public Integer getOnline() {
        return online;
    }

    public String getParams() {
        return params;
    }

    /**
     * Returns "" rather than null for a car whose plate was never set or was absent from the JSON.
     */
    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getPremium() {
        return premium;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public String getRideTypes() {
        return rideTypes;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public Integer getSuv() {
        return suv;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public Integer getWav() {
        return wav;
    }

    public Integer getWavSeats() {
        return wavSeats;
    }

    public Integer getYear() {
        return year;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNumberDisplay(String numberDisplay) {
        this.numberDisplay = numberDisplay;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPremium(Integer premium) {
        this.premium = premium;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public void setRideTypes(String rideTypes) {
        this.rideTypes = rideTypes;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuv(Integer suv) {
        this.suv = suv;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public void setWav(Integer wav) {
        this.wav = wav;
    }

    public void setWavSeats(Integer wavSeats) {
        this.wavSeats = wavSeats;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Lists every field and prints company through its own toString.
     */
    @Override
    public String toString() {
        return "Car{" +
                "id=" + id +
                ", driverId=" + driverId +
                ", title='" + title + '\'' +
                ", make='" + make + '\'' +
                ", year=" + year +
                ", model='" + model + '\'' +
                ", wav=" + wav +
                ", suv=" + suv +
                ", image='" + image + '\'' +
                ", marker='" + marker + '\'' +
                ", vinNumber='" + vinNumber + '\'' +
                ", numberDisplay='" + numberDisplay + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", rideTypes='" + rideTypes + '\'' +
                ", seats=" + seats +
                ", type='" + type + '\'' +
                ", state='" + state + '\'' +
                ", color='" + color + '\'' +
                ", params='" + params + '\'' +
                ", status='" + status + '\'' +
                ", online=" + online +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", referenceId=" + referenceId +
                ", companyId=" + companyId +
                ", wavSeats=" + wavSeats +
                ", premium=" + premium +
                ", typeId=" + typeId +
                ", company=" + company +
                ", valid=" + valid +
                '}';
    }
}

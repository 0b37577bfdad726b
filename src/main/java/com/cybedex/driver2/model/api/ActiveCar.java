/*
 * Maps the JSON for a driver's active car onto fields by their Gson names, with plain getters and
 * setters. The one conversion is valid, which is held untyped and turned into a boolean only when
 * read.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class ActiveCar {
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Integer fields are boxed, so a key missing from the JSON leaves them null; callers that
     * unbox must check first.
     */
    @SerializedName("online")
    @Expose
    private Integer online;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("marker")
    @Expose
    private String marker;
    @SerializedName("plate_number")
    @Expose
    private String plateNumber;
    @SerializedName("seats")
    @Expose
    private Integer seats;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Declared as Object so Gson keeps whatever JSON type arrives (boolean, number or string)
     * rather than failing on a mismatch; getValid normalises it.
     */
    @SerializedName("valid")
    @Expose
    private Object valid;
    @SerializedName("year")
    @Expose
    private Integer year;

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMarker() {
        return marker;
    }

    public Integer getOnline() {
        return online;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Delegates to StringUtils.toBoolean, so what numbers, strings or null turn into depends on
     * that helper's rules.
     */
    public boolean getValid() {
        return StringUtils.toBoolean(valid);
    }

    public Integer getYear() {
        return year;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Puts a Boolean into the Object field; getValid then passes it through StringUtils.toBoolean
     * like any parsed value.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Prints valid as stored, not as getValid would convert it.
     */
    @Override
    public String toString() {
        return "ActiveCar{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", marker='" + marker + '\'' +
                ", year=" + year +
                ", plateNumber='" + plateNumber + '\'' +
                ", seats=" + seats +
                ", color='" + color + '\'' +
                ", online=" + online +
                ", status='" + status + '\'' +
                ", valid=" + valid +
                '}';
    }
}

/*
 * Describes a selectable car type. Gson fills title, descriptions, colour and flat-rate data,
 * while four fields carry no annotations. equals and hashCode use the same five fields, so
 * instances act as keys by content. setColor also turns on colour choice, and
 * getCanUserSelectColor treats a missing colour as choosable. getColors marks which palette entry
 * matches the type's colour.
 */
package com.cybedex.driver2.model.api;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.cybedex.driver2.model.CarColor;

import java.util.List;
import java.util.Objects;

public class CarType {

    /** The fee a flat-rate type gets when the server names none. */
    public static final Double DEFAULT_FLAT_RATE_FEE = 0.0;

    /**
     * flatRate is a primitive that defaults to false, while flatRateFee is a boxed Double that
     * stays null when its key is absent.
     */
    @SerializedName("flat_rate")
    @Expose
    private boolean flatRate;

    @SerializedName("flat_rate_fee")
    @Expose
    private Double flatRateFee;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("identifier_description")
    @Expose
    private String identifierDescription;

    @SerializedName("color")
    @Expose
    private String color;

    /**
     * These four fields have no Gson annotations, so Gson skips them when it excludes unexposed
     * fields and otherwise maps them by their Java names.
     */
    private boolean wav;

    private String plateNumber;

    private String type;

    private boolean canUserSelectColor;

    @Override
    public boolean equals(Object o) {
        // Compares title, descriptions, colour and type with null-safe Objects.equals; flat-rate
        // data, wav, plate number and the colour flag are ignored, so types that differ only in
        // fee are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarType carType = (CarType) o;
        return  Objects.equals(title, carType.title) &&
                Objects.equals(description, carType.description) &&
                Objects.equals(identifierDescription, carType.identifierDescription) &&
                Objects.equals(color, carType.color) &&
                Objects.equals(type, carType.type);
    }

    public boolean getCanUserSelectColor() {
        // True when the flag is set or when color is null or empty, since TextUtils.isEmpty covers
        // both.
        return canUserSelectColor || TextUtils.isEmpty(color);
    }

    public String getColor() {
        return color;
    }

    /**
     * The colours a car of this type can have, the type's own colour marked as the default.
     */
    public List<CarColor> getColors() {
        // Sets isDefaultColor true only on the entry whose colour string equals color exactly;
        // when color is null, none is marked.
        List<CarColor> colors = CarColor.getCarColorList();
        for (CarColor carColor : colors) {
            carColor.isDefaultColor = carColor.getCarColor().equals(color);
        }
        return colors;
    }

    public Double getFlatRateFee() {
        return flatRateFee;
    }

    public boolean isFlatRate() {
        return flatRate;
    }

    public void setFlatRateFee(Double flatRateFee) {
        this.flatRateFee = flatRateFee;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifierDescription() {
        return identifierDescription;
    }
    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean getWav() {
        return wav;
    }

    /**
     * Gives wav as 1 or 0 for callers that need it as a number.
     */
    public int getWavAsInt(){
        return wav ? 1 : 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, identifierDescription, color, type);
    }

    public void setCanUserSelectColor(boolean canUserSelectColor) {
        this.canUserSelectColor = canUserSelectColor;
    }

    public void setColor(String color) {
        this.color = color;
        // Any colour set here, even null, turns on the choice flag. Gson writes fields directly,
        // so a colour read from JSON leaves the flag as it was.
        setCanUserSelectColor(true);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdentifierDescription(String identifierDescription) {
        this.identifierDescription = identifierDescription;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setType(String type) {
        this.type = type;
    }

    public void setWav(boolean wav) {
        this.wav = wav;
    }

    @Override
    public String toString() {
        return "CarType{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", identifierDescription='" + identifierDescription + '\'' +
                ", color='" + color + '\'' +
                ", wav='" + wav +'\'' +
                ", plateNumber='" + plateNumber +'\'' +
                ", type='" + type +'\'' +

                '}';
    }
}

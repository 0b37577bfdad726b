/*
 * Gson fills lat, lng and weight from the JSON keys. Only getters exist, so a point is read-only
 * once parsed.
 */
package com.cybedex.common.model.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.heatmaps.WeightedLatLng;

/**
 * One cell of the demand heatmap: where ride requests came from, weighted by how many.
 */
public class HeatmapPoint {
    @SerializedName("lat")
    @Expose
    private double latitude;
    @SerializedName("lng")
    @Expose
    private double longitude;
    @SerializedName("weight")
    @Expose
    private double weight;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Builds a new WeightedLatLng on every call. If the JSON has no weight, the point keeps the
     * double default of 0.
     */
    public WeightedLatLng getWeightedLatLng() {
        return new WeightedLatLng(new LatLng(latitude, longitude), weight);
    }
}

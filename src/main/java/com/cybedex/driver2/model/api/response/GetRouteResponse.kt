/*
 * Holds a route's distance, duration, driver, waypoints and raw location_states, and turns those
 * states into map points each time locationStatesAsLatLngs is read.
 */
package com.cybedex.driver2.model.api.response

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Driver
import com.cybedex.driver2.model.api.Waypoint

class GetRouteResponse: BaseResponse() {

    @Expose
    @SerializedName("distance")
    var distance: Double? = null
    @Expose
    @SerializedName("duration")
    var duration: Int? = null
    @Expose
    @SerializedName("driver")
    var driver: Driver? = null
    @Expose
    @SerializedName("waypoints")
    var waypoints: List<Waypoint> = mutableListOf()
    @Expose
    @SerializedName("location_states")
    var locationStates: List<List<Double>> = mutableListOf()

    /**
     * Builds a new list on every access, reading index 0 as latitude and index 1 as longitude;
     * shorter entries are skipped and extra values ignored, so [[40.7, -74.0, 90.0], [1.0]] yields
     * the single point (40.7, -74.0).
     */
    val locationStatesAsLatLngs: List<LatLng>
        get() {
            val list: MutableList<LatLng> = ArrayList()
            var location: List<Double>
            for (i in locationStates.indices) {
                location = locationStates[i]
                if (location.size < 2) continue
                list.add(LatLng(location[0], location[1]))
            }
            return list
        }
}

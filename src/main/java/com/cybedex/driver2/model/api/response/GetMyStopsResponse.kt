/*
 * Gson-mapped stops list with directions and the current time as local and UTC strings, built on
 * BaseRidesResponse; getMyStopFromId finds one stop by id.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.driver2.model.api.Directions
import com.cybedex.driver2.model.api.Stop

class GetMyStopsResponse : BaseRidesResponse() {

    @SerializedName("directions")
    @Expose
    var directions: Directions? = null

    @SerializedName("stops")
    @Expose
    var stops: List<Stop> = ArrayList()

    @SerializedName("current_time")
    @Expose
    var currentTime: String? = null

    @SerializedName("current_time_utc")
    @Expose
    var currentTimeUtc: String? = null

    /**
     * Linear scan that returns the first stop whose id equals the given one, or null for a null id
     * or no match; with duplicate ids, the earliest stop in the list wins.
     */
    fun getMyStopFromId(id: String?): Stop? {
        if (id == null) return null
        for (stop in stops) {
            if (stop.id == id) {
                return stop
            }
        }
        return null
    }
}

/*
 * Gson-mapped totals for rides, distance and amount; the fields are non-null primitives that start
 * at zero, so a key missing from the JSON reads as 0 rather than null.
 */
package com.cybedex.driver2.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Stats {

    @SerializedName("total_rides")
    @Expose
    var totalRides: Int = 0
    @SerializedName("total_distance")
    @Expose
    var totalDistance: Double = 0.0
    @SerializedName("total_amount")
    @Expose
    var totalAmount: Double = 0.0

    override fun toString(): String {
        return "Stats{" +
            "totalRides=" + totalRides +
            ", totalDistance=" + totalDistance +
            ", totalAmount=" + totalAmount +
            '}'.toString()
    }
}

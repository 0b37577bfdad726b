/*
 * Gson-mapped list of pending rides on top of BaseRidesResponse; the list starts empty when the
 * key is missing.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.driver2.model.api.PendingRide

class GetNextRidesResponse : BaseRidesResponse() {

    @SerializedName("pending_rides")
    @Expose
    var pendingRides: List<PendingRide> = ArrayList()
}

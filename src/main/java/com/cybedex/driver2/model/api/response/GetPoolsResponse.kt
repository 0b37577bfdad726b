/*
 * Adds a pending_rides list to BaseRidesResponse; the list starts empty, so a missing key leaves
 * an empty list instead of null.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.driver2.model.api.PendingRide

class GetPoolsResponse : BaseRidesResponse() {

    @Expose
    @SerializedName("pending_rides")
    var pendingRides: List<PendingRide> = mutableListOf()
}

/*
 * Gson-mapped list of pending rides with directions and a refresh interval; the list starts empty
 * and directions starts null.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Directions
import com.cybedex.driver2.model.api.PendingRide

class GetActiveRidesResponse : BaseResponse() {

    @SerializedName("pending_rides")
    @Expose
    var pendingRides: List<PendingRide> = ArrayList()

    /**
     * Primitive Int, so it reads 0 when the key is missing.
     */
    @SerializedName("refresh_interval")
    @Expose
    var refreshInterval: Int = 0

    @SerializedName("directions")
    @Expose
    var directions: Directions? = null
}

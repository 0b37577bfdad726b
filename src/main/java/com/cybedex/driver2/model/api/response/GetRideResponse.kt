/*
 * Carries one ride and its location_states, each inner list read as plain numbers; the ride stays
 * null and the states stay empty when their keys are missing.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Ride

class GetRideResponse: BaseResponse() {
    @Expose
    @SerializedName("ride")
    var ride: Ride? = null

    @Expose
    @SerializedName("location_states")
    var locationStates: List<List<Double>> = mutableListOf()
}

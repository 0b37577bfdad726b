/*
 * Gson fills pendingRides from the response's pending_rides array on top of BaseResponse, and it
 * stays null when the key is absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.PendingRide

class GetPendingRidesResponse: BaseResponse() {
    @Expose
    @SerializedName("pending_rides")
    var pendingRides: List<PendingRide>? = null
}

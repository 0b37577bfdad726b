/*
 * Gson-mapped response bundling a pending ride, a notification and options. The JSON key "ride"
 * maps to pendingRide, and each part stays null when its key is absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Notification
import com.cybedex.driver2.model.api.Options
import com.cybedex.driver2.model.api.PendingRide

class CheckRideRequestResponse : BaseResponse() {

    @SerializedName("ride")
    @Expose
    var pendingRide: PendingRide? = null

    @SerializedName("notification")
    @Expose
    var notification: Notification? = null

    @SerializedName("options")
    @Expose
    var options: Options? = null
}

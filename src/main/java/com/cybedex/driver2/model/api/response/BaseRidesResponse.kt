/*
 * Gson model shared by the ride-list replies, adding one field to BaseResponse that subclasses
 * inherit.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

/**
 * Base of the ride lists that the app polls; refresh_interval is the poll period in seconds.
 */
open class BaseRidesResponse : BaseResponse() {
    /**
     * Stays 0 when the reply has no "refresh_interval" key, so callers get 0 rather than null.
     */
    @SerializedName("refresh_interval")
    @Expose
    var refreshInterval: Int = 0
}

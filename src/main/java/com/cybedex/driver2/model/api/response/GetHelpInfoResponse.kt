/*
 * Data class holding help contact details, a phone number and an email, plus a lat/lng position.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * lat and lng are non-null Doubles without defaults, so there is no no-arg constructor; Gson then
 * allocates the instance without running it, leaving missing numbers at 0.0 and skipping the null
 * defaults.
 */
data class GetHelpInfoResponse(@SerializedName("phone")
                               @Expose
                               var phone: String? = null,
                               @SerializedName("email")
                               @Expose
                               var email: String? = null,
                               @SerializedName("lat")
                               @Expose
                               var lat: Double,
                               @SerializedName("lng")
                               @Expose
                               var lng: Double)

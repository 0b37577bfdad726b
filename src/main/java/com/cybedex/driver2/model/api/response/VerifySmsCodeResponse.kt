/*
 * Reads an action string, a token string and a nested user object from the response; Gson builds
 * User from the user key, and any missing key at either level leaves its field null.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class VerifySmsCodeResponse: BaseResponse() {

    @Expose
    @SerializedName("action")
    var action: String? = null
    @Expose
    @SerializedName("token")
    var token: String? = null
    @Expose
    @SerializedName("user")
    var user: User? = null

    /**
     * Every field is nullable, so a partial user object parses without defaults; lat, lon and
     * heading are taken as plain numbers with no range checks here.
     */
    class User {
        @Expose
        @SerializedName("id")
        var id: Int? = null
        @Expose
        @SerializedName("first_name")
        var firstName: String? = null
        @Expose
        @SerializedName("last_name")
        var lastName: String? = null
        @Expose
        @SerializedName("email")
        var email: String? = null
        @Expose
        @SerializedName("total_rides")
        var totalRides: Int? = null
        @Expose
        @SerializedName("rating")
        var rating: Float? = null
        @Expose
        @SerializedName("selfie_thumbnail_url")
        var selfieThumbnailUrl: String? = null
        @Expose
        @SerializedName("fhv_license")
        var fhvLicense: String? = null
        @Expose
        @SerializedName("lat")
        var lat: Double? = null
        @Expose
        @SerializedName("lon")
        var lon: Double? = null
        @Expose
        @SerializedName("heading")
        var heading: Double? = null
    }
}

/*
 * Gson-mapped banner with an id, a content string and a closing flag; all three are nullable, so a
 * missing key stays null rather than false or zero.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class BannerResponse : BaseResponse() {
    @SerializedName("closing")
    @Expose
    var closing: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("content")
    @Expose
    var content: String? = null
}

/*
 * Reads an uploaded image's url and thumbnail_url strings from the response, and each stays null
 * when its key is absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class UploadImageResponse: BaseResponse() {
    @Expose
    @SerializedName("url")
    var url: String? = null
    @Expose
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null
}

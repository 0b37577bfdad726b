/*
 * Reads the rider_signature_url string from the response on top of BaseResponse, and it stays null
 * when absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class UploadSignatureResponse : BaseResponse() {

    @Expose
    @SerializedName("rider_signature_url")
    var riderSignatureUrl: String? = null
}

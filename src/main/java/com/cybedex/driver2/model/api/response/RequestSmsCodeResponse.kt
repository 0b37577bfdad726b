/*
 * Reads a title and a body string from the response on top of BaseResponse; each stays null when
 * its key is absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class RequestSmsCodeResponse: BaseResponse() {

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("body")
    var body: String? = null
}

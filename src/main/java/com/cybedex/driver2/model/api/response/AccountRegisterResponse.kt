/*
 * Gson model of the registration reply: the BaseResponse fields plus a token that stays null when
 * the reply has no "token" key.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class AccountRegisterResponse : BaseResponse() {
    @SerializedName("token")
    @Expose
    var token: String? = null
}

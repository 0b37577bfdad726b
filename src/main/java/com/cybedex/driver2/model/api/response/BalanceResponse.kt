/*
 * Gson model of the balance reply: the BaseResponse fields plus the balance, null when the reply
 * has no "balance" key.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Balance

class BalanceResponse : BaseResponse() {
    @SerializedName("balance")
    @Expose
    var balance: Balance? = null
}

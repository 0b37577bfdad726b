/*
 * Gson model of the reply to adding a bank account: the BaseResponse fields plus the payment
 * method created, null when the reply has no "payment_method" key.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.PaymentMethod

class AddBankResponse : BaseResponse() {
    @SerializedName("payment_method")
    @Expose
    var paymentMethod: PaymentMethod? = null
}

/*
 * Gson model of the reply to deleting a payment method: the BaseResponse fields plus an id, null
 * when the reply has no "id" key.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse

class DeletePaymentMethodResponse : BaseResponse() {
    @SerializedName("id")
    @Expose
    var id: String? = null
}

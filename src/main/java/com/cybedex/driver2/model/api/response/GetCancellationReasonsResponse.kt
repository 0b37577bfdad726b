/*
 * Gson-mapped wrapper for the cancellation_reasons array; the list starts empty, so a response
 * without that key yields no reasons rather than null.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.CancellationReason

class GetCancellationReasonsResponse : BaseResponse() {

    @SerializedName("cancellation_reasons")
    @Expose
    var cancellationReasons: List<CancellationReason> = ArrayList()
}

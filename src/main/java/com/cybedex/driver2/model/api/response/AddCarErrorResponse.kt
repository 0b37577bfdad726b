/*
 * Error body returned when adding a car, carrying an error key and the car sent back with it.
 */
package com.cybedex.driver2.model.api.response

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.ErrorResponse
import com.cybedex.driver2.model.api.Car

class AddCarErrorResponse : ErrorResponse() {

    @SerializedName("error_key")
    @Expose
    var errorKey: String? = null

    @SerializedName("car")
    @Expose
    var car: Car? = null

    /**
     * True only when errorKey equals "car_already_added"; the isEmpty check makes a null or empty
     * key give false.
     */
    val isCarAlreadyAdded: Boolean
        get() = !TextUtils.isEmpty(errorKey) && errorKey == "car_already_added"
}

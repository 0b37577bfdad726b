/*
 * Gson-mapped model with three annotated string fields and an unannotated rideId, all nullable and
 * starting as null; toString quotes each value, so a missing one prints as 'null'.
 */
package com.cybedex.driver2.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignatureType {

    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    var rideId: String? = null

    override fun toString(): String {
        return "SignatureType{" +
                "type='" + type + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", rideId='" + rideId + '\''.toString() +
                '}'.toString()
    }

    object Type {
        const val RIDER = "rider"
        const val DRIVER = "driver"

    }

}

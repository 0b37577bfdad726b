/*
 * Holds one stop of a ride: a type code from Type (PICKUP 0, DROPOFF 1), a time string and an
 * address.
 */
package com.cybedex.driver2.model

class RideStep(
    var type: Int,
    var time: String,
    var address: String
) {

    object Type {
        const val PICKUP = 0
        const val DROPOFF = 1
    }

    override fun toString(): String {
        return "RideStep{" +
                "type=" + type +
                ", time='" + time + '\'' +
                ", address='" + address + '\'' +
                '}'
    }
}

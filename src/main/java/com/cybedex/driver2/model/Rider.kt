/*
 * Plain holder for a rider's first name, phone number and selfie URL, all printed by toString.
 */
package com.cybedex.driver2.model

class Rider(
    var firstName: String,
    var phoneNumber: String,
    var selfieUrl: String
) {
    override fun toString(): String {
        return "Rider{" +
                "firstName='" + firstName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", selfieUrl='" + selfieUrl + '\'' +
                '}'
    }
}

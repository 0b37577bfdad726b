/*
 * Pairs a dialog title and message; favorServerError starts false and is left out of toString.
 */
package com.cybedex.common.model

class CustomResponseError(
    val dialogTitle: String,
    val dialogMessage: String
) {
    var favorServerError = false

    override fun toString(): String {
        return "CustomResponseError{" +
                "mDialogTitle='" + dialogTitle + '\'' +
                ", mDialogMessage='" + dialogMessage + '\'' +
                '}'
    }
}

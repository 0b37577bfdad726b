/*
 * Gson-mapped record of one money movement with amount, net, fee, status and several date strings.
 * Every field is nullable and starts as null, so any key missing from the JSON stays null.
 * Equality and hashing rest on id, amount and status only, and isPending compares status against
 * the Status constants.
 */
package com.cybedex.driver2.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects

class Transaction {

    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("amount")
    @Expose
    var amount: Double? = null
    @SerializedName("reference_id")
    @Expose
    var referenceId: Int? = null
    @SerializedName("net")
    @Expose
    var net: Double? = null
    @SerializedName("fee")
    @Expose
    var fee: Int? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("category")
    @Expose
    var category: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("available_on")
    @Expose
    var availableOn: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("transaction_date")
    @Expose
    var transactionDate: String? = null

    /**
     * Two transactions are equal when id, amount and status match, even if net, fee, dates or
     * other fields differ; javaClass must match exactly, so a subclass instance never equals a
     * base instance.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val data = o as Transaction
        return id == data.id && amount == data.amount && status == data.status
    }

    /**
     * Hashes the same three fields that equals compares, so equal transactions land in the same
     * bucket in hash sets and maps.
     */
    override fun hashCode(): Int {

        return Objects.hash(id, amount, status)
    }

    /**
     * Exact, case-sensitive match with "pending"; a null status gives false.
     */
    val isPending: Boolean
        get() = status == Status.PENDING

    override fun toString(): String {
        return "Data{" +
            "id=" + id +
            ", amount=" + amount +
            ", referenceId=" + referenceId +
            ", net=" + net +
            ", fee=" + fee +
            ", type='" + type + '\''.toString() +
            ", category='" + category + '\''.toString() +
            ", description='" + description + '\''.toString() +
            ", status='" + status + '\''.toString() +
            ", availableOn='" + availableOn + '\''.toString() +
            ", createdAt='" + createdAt + '\''.toString() +
            ", transactionDate='" + transactionDate + '\''.toString() +
            '}'.toString()
    }

    object Status {
        const val PENDING = "pending"
        const val SUCCEEDED = "succeeded"

    }

}

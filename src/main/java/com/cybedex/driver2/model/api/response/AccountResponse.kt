/*
 * Gson-mapped account snapshot for the driver: profile, active car, settings, stats and company,
 * plus lists of documents, cars, payment methods, ratings, announcements, routes and banners. The
 * list fields start empty, while the single objects start null. The two validity flags are kept as
 * raw values typed Any. They become Booleans only when read, through StringUtils.toBoolean, so
 * Gson accepts whatever JSON form the server sends for them at parse time.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.Announcement
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.ActiveCar
import com.cybedex.driver2.model.api.Car
import com.cybedex.driver2.model.api.Company
import com.cybedex.driver2.model.api.Document
import com.cybedex.driver2.model.api.Driver
import com.cybedex.driver2.model.api.PaymentMethod
import com.cybedex.driver2.model.api.Route
import com.cybedex.driver2.model.api.Settings
import com.cybedex.driver2.model.api.Stats
import util.StringUtils
class AccountResponse : BaseResponse() {

    @SerializedName("driver")
    @Expose
    var driver: Driver? = null
    // Raw JSON value; the server may send it in different forms
    @SerializedName("cars_valid")
    @Expose
    private val carsValidValue: Any? = null
    /**
     * Kept raw like cars_valid; read it through getDocumentsValid rather than directly.
     */
    @SerializedName("documents_valid")
    @Expose
    private val documentsValidValue: Any? = null
    @SerializedName("active_car")
    @Expose
    var activeCar: ActiveCar? = null
    @SerializedName("settings")
    @Expose
    var settings: Settings? = null
    @SerializedName("stats")
    @Expose
    var stats: Stats? = null
    @SerializedName("documents")
    @Expose
    var documents: List<Document> = ArrayList()
    @SerializedName("payment_methods")
    @Expose
    var paymentMethods: List<PaymentMethod> = ArrayList()
    @SerializedName("cars")
    @Expose
    var cars: List<Car> = ArrayList()
    @SerializedName("ratings")
    @Expose
    var ratings: List<Any> = ArrayList()
    @SerializedName("announcements")
    @Expose
    var announcements: List<Announcement> = ArrayList()
    @SerializedName("routes")
    @Expose
    var routes: List<Route> = ArrayList()
    @SerializedName("banners")
    @Expose
    var banners: List<Int> = ArrayList()
    @SerializedName("company")
    @Expose
    var company: Company? = null
    @SerializedName("app_version")
    @Expose
    var appVersion: String? = null

    /**
     * Converts the raw cars_valid value again on every call; what null or an unexpected form
     * yields is decided by StringUtils.toBoolean.
     */
    fun getCarsValid(): Boolean {
        return StringUtils.toBoolean(carsValidValue)
    }

    /**
     * Same conversion as getCarsValid, applied to the raw documents_valid value.
     */
    fun getDocumentsValid(): Boolean {
        return StringUtils.toBoolean(documentsValidValue)
    }
}

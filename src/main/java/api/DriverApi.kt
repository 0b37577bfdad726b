/*
 * Declares the driver-side Retrofit endpoints: device registration, location reporting, account
 * and cars, rides and their status, routes, balance and payouts, payment methods, agreements,
 * banners and heatmap. Each method returns an unexecuted Call decoded into BaseResponse or a
 * specific response model. Image uploads send base64 strings as form fields, while most other
 * inputs go in the query string, even on POST requests, so they appear in the request URL rather
 * than a body.
 */
package api

import retrofit2.Call
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.Route
import com.cybedex.driver2.model.api.response.AccountResponse
import com.cybedex.driver2.model.api.response.AddBankResponse
import com.cybedex.driver2.model.api.response.AddCarResponse
import com.cybedex.driver2.model.api.response.BalanceResponse
import com.cybedex.driver2.model.api.response.BannerResponse
import com.cybedex.driver2.model.api.response.CheckRideRequestResponse
import com.cybedex.driver2.model.api.response.DeletePaymentMethodResponse
import com.cybedex.driver2.model.api.response.GetAgreementsResponse
import com.cybedex.driver2.model.api.response.GetCancellationReasonsResponse
import com.cybedex.driver2.model.api.response.GetCarResponse
import com.cybedex.driver2.model.api.response.GetCarTypesResponse
import com.cybedex.driver2.model.api.response.GetHeatmapResponse
import com.cybedex.driver2.model.api.response.GetMyStopsResponse
import com.cybedex.driver2.model.api.response.GetNextRidesResponse
import com.cybedex.driver2.model.api.response.GetPoolsResponse
import com.cybedex.driver2.model.api.response.GetRideResponse
import com.cybedex.driver2.model.api.response.GetRidesResponse
import com.cybedex.driver2.model.api.response.GetRoutesResponse
import com.cybedex.driver2.model.api.response.GetTransactionsResponse
import com.cybedex.driver2.model.api.response.PayoutResponse
import com.cybedex.driver2.model.api.response.RequestRouteResponse
import com.cybedex.driver2.model.api.response.StatsResponse
import com.cybedex.driver2.model.api.response.UpdateDocumentResponse
import com.cybedex.driver2.model.api.response.UploadImageResponse
import com.cybedex.driver2.model.api.response.UploadSignatureResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DriverApi {
    /**
     * All locations travel as one pre-serialized string in a single form field, so the caller
     * decides the format.
     */
    @FormUrlEncoded
    @POST("api/v1/account/locations")
    fun updateLocations(@Field("locations") locations: String): Call<BaseResponse>

    /**
     * The id fills the {id} path segment and is percent-encoded because encoded is left false, so
     * a slash in it cannot add path segments.
     */
    @FormUrlEncoded
    @POST("api/v1/account/documents/{id}")
    fun updateDocument(@Path("id") documentId: String, @Field("image") base64Image: String): Call<UpdateDocumentResponse>

    /**
     * EXIF data goes as its own form field next to the image, so both arrive in one form-encoded
     * POST.
     */
    @FormUrlEncoded
    @POST("api/v1/rides/{id}/selfie")
    fun uploadSelfieForRide(@Path("id") rideId: String, @Field("image") base64Image: String, @Field("exif") exif: String): Call<BaseResponse>

    /**
     * The receipt is decoded into the same response model used for a ride.
     */
    @GET("api/v1/rides/{id}/receipt")
    fun getRideReceipt(@Path("id") rideId: String): Call<GetRideResponse>

    /**
     * Every value is marked encoded = true, so Retrofit inserts it as given; a device name or
     * model containing spaces or & must be encoded by the caller. Booleans are sent as the text
     * true or false.
     */
    @POST("api/v1/account/register-device")
    fun registerDevice(
        @Query(value = "app_version", encoded = true) appVersion: String,
        @Query(value = "name", encoded = true) name: String,
        @Query(value = "token", encoded = true) deviceToken: String,
        @Query(value = "id", encoded = true) id: String,
        @Query(value = "model", encoded = true) model: String,
        @Query(value = "os_version", encoded = true) osVersion: String,
        @Query(value = "platform", encoded = true) platform: String,
        @Query(value = "notifications_enabled", encoded = true) notificationsEnabled: Boolean,
        @Query(value = "gps_enabled", encoded = true) gpsEnabled: Boolean,
        @Query(value = "android_battery_optimization_disabled", encoded = true) isBatteryOptimizationsDisabled: Boolean
    ): Call<BaseResponse>

    /**
     * The Boolean becomes the literal text true or false in the state parameter.
     */
    @POST("api/v1/account/state")
    fun updateAccountState(@Query("state") isActive: Boolean): Call<BaseResponse>

    @GET("api/v1/account")
    fun getAccount(@Query("app_version") appVersion: String): Call<AccountResponse>

    @GET("api/v1/rides/rides/pools")
    fun getPools(): Call<GetPoolsResponse>

    @GET("api/v1/rides/rides/next-rides")
    fun getNextRides(): Call<GetNextRidesResponse>

    /**
     * A null destination_id or amount drops that parameter instead of sending an empty value; a
     * Double such as 25.5 is sent as 25.5.
     */
    @POST("api/v1/account/balance/payout")
    fun payoutBalance(@Query("destination_id") id: String?, @Query("amount") amount: Double?): Call<PayoutResponse>

    @POST("api/v1/account/cars/{id}/active")
    fun activateCar(@Path("id") carId: String): Call<BaseResponse>

    @POST("api/v1/account/cars/{id}/remove")
    fun removeCar(@Path("id") carId: String): Call<BaseResponse>

    @GET("api/v1/account/stats")
    fun getAccountStats(): Call<StatsResponse>

    /**
     * The String argument fills the {id} path segment.
     */
    @GET("api/v1/rides/{id}/cancellation-reasons")
    fun getCancellationReasons(@Path("id") isDriver: String): Call<GetCancellationReasonsResponse>

    /**
     * The page number is sent as plain integer text, and the caller tracks which page to request
     * next; the transactions and routes calls page the same way.
     */
    @GET("api/v1/rides")
    fun getRides(@Query("page") page: Int): Call<GetRidesResponse>

    @GET("api/v1/account/balance/transactions")
    fun getBalanceTransactions(@Query("page") page: Int): Call<GetTransactionsResponse>

    @GET("api/v1/routes")
    fun getRoutes(@Query("page") page: Int): Call<GetRoutesResponse>

    @POST("api/v1/routes/{id}/cancel")
    fun cancelRoute(@Path("id") routeId: String): Call<BaseResponse>

    /**
     * A null isWav omits the wav parameter; otherwise the Int is sent as its decimal text.
     */
    @POST("api/v1/account/cars")
    fun addCar(
        @Query("plate_number") plateNumber: String,
        @Query("color") color: String,
        @Query("state") state: String,
        @Query("wav") isWav: Int?
    ): Call<AddCarResponse>

    /**
     * The ride id goes in the path, while the base64 image and signature_type travel as form
     * fields.
     */
    @FormUrlEncoded
    @POST("api/v1/rides/{id}/signature")
    fun uploadSignature(@Path("id") rideId: String, @Field("image") base64Image: String,
                        @Field("signature_type") type: String): Call<UploadSignatureResponse>

    /**
     * Uses the same update-status path as setRideStatus but also sends a reason.
     */
    @POST("api/v1/rides/{id}/update-status")
    fun updateRideStatus(@Path("id") rideId: String, @Query("reason") reason: String, @Query("status") status: String): Call<BaseResponse>

    @GET("api/v1/account/balance")
    fun getBalance(): Call<BalanceResponse>

    @POST("api/v1/rides/{id}/cancel-request")
    fun requestCancelRide(@Path("id") id: String): Call<BaseResponse>

    @POST("api/v1/account/logout")
    fun logout(): Call<BaseResponse>

    @GET("api/v1/account/cars/types")
    fun getCarTypes(@Query("state") state: String): Call<GetCarTypesResponse>

    /**
     * Both datetimes and the zip code are plain query strings, so their format is whatever the
     * caller builds.
     */
    @POST("api/v1/routes")
    fun requestRoute(@Query("from_datetime") fromDatetime: String,
                     @Query("to_datetime") toDatetime: String,
                     @Query("starting_zip_code") startingZipCode: String): Call<RequestRouteResponse>

    @POST("api/v1/payment_methods/{id}/delete")
    fun deletePaymentMethod(@Path("id") id: String): Call<DeletePaymentMethodResponse>

    /**
     * All agreement ids go in one string; null omits the parameter.
     */
    @POST("api/v1/agreements/confirm")
    fun confirmAgreements(@Query("agreement_ids") agreementIds: String?): Call<BaseResponse>

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null value with
     * IllegalArgumentException, so entries must be non-null.
     */
    @POST("api/v1/account")
    fun updateAccount(@QueryMap params: Map<String, String?>): Call<BaseResponse>

    /**
     * Uses HTTP DELETE, unlike the other account actions here, which use POST.
     */
    @DELETE("api/v1/account/delete")
    fun deleteAccount(): Call<BaseResponse>

    @FormUrlEncoded
    @POST("api/v1/account/selfie")
    fun uploadSelfie(@Field("selfie") base64Selfie: String): Call<UploadImageResponse>

    /**
     * Any null argument drops its parameter from the query string.
     */
    @POST("api/v1/payment_methods/add-bank")
    fun addBankAccount(@Query("name") name: String?,
                       @Query("routing_number") routingNumber: String?,
                       @Query("account_number") accountNumber: String?): Call<AddBankResponse>

    @GET("api/v1/agreements")
    fun getAgreements(): Call<GetAgreementsResponse>

    @GET("api/v1/account/cars/{id}")
    fun getCar(@Path("id") carId: String): Call<GetCarResponse>

    @POST("api/v1/routes/{id}")
    fun updateRoute(@Path("id") routeId: String, @Body route: Route): Call<RequestRouteResponse>

    @GET("api/v1/account/ride-request")
    fun getRideRequest(): Call<CheckRideRequestResponse>

    @GET("api/v1/rides/rides/my-stops")
    fun getMyStops(): Call<GetMyStopsResponse>

    @GET("api/v1/banner/{id}")
    fun getBanner(@Path("id") id: String): Call<BannerResponse>

    @GET("api/v1/heatmap")
    fun getHeatmap(): Call<GetHeatmapResponse>

    @POST("api/v1/rides/{id}/accept")
    fun acceptRide(@Path("id") rideId: String): Call<BaseResponse>

    /**
     * Sends only the status; updateRideStatus is the variant that also carries a reason.
     */
    @POST("api/v1/rides/{id}/update-status")
    fun setRideStatus(@Path("id") rideId: String, @Query("status") status: String): Call<BaseResponse>

    /**
     * A null rating or feedback omits that parameter; a Float such as 4.5 is sent as 4.5.
     */
    @POST("api/v1/rides/{id}/rate")
    fun rateRide(@Path("id") rideId: String, @Query("rating") rating: Float?, @Query("feedback") feedback: String?): Call<BaseResponse>
}

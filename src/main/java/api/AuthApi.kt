/*
 * Declares Retrofit calls for SMS-code verification by phone number, account registration, help
 * info fetched from a caller-given URL, and form-encoded image upload. Each method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package api

import retrofit2.Call
import com.cybedex.driver2.model.api.response.AccountRegisterResponse
import com.cybedex.driver2.model.api.response.GetHelpInfoResponse
import com.cybedex.driver2.model.api.response.RequestSmsCodeResponse
import com.cybedex.driver2.model.api.response.UploadImageResponse
import com.cybedex.driver2.model.api.response.VerifySmsCodeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthApi {
    /**
     * The phone number is marked encoded = true, so Retrofit does not percent-encode it again and
     * any needed encoding is the caller's job.
     */
    @POST("api/v1/auth/verify")
    fun verifySmsCode(@Query(value = "phone_number", encoded = true) phoneNumber: String,
                      @Query("verification_code") verificationCode: String): Call<VerifySmsCodeResponse>

    @POST("api/v1/auth/request")
    fun requestSmsCode(@Query(value = "phone_number", encoded = true) phoneNumber: String, @Query("phone_verification_type") type: String): Call<RequestSmsCodeResponse>

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null map or a null entry value
     * with IllegalArgumentException despite the nullable types.
     */
    @POST("api/v1/auth/register")
    fun registerAccount(@QueryMap(encoded = true) params: Map<String, String?>?): Call<AccountRegisterResponse>

    @GET
    fun getHelpInfo(@Url url: String): Call<GetHelpInfoResponse>

    @FormUrlEncoded
    @POST("api/v1/auth/upload-image")
    fun uploadImage(@Field("image") base64Image: String, @Field("type") type: String): Call<UploadImageResponse>
}

/*
 * Drives the phone login and driver registration flow on top of BaseLoginViewModel, keeping one
 * DriverData in LiveData that all login fragments share. The phone number and SMS code are written
 * into it first, then requestSmsCode and verifySmsCode call AuthApi, and the verify reply either
 * logs the driver in or opens the registration screens. Registration steps advance by posting
 * navigation events, and registerDriver finally flattens the collected DriverData into a form map
 * for registerAccount. Replies arrive through ErrorHandlingCallback subclasses that write back
 * into this model's LiveData.
 */
package login

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.cybedex.common.model.NavigationEvent
import com.cybedex.common.model.api.response.ErrorResponse
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.DriverData
import com.cybedex.driver2.model.api.response.AccountRegisterResponse
import com.cybedex.driver2.model.api.response.GetHelpInfoResponse
import com.cybedex.driver2.model.api.response.RequestSmsCodeResponse
import com.cybedex.driver2.model.api.response.VerifySmsCodeResponse
import com.cybedex.driver2.ui.main.MainActivity

import app.ui.listeners2.BaseLoginViewModel

import api.AuthApi
import api.DriverApi

import component.AppComponent

import retrofit2.Response
import app.network.ErrorHandlingCallback

import registration.RegistrationDriverLicenseFragment
import registration.RegistrationFhvLicenseFragment
import registration.RegistrationPersonalInfoFragment
import registration.RegistrationSelfieFragment

class LoginViewModel : BaseLoginViewModel() {
    /**
     * Filled by HelpInfoCallback, and only when the reply has a body.
     */
    @JvmField
    val helpInfo = MutableLiveData<GetHelpInfoResponse>()

    @JvmField
    var bannerContent = MutableLiveData<String>()

    /**
     * Holds the DriverData instance that the setters and UploadImageCallback change in place; init
     * gives it a starting value.
     */
    @JvmField
    val driverData: MutableLiveData<DriverData>

    /**
     * requestSmsCode and verifySmsCode use safe calls, so they send nothing while this is null.
     */
    @JvmField
    var apiService: AuthApi? = null
    @JvmField
    var sessionManager: DriverApi

    override fun welcomeScreenClass(): Class<*> {
        return WelcomeFragment::class.java
    }

    override fun phoneScreenClass(): Class<*> {
        return PhoneFragment::class.java
    }

    fun verificationScreenClass(): Class<*> {
        return VerifyFragment::class.java
    }

    override fun startScreenClass(): Class<*> {
        return StartFragment::class.java
    }

    override fun mainScreenClass(): Class<*> {
        return MainActivity::class.java
    }

    /**
     * The application component must be an AppComponent; any other type throws
     * ClassCastException here.
     */
    init {

        // initialize api component
        val driverComponent = MyleDriverApplication.instance.component as AppComponent

        // Each provider is read once, so this model keeps the same AuthApi and DriverApi objects
        // for its whole lifetime.
        this.apiService = driverComponent.authApiProvider.get()
        this.sessionManager = driverComponent.driverApiProvider.get()

        // An empty DriverData at start gives the setters and currentPhoneNumber an object to work
        // on before any input.
        val initDriverData = DriverData()
        driverData = MutableLiveData(initDriverData)
    }

    /**
     * Replaces the instance rather than clearing its fields, so observers get a fresh object.
     */
    override fun clearDriverData() {
        driverData.value = DriverData()
    }

    override val currentPhoneNumber: String
        get() {
            // Falls back to an empty string when driverData holds no value.
            var currentPhoneNumber = ""
            val driverData = driverData.value
            if (driverData != null)
                currentPhoneNumber = driverData.phoneNumber
            return currentPhoneNumber
        }

    override fun requestSmsCode(phoneNumber: String, skipNavigation: Boolean, callInstead: Boolean) {
        // The base implementation runs first. The number is then percent-encoded, so
        // "+15551234567" goes out as "%2B15551234567", and callInstead chooses the "call" mode
        // over "sms".
        super.requestSmsCode(phoneNumber, skipNavigation, callInstead)
        "requestSmsVerificationCode: phone=" + phoneNumber

        val callResponse = apiService?.requestSmsCode(Uri.encode(phoneNumber), if (callInstead) "call" else "sms")
        callResponse?.enqueue(object : ErrorHandlingCallback<RequestSmsCodeResponse>(this, true, false, null) {
            override fun onSuccess(response: Response<RequestSmsCodeResponse>?) {
                // With skipNavigation true, a success leaves the current screen in place;
                // otherwise the verification screen slides in with a matching pop animation.
                if (!skipNavigation) {
                    val bundle = Bundle()
                    bundle.putInt("animation", R.anim.fragment_slide_right)
                    bundle.putInt("pop_animation", R.anim.fragment_slide_left)
                    navigation.value = NavigationEvent(verificationScreenClass(), bundle)
                }
            }

            override fun onException(t: Throwable) {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                // A null errorResponse publishes null.
                requestSmsError.value = errorResponse?.body
            }
        })
    }

    override fun verifySmsCode(code: String) {
        "verifySmsCode: code=" + code
        // The code is stored before the request so that registerDriver can later send it as
        // verification_code if the reply asks for registration.
        setSmsCode(code)
        "verifySmsCode: code=" + code

        // Uses whatever number setPhoneNumber stored earlier, or an empty string if driverData has
        // no value.
        val phoneNumber = currentPhoneNumber
        val callResponse = apiService?.verifySmsCode(Uri.encode(phoneNumber), code)
        callResponse?.enqueue(object : ErrorHandlingCallback<VerifySmsCodeResponse>(this, true, false, null) {
            override fun onSuccess(response: Response<VerifySmsCodeResponse>?) {
                val verifyResponse = response?.body()
                if (verifyResponse != null) {
                    "VerifySmsCodeResponse: " + verifyResponse
                }
                // Only the actions "login" and "register" are handled; a missing or different
                // action leaves the screen as it is. The login token is passed on as received.
                if (verifyResponse?.action != null) {
                    val action = verifyResponse.action
                    val token = verifyResponse.token
                    if (action != null) {
                        if (action == "login") {
                            onLoggedIn(token)
                        } else if (action == "register") {
                            navigateToRegistration()
                        }
                    }
                }
            }

            override fun onException(t: Throwable) {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                // Publishes the error body, or null, for the verification screen to show.
                verifySmsError.value = errorResponse?.body
            }
        })
    }

    /**
     * Unlike the step methods below, the bundle sets only the entry animation and no
     * pop_animation.
     */
    fun navigateToRegistration() {
        val clazz = RegistrationPersonalInfoFragment::class.java
        val bundle = android.os.Bundle()
        bundle.putInt("animation", R.anim.fragment_slide_right)
        val navigationEvent = NavigationEvent(clazz, bundle)
        navigation.value = navigationEvent
    }

    /**
     * UploadImageCallback calls this after the SSN image upload; the next two methods continue the
     * chain for the driver license and FHV license images.
     */
    fun openDriverLicenseStep() {
        val bundle = Bundle()
        bundle.putInt("animation", R.anim.fragment_slide_right)
        bundle.putInt("pop_animation", R.anim.fragment_slide_left)
        val navigationEvent = NavigationEvent(RegistrationDriverLicenseFragment::class.java, bundle)
        navigation.value = navigationEvent
    }

    fun openFhvLicenseStep() {
        val bundle = Bundle()
        bundle.putInt("animation", R.anim.fragment_slide_right)
        bundle.putInt("pop_animation", R.anim.fragment_slide_left)
        val navigationEvent = NavigationEvent(RegistrationFhvLicenseFragment::class.java, bundle)
        navigation.value = navigationEvent
    }

    /**
     * Opens the selfie screen as the last step; the selfie upload then calls registerDriver.
     */
    fun openRegistrationComplete() {
        val bundle = Bundle()
        bundle.putInt("animation", R.anim.fragment_slide_right)
        bundle.putInt("pop_animation", R.anim.fragment_slide_left)
        val navigationEvent = NavigationEvent(RegistrationSelfieFragment::class.java, bundle)
        navigation.value = navigationEvent
    }

    fun registerDriver() {
        // collect all necessary data before making network request
        val driverData = driverData.value ?: return

        "registerDriver: driverData=" + driverData

        val api = apiService!!

        // Only non-null fields are added, so an unset field is left out of the request instead of
        // being sent as the text "null".
        val map = HashMap<String, String>()

        if (driverData.addressBuildingNumber != null) {
            map["address_building_number"] = driverData.addressBuildingNumber
        }
        if (driverData.addressStreet != null) {
            map["address_street"] = driverData.addressStreet
        }
        if (driverData.addressCity != null) {
            map["address_city"] = driverData.addressCity
        }
        if (driverData.addressState != null) {
            map["address_state"] = driverData.addressState
        }
        if (driverData.addressZipcode != null) {
            map["address_zipcode"] = driverData.addressZipcode
        }
        if (driverData.driverLicense != null) {
            map["driver_license"] = driverData.driverLicense
        }
        if (driverData.driverLicenseImageUrl != null) {
            map["driver_license_image_url"] = driverData.driverLicenseImageUrl
        }
        if (driverData.email != null) {
            map["email"] = driverData.email
        }
        if (driverData.firstName != null) {
            map["first_name"] = driverData.firstName
        }
        if (driverData.middleName != null) {
            map["middle_name"] = driverData.middleName
        }
        if (driverData.lastName != null) {
            map["last_name"] = driverData.lastName
        }
        if (driverData.dobDay != null) {
            // Birth date parts are converted with toString, so an Int month of 3 is sent as "3",
            // not "03".
            map["legal_entity_dob_day"] = driverData.dobDay.toString()
        }
        if (driverData.dobMonth != null) {
            map["legal_entity_dob_month"] = driverData.dobMonth.toString()
        }
        if (driverData.dobYear != null) {
            map["legal_entity_dob_year"] = driverData.dobYear.toString()
        }
        if (driverData.phoneNumber != null) {
            map["phone_number"] = driverData.phoneNumber
        }
        if (driverData.verificationCode != null) {
            map["verification_code"] = driverData.verificationCode
        }
        if (driverData.referralCode != null) {
            map["referral_code"] = driverData.referralCode
        }
        if (driverData.selfieUrl != null) {
            map["selfie_url"] = driverData.selfieUrl
        }
        if (driverData.selfieUrlThumbnail != null) {
            map["selfie_url_thumbnail"] = driverData.selfieUrlThumbnail
        }
        if (driverData.ssn != null) {
            map["ssn"] = driverData.ssn
        }
        if (driverData.ssnImageUrl != null) {
            map["ssn_image_url"] = driverData.ssnImageUrl
        }
        if (driverData.fhvLicense != null) {
            map["fhv_license"] = driverData.fhvLicense
        }
        if (driverData.fhvLicenseImageUrl != null) {
            map["fhv_license_image_url"] = driverData.fhvLicenseImageUrl
        }

        val callResponse = api.registerAccount(map)
        // The safe call skips the request when registerAccount returns null.
        callResponse?.enqueue(object : ErrorHandlingCallback<AccountRegisterResponse>(this, true, true, null) {
            override fun onSuccess(response: Response<AccountRegisterResponse>?) {
                val accountResponse = response?.body()
                if (accountResponse != null) {
                    "registerDriver: accountResponse=" + accountResponse
                    val token = accountResponse.token
                    "registerDriver: token=" + token
                    // TextUtils.isEmpty treats null as empty, so a null or "" token leaves the
                    // driver where they are and only a real token logs them in.
                    if (!TextUtils.isEmpty(token))
                        onLoggedIn(token)
                }
            }

            override fun onException(t: Throwable) {

            }

            override fun onError(errorResponse: ErrorResponse?) {

            }
        })
    }

    override fun setPhoneNumber(phoneNumber: String) {
        // Changes the current DriverData, or a new one if there is none, then assigns it back.
        // LiveData notifies observers even though the instance is the same, and setValue must run
        // on the main thread.
        val currentDriverData = driverData.value ?: DriverData()
        currentDriverData.phoneNumber = phoneNumber
        driverData.value = currentDriverData

        "setPhone: driverData=" + currentDriverData
    }

    override fun setSmsCode(code: String) {
        // Same pattern as setPhoneNumber, but for the verification code.
        val currentDriverData = driverData.value ?: DriverData()
        currentDriverData.verificationCode = code
        driverData.value = currentDriverData

        "setSmsCode: driverData=" + currentDriverData
    }
}

/*
 * Holds the LiveData that a login activity and its screens communicate through. Visibility and
 * enable flags keep their last value, while SingleLiveEvent fields carry one-shot signals for
 * clicks, back, closing, completion and errors. Subclasses supply the screen classes and the phone
 * and code operations. This class itself only turns start and onLoggedIn into events on the
 * inherited navigation LiveData.
 */
package app.ui.listeners2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.session.SessionManager
import app.ui.screens.MapViewModel
import app.util.SingleLiveEvent
import com.cybedex.common.model.NavigationEvent

/**
 * The login flow's state, shared by LoginActivity and its screens: welcome, start, phone entry,
 * code entry, then the main screen once a token is stored. Screens change through navigation; the
 * bottom bar's continue and the back key arrive as nextClicked and backPressed.
 */
abstract class BaseLoginViewModel : MapViewModel() {
    /** 1 shows the toolbar, 2 the bottom bar, 3 both (see BaseLoginActivity). */
    @JvmField val toolbarVisibility = MutableLiveData<Int>()
    @JvmField val bottomNavBarVisibility = MutableLiveData<Int>()
    @JvmField val continueEnabled = MutableLiveData<Boolean>()
    /**
     * BaseFragment reacts to each nextClicked and backPressed event without reading its Boolean
     * payload.
     */
    @JvmField val nextClicked = SingleLiveEvent<Boolean>()
    @JvmField val backPressed = SingleLiveEvent<Boolean>()
    @JvmField val closeScreen = SingleLiveEvent<Boolean>()
    @JvmField val loginCompleted = SingleLiveEvent<Boolean>()
    /**
     * Error text for a refused SMS request, possibly null; BasePhoneFragment passes it to
     * ErrorObserver.
     */
    @JvmField val requestSmsError = SingleLiveEvent<String?>()
    /**
     * BaseVerifyFragment clears submitting on each value and shows the text on the code view.
     */
    @JvmField val verifySmsError = SingleLiveEvent<String?>()

    /** Set while a typed code is being checked, so continue doesn't send it a second time. */
    var submitting = false

    abstract fun welcomeScreenClass(): Class<*>
    abstract fun startScreenClass(): Class<*>
    abstract fun phoneScreenClass(): Class<*>
    abstract fun mainScreenClass(): Class<*>
    abstract fun clearDriverData()
    abstract val currentPhoneNumber: String
    abstract fun verifySmsCode(code: String)
    abstract fun setPhoneNumber(phoneNumber: String)
    abstract fun setSmsCode(code: String)

    /**
     * The base version only clears submitting, so after a resend or call request the verify
     * screen's continue can submit again; skipNavigation and callInstead are not read here.
     */
    open fun requestSmsCode(phoneNumber: String, skipNavigation: Boolean, callInstead: Boolean) {
        submitting = false
    }

    /** Where leaving the first registration step goes: the flow starts over. */
    fun getRestartDestination(): Class<*> = welcomeScreenClass()

    fun start() {
        // Assigning navigation.value is a LiveData setValue, so start must be called on the main
        // thread.
        navigation.value = NavigationEvent(welcomeScreenClass())
    }

    /** Stores the token and hands over to the main screen ("activity" navigation). */
    fun onLoggedIn(token: String?) {
        // The token is saved before the navigation event is set, so it is already stored when any
        // navigation observer reacts.
        SessionManager.getInstance().saveAccessToken(token)
        val bundle = Bundle()
        bundle.putBoolean("activity", true)
        navigation.value = NavigationEvent(mainScreenClass(), bundle)
    }
}

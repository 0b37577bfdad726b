/*
 * Persists driver settings in the holder's SharedPreferences, storing objects as Gson JSON through
 * PreferenceWriter and decoding them with Gson on read. Getters and setters share fixed keys, and
 * reset rewrites those keys to a cleared form.
 */
package core

import android.content.SharedPreferences
import app.bottomsheet.FloatingMenuView
import com.google.gson.Gson
import com.cybedex.driver2.model.Navigator
import com.cybedex.driver2.model.RideStatus
import com.cybedex.driver2.model.api.PaymentMethod
import playcore.ipc.PreferencesHolder
import unnamed.PreferenceWriter

/**
 * Abstraction layer for storing preferences.
 */
class AppPreferences internal constructor(): PreferencesHolder(2) {

    companion object {
        /**
         * Shared slot for an instance; it stays null until some caller assigns it.
         */
        @JvmField
        var instance: AppPreferences? = null
    }


    /**
     * Clears the rating flag with a synchronous commit, then writes the rest asynchronously. Gson
     * turns null into the text "null", so the account, camera and button keys hold that string
     * rather than being removed.
     */
    fun reset() {
        val editor = (preferences as SharedPreferences).edit()
        editor.putBoolean("has_rated_app", false)
        editor.commit()
        val editor2 = (preferences as SharedPreferences).edit()
        editor2.putLong("rate_app_dialog_last_seen", 0L)
        editor2.apply()

        setMapLayers(null)
        setActiveRideStatus(null)
        setPaymentMethod(null)
        val account = Gson().toJson(null as Any?)
        PreferenceWriter.putString(preferences as SharedPreferences, "account", account)
        setMapNavigator(null)
        val cameraPosition = Gson().toJson(null as Any?)
        PreferenceWriter.putString(preferences as SharedPreferences, "map_camera_position", cameraPosition)
        val buttonPosition = Gson().toJson(null as Any?)
        PreferenceWriter.putString(preferences as SharedPreferences, "floating_button_position", buttonPosition)
    }

    fun getActiveRideStatus(): RideStatus? =
        Gson().fromJson((preferences as SharedPreferences).getString("active_ride_status", ""), RideStatus::class.java)

    fun getFloatingButtonPosition(): FloatingMenuView.Position? =
        Gson().fromJson((preferences as SharedPreferences).getString("floating_button_position", null), FloatingMenuView.Position::class.java)

    /**
     * Falls back to 1 when the key is missing, so after reset removes it this returns 1, never
     * null.
     */
    fun getMapLayers(): Int? = (preferences as SharedPreferences).getInt("map_layers", 1)

    fun getPaymentMethod(): PaymentMethod? =
        Gson().fromJson((preferences as SharedPreferences).getString("payment_method", ""), PaymentMethod::class.java)

    fun setActiveRideStatus(status: RideStatus?) {
        val json = Gson().toJson(status)
        PreferenceWriter.putString(preferences as SharedPreferences, "active_ride_status", json)
    }

    fun setMapLayers(mapLayers: Int?) {
        // Null removes the key instead of storing a value, letting getMapLayers fall back to its
        // default.
        if (mapLayers == null) {
            val editor = (preferences as SharedPreferences).edit()
            editor.remove("map_layers")
            editor.apply()
        } else {
            val editor = (preferences as SharedPreferences).edit()
            editor.putInt("map_layers", mapLayers)
            editor.apply()
        }
    }

    fun setMapNavigator(navigator: Navigator?) {
        // Stores only the navigator's key, not JSON; a null navigator passes null to the writer.
        PreferenceWriter.putString(preferences as SharedPreferences, "map_navigator", navigator?.key)
    }

    fun setPaymentMethod(method: PaymentMethod?) {
        val json = Gson().toJson(method)
        PreferenceWriter.putString(preferences as SharedPreferences, "payment_method", json)
    }
}

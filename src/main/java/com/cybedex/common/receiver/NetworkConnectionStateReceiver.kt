/*
 * On each broadcast, reads the active network from the system connectivity service and reduces it
 * to a code (1 Wi-Fi, 2 mobile, 0 otherwise). It writes that code to ConnectionState.value only
 * when it differs from the stored one.
 */
package com.cybedex.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.cybedex.common.MyleApplication

import connectivity.ConnectionState

class NetworkConnectionStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // Uses the application instance rather than the context passed to onReceive.
        val connectivityManager =
            MyleApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        // 1 = Wi-Fi, 2 = mobile data, 0 = no active network or another network type
        val status: Int = if (activeNetwork != null) {
            when {
                activeNetwork.type == ConnectivityManager.TYPE_WIFI -> 1
                activeNetwork.type == ConnectivityManager.TYPE_MOBILE -> 2
                else -> 0
            }
        } else {
            0
        }

        val logMessage = "onReceive: status=" + status
        val currentState = ConnectionState.value
        // Equal codes are skipped, so repeated broadcasts for the same network do not write again.
        if (currentState != status) {
            ConnectionState.value = status
        }
    }
}

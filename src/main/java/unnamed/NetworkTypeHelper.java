/*
 * Reports the current network type as a short string. On API 23 and above, with
 * ACCESS_NETWORK_STATE granted, it reads the active network's transports and joins their names
 * with "_", so Wi-Fi under a VPN gives "WiFi_VPN". Otherwise it uses the legacy NetworkInfo type.
 * It returns "Offline" when nothing is connected, and "FAILURE" when the service is missing or a
 * call throws.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for network type property
 */
public final class NetworkTypeHelper {

    //region Public Static Methods

    /**
     * Return a String with the current network type
     *
     * @param context Context of the calling activity/service
     * @return The current network type
     */
    @NonNull
    @SuppressLint("MissingPermission")
    public static String currentNetworkType(@NonNull Context context) {
        String networkType;
        NetworkCapabilities capabilities = null;
        NetworkInfo netInfo;
        networkType = "FAILURE";
        try {
            ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager, the initial "FAILURE" is returned.
            if (conman == null)
                return networkType;
            // Without ACCESS_NETWORK_STATE the legacy NetworkInfo lookup below is used
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                Network net = conman.getActiveNetwork();
                if (net != null) {
                    capabilities = conman.getNetworkCapabilities(net);
                    if (capabilities != null) {
                        // Names are added in a fixed order, so the joined string is stable for a
                        // given set of transports. If none of the listed transports is present,
                        // the result is an empty string.
                        List<String> transports = new ArrayList<>();
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            transports.add("Mobile");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            transports.add("WiFi");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                            transports.add("Bluetooth");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            transports.add("Ethernet");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            transports.add("VPN");
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                            transports.add("WiFiAware");
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                            transports.add("LoWPAN");
                        }
                        networkType = TextUtils.join("_", transports);
                        return networkType;
                    }
                }
                // Reached when there is no active network or it has no capabilities; the legacy
                // lookup is not tried in that case.
                networkType = "Offline";
                return networkType;
            }
            netInfo = conman.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnected()) {
                networkType = "Offline";
                return networkType;
            } else if (netInfo.getType() == 0) {
                networkType = "Mobile";
            } else if (netInfo.getType() == 1) {
                networkType = "Wifi";
            } else if (netInfo.getType() == 7) {
                networkType = "Bluetooth";
            } else if (netInfo.getType() == 9) {
                networkType = "Ethernet";
            } else if (netInfo.getType() == 17) {
                networkType = "VPN";
            } else {
                networkType = "Offline";
            }
            return networkType;
        } catch (Exception e) {
            // networkType is only reassigned right before each return, so an exception here always
            // yields "FAILURE".
            return networkType;
        }
    }
    //endregion
}

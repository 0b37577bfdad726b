/*
 * Builds JSON snapshots of the device's network state from Android's connectivity, link, Wi-Fi and
 * traffic-counter APIs, with a JSONObject of options deciding which optional fields are added.
 * getNetworks walks each Network known to ConnectivityManager, getInterfaces walks java.net
 * interfaces, getWifiInfo reads the current Wi-Fi connection, DHCP lease, scan results and saved
 * configurations, and getTrafficStats reads byte counters. proxyToJson and unquote are shared
 * helpers, and getWifiInfo hands saved configurations to wifiConfigsToJson along with its nested
 * confNets options. getNetworks, wifiConfigsToJson, getInterfaces and getWifiInfo wrap their whole
 * body in a catch of Throwable, so a failure midway returns whatever was built up to that point
 * instead of throwing.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extract network information as JSON.
 */

public abstract class NetworkInfoJson {

    /**
     * Returns one JSON object per Network, reading the options prefixLen, dhcpServer,
     * proxy.useRef, trans and caps; a network that yields no keys at all is left out of the array.
     */
    @SuppressLint("MissingPermission")
    public static JSONArray getNetworks(Context context, JSONObject jOptions) {

        JSONArray netList = new JSONArray();

        try {
            // A missing connectivity service gives an empty array rather than an exception.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return netList;
            }

            // Read once before the loop and compared against each network's capabilities further
            // down to decide which entries get the active flag.
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

            Network[] networks = cm.getAllNetworks();
            if (networks.length > 0) {

                for (Network network : networks) {
                    JSONObject nInfo = new JSONObject();

                    LinkProperties lp = cm.getLinkProperties(network);
                    if (lp != null) {
                        // A null interface name leaves no iface key, because org.json's put
                        // removes the key when handed null.
                        nInfo.put("iface", lp.getInterfaceName());

                        List<LinkAddress> addrs = lp.getLinkAddresses();
                        if (!PackageUtils.isEmpty(addrs)) {
                            JSONArray addrArr = new JSONArray();

                            for (LinkAddress la : addrs) {
                                if (la != null) {
                                    InetAddress ia = la.getAddress();
                                    if (ia != null) {
                                        JSONObject ent = new JSONObject();

                                        String addr = ia.getHostAddress();
                                        // getCanonicalHostName may do a reverse lookup and returns
                                        // the plain address text when no name is found, so
                                        // hostname is written only when a distinct name came back.
                                        String host = ia.getCanonicalHostName();
                                        if (!TextUtils.equals(host, addr)) {
                                            ent.put("hostname", host);
                                        }
                                        ent.put("addr", addr);

                                        // optBoolean defaults to false, so prefix lengths appear
                                        // only when the option is explicitly true.
                                        if (jOptions.optBoolean("prefixLen")) {
                                            ent.put("prefixLen", la.getPrefixLength());
                                        }

                                        addrArr.put(ent);
                                    }
                                }
                            }

                            nInfo.put("addrs", addrArr);

                            // The DHCP server address needs API 30 (R) and sits inside the
                            // non-empty address branch, so a network without link addresses never
                            // reports dhcp.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (jOptions.optBoolean("dhcpServer")) {
                                    Inet4Address i4a = lp.getDhcpServerAddress();
                                    if (i4a != null) {
                                        String addr = i4a.getHostAddress();
                                        String host = i4a.getCanonicalHostName();

                                        JSONObject jDhcp = new JSONObject();

                                        if (!TextUtils.equals(host, addr)) {
                                            jDhcp.put("hostname", host);
                                        }
                                        jDhcp.put("addr", addr);

                                        nInfo.put("dhcp", jDhcp);
                                    }
                                }
                            }
                        }

                        // The link's own HTTP proxy wins; the reflective lookup is tried only when
                        // the link has none and the options hold proxy.useRef set to true.
                        ProxyInfo proxyInfo = lp.getHttpProxy();
                        if (proxyInfo != null) {
                            nInfo.put("proxy", proxyToJson(proxyInfo));
                        } else {
                            JSONObject jProxy = jOptions.optJSONObject("proxy");
                            if (jProxy != null && jProxy.optBoolean("useRef")) {
                                try {
                                    // Any failure finding or invoking getProxyForNetwork is
                                    // swallowed, and a result that is not a ProxyInfo is ignored,
                                    // leaving no proxy key in both cases.
                                    Method method = ConnectivityManager.class.getMethod("getProxyForNetwork", android.net.Network.class);

                                    Object result = method.invoke(cm, network);
                                    if (result instanceof ProxyInfo) {
                                        nInfo.put("proxy", proxyToJson((ProxyInfo) result));
                                    }
                                } catch (Throwable ignore) {
                                    // ignore
                                }
                            }
                        }

                        // Each DNS server gets its own key numbered by list position, so a list of
                        // [a, null, c] yields dns1 and dns3 with no dns2.
                        List<InetAddress> dns = lp.getDnsServers();
                        if (!PackageUtils.isEmpty(dns)) {
                            int size = dns.size();
                            for (int i = 0; i < size; i++) {
                                InetAddress dnsInfo = dns.get(i);
                                if (dnsInfo != null) {
                                    JSONObject jDns = new JSONObject();

                                    String addr = dnsInfo.getHostAddress();
                                    String host = dnsInfo.getCanonicalHostName();

                                    if (!TextUtils.equals(host, addr)) {
                                        jDns.put("hostname", host);
                                    }
                                    jDns.put("addr", addr);

                                    int dnsNo = i + 1;
                                    nInfo.put(String.format(Locale.ENGLISH, "dns%d", dnsNo), jDns);
                                }
                            }
                        }

                        // Private DNS fields need API 28 (P), and each key is written only when
                        // the flag is true or the name is non-empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (lp.isPrivateDnsActive()) {
                                nInfo.put("privateDnsActive", true);
                            }

                            String privateDnsServerName = lp.getPrivateDnsServerName();
                            if (!TextUtils.isEmpty(privateDnsServerName)) {
                                nInfo.put("privateDnsName", privateDnsServerName);
                            }
                        }

                        String dnsDomains = lp.getDomains();
                        if (!TextUtils.isEmpty(dnsDomains)) {
                            nInfo.put("domains", dnsDomains);
                        }
                    }

                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    if (nc != null) {

                        // The trans option lists transport ids to test; the output keeps only
                        // those this network has, in request order, and entries that are not
                        // integers read as -1 and are skipped, so asking for cellular and Wi-Fi on
                        // a Wi-Fi network gives just the Wi-Fi id.
                        JSONArray jTrans = jOptions.optJSONArray("trans");
                        if (jTrans != null) {
                            JSONArray trans = new JSONArray();

                            for (int i = 0; i < jTrans.length(); i++) {
                                int trans_id = jTrans.optInt(i, -1);
                                if (trans_id != -1 && nc.hasTransport(trans_id)) {
                                    trans.put(trans_id);
                                }
                            }

                            nInfo.put("trans", trans);
                        }

                        JSONArray jCaps = jOptions.optJSONArray("caps");
                        if (jCaps != null) {
                            JSONArray caps = new JSONArray();

                            // Tri-state: -1 when NOT_METERED was not requested, 0 when the network
                            // has it, 1 when it lacks it; e.g. requesting NOT_METERED on a network
                            // without it sets 1, which is written below as metered true.
                            int ncm = -1;
                            for (int i = 0; i < jCaps.length(); i++) {
                                int cap_id = jCaps.optInt(i, -1);
                                if (NetworkCapabilities.NET_CAPABILITY_NOT_METERED == cap_id) {
                                    ncm = nc.hasCapability(cap_id) ? 0 : 1;
                                }

                                if (cap_id != -1 && nc.hasCapability(cap_id)) {
                                    caps.put(cap_id);
                                }
                            }

                            nInfo.put("caps", caps);

                            if (ncm != -1) {
                                nInfo.put("metered", 1 == ncm);
                            }
                        }
                    }

                    // A network carrying the VPN transport counts as active only when the active
                    // type is TYPE_VPN; any other network counts when the legacy type and a
                    // transport agree, such as TYPE_WIFI with TRANSPORT_WIFI, so two Wi-Fi
                    // networks could both be flagged.
                    Boolean active = null;
                    if (nc != null && activeNetworkInfo != null) {
                        int type = activeNetworkInfo.getType();

                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            active = ConnectivityManager.TYPE_VPN == type;
                        } else {
                            active = (ConnectivityManager.TYPE_MOBILE == type && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                                    || (ConnectivityManager.TYPE_WIFI == type && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                                    || (ConnectivityManager.TYPE_ETHERNET == type && nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                    || (ConnectivityManager.TYPE_BLUETOOTH == type && nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
                        }
                    }

                    // Only a true result is written; false and undetermined both leave the key
                    // out.
                    if (active != null && active) {
                        nInfo.put("active", true);
                    }

                    if (nInfo.length() > 0) {
                        netList.put(nInfo);
                    }
                }
            }

        } catch (Throwable ignore) {
            // ignore
        }

        return netList;
    }

    /**
     * Strips one pair of surrounding double quotes, so a stored SSID of "\"Home\"" becomes Home,
     * while a value without both quotes is returned unchanged.
     */
    public static String unquote(String val) {
        if (val.startsWith("\"") && val.endsWith("\"")) {
            return val.substring(1, val.length() - 1);
        }
        return val;
    }

    /**
     * Builds one object per saved configuration in list order; unlike getNetworks, useRef here
     * defaults to true, and an exception anywhere stops the loop and returns the entries already
     * built.
     */
    @SuppressLint("MissingPermission")
    public static JSONArray wifiConfigsToJson(List<WifiConfiguration> list, JSONObject jOptions) {
        JSONArray cfgArr = new JSONArray();

        try {
            for (WifiConfiguration cfg : list) {
                JSONObject cfgInfo = new JSONObject();
                cfgInfo.put("ssid", unquote(cfg.SSID));

                if (cfg.hiddenSSID) {
                    cfgInfo.put("hidden", true);
                }

                int api = Build.VERSION.SDK_INT;

                // True only when an enterprise config exists and its EAP method is something other
                // than -1.
                cfgInfo.put("enterprise", cfg.enterpriseConfig != null && cfg.enterpriseConfig.getEapMethod() != -1);

                // Per-configuration HTTP proxy is read only on API 26 (O) and later.
                if (api >= Build.VERSION_CODES.O) {
                    ProxyInfo proxyInfo = cfg.getHttpProxy();

                    if (proxyInfo != null) {
                        cfgInfo.put("proxy", proxyToJson(proxyInfo));
                    }
                }

                // allowedKeyManagement is a bit set indexed in step with KeyMgmt.strings, so each
                // set bit adds the name at the same index, e.g. the WPA_PSK bit adds "WPA_PSK".
                JSONArray sec = new JSONArray();
                for (int i = 0; i < WifiConfiguration.KeyMgmt.strings.length; i++) {
                    if (cfg.allowedKeyManagement.get(i)) {
                        sec.put(WifiConfiguration.KeyMgmt.strings[i]);
                    }
                }
                cfgInfo.put("security", sec);

                // Each field is read by name through reflection in its own try, so a missing or
                // inaccessible field drops only that key; creator and modifier are also dropped
                // when empty, the literal "null", or the system uid value.
                if (jOptions.optBoolean("useRef", true)) {
                    try {
                        String val = (String) WifiConfiguration.class.getField("creatorName").get(cfg);
                        if (!TextUtils.isEmpty(val)) {
                            if (!"android.uid.system:1000".equals(val) && !"null".equals(val)) {
                                cfgInfo.put("creator", val);
                            }
                        }
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        String val = (String) WifiConfiguration.class.getField("lastUpdateName").get(cfg);
                        if (!TextUtils.isEmpty(val)) {
                            if (!"android.uid.system:1000".equals(val) && !"null".equals(val)) {
                                cfgInfo.put("modifier", val);
                            }
                        }
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        boolean val = (boolean) WifiConfiguration.class.getField("trusted").getBoolean(cfg);
                        cfgInfo.put("trusted", val);
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        boolean val = (boolean) WifiConfiguration.class.getField("validatedInternetAccess").getBoolean(cfg);
                        cfgInfo.put("validated", val);
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        String val = (String) WifiConfiguration.class.getField("dhcpServer").get(cfg);
                        if (!TextUtils.isEmpty(val)) {
                            cfgInfo.put("dhcpServer", val);
                        }
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        int val = (int) WifiConfiguration.class.getField("numAssociation").getInt(cfg);
                        cfgInfo.put("assocs", val);
                    } catch (Throwable ignore) {
                        // ignore
                    }

                    try {
                        boolean val = (boolean) WifiConfiguration.class.getField("meteredHint").getBoolean(cfg);
                        cfgInfo.put("metered", val);
                    } catch (Throwable ignore) {
                        // ignore
                    }
                }

                cfgArr.put(cfgInfo);
            }

        } catch (Throwable ignore) {
            // ignore
        }

        return cfgArr;
    }

    // Mobile and total TX/RX byte counters - data transfer stats
    public static JSONObject getTrafficStats() {
        JSONObject trafficStats = new JSONObject();

        // The four counters are written as returned, so a device without support passes through
        // TrafficStats.UNSUPPORTED (-1) unchanged.
        long mobileTx = android.net.TrafficStats.getMobileTxBytes();
        long mobileRx = android.net.TrafficStats.getMobileRxBytes();
        long txBytes = TrafficStats.getTotalTxBytes();
        long rxBytes = TrafficStats.getTotalRxBytes();

        try {
            trafficStats.put("mobileTx", mobileTx);
            trafficStats.put("mobileRx", mobileRx);
            trafficStats.put("totalTx", txBytes);
            trafficStats.put("totalRx", rxBytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return trafficStats;
    }

    /**
     * Host and port are always written; the exclusion list keeps only non-empty entries and is
     * omitted when none remain, so ["", "*.local"] gives ["*.local"] and ["", ""] gives no key.
     * JSONException goes to the caller, whose own catch handles it.
     */
    public static JSONObject proxyToJson(ProxyInfo proxyInfo) throws JSONException {
        JSONObject jProxy = new JSONObject();

        jProxy.put("host", proxyInfo.getHost());
        jProxy.put("port", proxyInfo.getPort());

        String[] excls = proxyInfo.getExclusionList();
        if (excls != null && excls.length > 0) {
            JSONArray jex = new JSONArray();

            int len = excls.length;
            for (int i = 0; i < len; i++) {
                String excl = excls[i];
                if (!TextUtils.isEmpty(excl)) {
                    jex.put(excl);
                }
            }

            if (jex.length() > 0) {
                jProxy.put("exclusionList", jex);
            }
        }

        return jProxy;
    }

    /**
     * Returns an object keyed by interface display name; interfaces with no addresses, or with
     * only loopback addresses, are left out.
     */
    public static JSONObject getInterfaces(JSONObject jOptions) {

        JSONObject ifaceInfo = new JSONObject();

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces.hasMoreElements()) {
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();

                    List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                    if (PackageUtils.isEmpty(interfaceAddresses)) {
                        continue;
                    }

                    JSONObject iface = new JSONObject();

                    String displayName = networkInterface.getDisplayName();
                    // Without a display name the key is the number of interfaces already stored,
                    // e.g. "2" after two have been added.
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = String.valueOf(ifaceInfo.length());
                    }

                    JSONArray addrs = new JSONArray();

                    for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                        InetAddress ia = interfaceAddress.getAddress();
                        if (ia != null && !ia.isLoopbackAddress()) {
                            JSONObject ent = new JSONObject();

                            String addr = ia.getHostAddress();
                            String host = ia.getCanonicalHostName();

                            if (!TextUtils.equals(host, addr)) {
                                ent.put("hostname", host);
                            }

                            if (ia instanceof Inet6Address) {
                                // Strips the IPv6 scope suffix, so "fe80::1%wlan0" becomes
                                // "fe80::1"; a null address gives sc 0 and skips the substring.
                                int sc = addr != null ? addr.indexOf("%") : 0;
                                if (sc > 0) {
                                    addr = addr.substring(0, sc);
                                }
                            }

                            ent.put("addr", addr);

                            if (jOptions.optBoolean("prefixLen")) {
                                ent.put("prefixLen", interfaceAddress.getNetworkPrefixLength());
                            }

                            addrs.put(ent);
                        }
                    }

                    if (addrs.length() > 0) {
                        iface.put("addrs", addrs);
                        ifaceInfo.put(displayName, iface);
                    }

                }
            }
        } catch (Throwable ignore) {
            // ignore
        }

        return ifaceInfo;
    }

    @SuppressLint("MissingPermission")
    public static JSONObject getWifiInfo(Context context, JSONObject jOptions) {
        JSONObject wifiInfo = new JSONObject();

        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return wifiInfo;
            }

            // The placeholder "<unknown ssid>" and an empty SSID are both treated as no SSID.
            WifiInfo info = wm.getConnectionInfo();

            String ssid = info.getSSID();
            if (!"<unknown ssid>".equals(ssid) && !TextUtils.isEmpty(ssid)) {
                wifiInfo.put("ssid", unquote(ssid));
            }

            int ipAddr = info.getIpAddress();
            // An integer address of 0 means no IPv4 address is assigned, so the key is left out.
            if (ipAddr != 0) {
                wifiInfo.put("ipAddr", PackageUtils.intToIp(ipAddr));
            }

            if (jOptions.optBoolean("frequency")) {
                int frequency = info.getFrequency();
                if (frequency > 0) {
                    // Written as text with its unit, e.g. a frequency of 5180 becomes "5180MHz".
                    wifiInfo.put("freq", new StringBuilder().append(frequency).append("MHz").toString());
                }
            }

            if (jOptions.optBoolean("linkSpeed")) {
                int linkSpeed = info.getLinkSpeed();
                if (linkSpeed > 0) {
                    wifiInfo.put("linkSpeed", new StringBuilder().append(linkSpeed).append("Mbps").toString());
                }
            }

            if (jOptions.optBoolean("signalLevel")) {
                int rssi = info.getRssi();
                // Readings at or below -127 are skipped; calculateSignalLevel with 100 levels
                // scales the rest into 0 through 99.
                if (rssi > -127) {
                    wifiInfo.put("signalLevel", WifiManager.calculateSignalLevel(rssi, 100));
                }
            }

            JSONObject jDhcpInfo = null;
            // DHCP details are on by default, unlike the other Wi-Fi options, and each address
            // field is turned into text by PackageUtils.intToIp.
            if (jOptions.optBoolean("dhcpInfo", true)) {
                DhcpInfo dhcpInfo = wm.getDhcpInfo();

                jDhcpInfo = new JSONObject();
                jDhcpInfo.put("ipAddr", PackageUtils.intToIp(dhcpInfo.ipAddress));
                jDhcpInfo.put("gw", PackageUtils.intToIp(dhcpInfo.gateway));
                jDhcpInfo.put("nm", PackageUtils.intToIp(dhcpInfo.netmask));
                jDhcpInfo.put("dns1", PackageUtils.intToIp(dhcpInfo.dns1));
                jDhcpInfo.put("dns2", PackageUtils.intToIp(dhcpInfo.dns2));
                jDhcpInfo.put("dhcpAddr", PackageUtils.intToIp(dhcpInfo.serverAddress));
                jDhcpInfo.put("leaseDur", dhcpInfo.leaseDuration);
                wifiInfo.put("dhcp", jDhcpInfo);
            }

            if (jOptions.optBoolean("scanResults")) {
                boolean gLoc = false;

                int api = Build.VERSION.SDK_INT;
                // Location grants checked: none below M, coarse or fine through P, fine from Q
                // on. ACCESS_WIFI_STATE is also required at every level.
                if (api < Build.VERSION_CODES.M || (api <= Build.VERSION_CODES.P && (DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                ) || (api >= Build.VERSION_CODES.Q && DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    gLoc = true;
                }

                // Without both the location and Wi-Fi state grants the scanResults key is absent
                // rather than an empty array.
                if (gLoc && DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                    List<ScanResult> scanResults = wm.getScanResults();

                    JSONArray scans = new JSONArray();
                    for (ScanResult scanResult : scanResults) {
                        JSONObject entry = new JSONObject();
                        entry.put("ssid", scanResult.SSID);

                        if (jOptions.optBoolean("frequency")) {
                            entry.put("freq", scanResult.frequency);
                        }

                        entry.put("caps", scanResult.capabilities);

                        if (api >= Build.VERSION_CODES.M) {
                            if (jOptions.optBoolean("channelWidth")) {
                                // ScanResult.channelWidth is used as an index into these names, so
                                // a width value of 2 maps to "80MHz".
                                String[] channels = new String[]{"20MHz", "40MHz", "80MHz", "160MHz", "80+80MHz"};
                                entry.put("channelWidth", channels[scanResult.channelWidth]);
                            }
                        }

                        if (api >= Build.VERSION_CODES.M) {
                            CharSequence venueName = scanResult.venueName;
                            if (!TextUtils.isEmpty(venueName)) {
                                entry.put("venueName", venueName);
                            }
                        }

                        // Uses the same 100-level scale as the connection's signalLevel, applied
                        // to each scan entry's level.
                        if (jOptions.optBoolean("signalLevel")) {
                            entry.put("signalLevel", WifiManager.calculateSignalLevel(scanResult.level, 100));
                        }

                        scans.put(entry);
                    }

                    wifiInfo.put("scanResults", scans);
                }
            }

            // The presence of a confNets object turns this on, and that object becomes the options
            // for wifiConfigsToJson, so confNets.useRef controls the reflective fields; an empty
            // list or empty result leaves the key out.
            JSONObject jConfNets = jOptions.optJSONObject("confNets");
            if (jConfNets != null) {
                List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
                if (!PackageUtils.isEmpty(configuredNetworks)) {
                    JSONArray confs = wifiConfigsToJson(configuredNetworks, jConfNets);
                    if (confs.length() > 0) {
                        wifiInfo.put("confNets", confs);
                    }
                }
            }

        } catch (Throwable ignore) {
            // ignore
        }

        return wifiInfo;
    }
}

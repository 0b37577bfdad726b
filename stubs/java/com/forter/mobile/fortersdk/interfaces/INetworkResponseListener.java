/* Stand-in for the fraud-check SDK's response listener interface (not served). */
package com.forter.mobile.fortersdk.interfaces;

import unnamed.HttpResponse;
import unnamed.NetworkRequest;

public interface INetworkResponseListener {
    void onResponse(NetworkRequest request, HttpResponse response);
}

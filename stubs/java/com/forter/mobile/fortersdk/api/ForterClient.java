/*
 * Stand-in for the fraud-check SDK's client (com.forter.mobile.fortersdk, not served; its service
 * is outside): the SDK copy in unnamed/ reads its configuration and hands it events and errors.
 * Nothing in the app starts the SDK. This keeps the configuration and the events on the device
 * and sends nothing anywhere.
 */
package com.forter.mobile.fortersdk.api;

import android.util.Log;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.SdkConfig;

public final class ForterClient {
    private static final ForterClient INSTANCE = new ForterClient();

    private final ForterSDKConfiguration configuration = new ForterSDKConfiguration();
    private final SdkConfig rtConfiguration = new SdkConfig();
    private final Queue<IForterEvent> networkQueue = new ConcurrentLinkedQueue<>();

    public static ForterClient getInstance() {
        return INSTANCE;
    }

    public ForterSDKConfiguration getCurrentConfiguration() {
        return configuration;
    }

    public SdkConfig getCurrentRTConfiguration() {
        return rtConfiguration;
    }

    /** Valid once a site id is configured. */
    public boolean hasValidState() {
        return configuration.getSiteId() != null;
    }

    public int getNetworkQueueSize() {
        return networkQueue.size();
    }

    public void sendEventToNetwork(IForterEvent event) {
        networkQueue.add(event);
    }

    public void sendError(String message) {
        sendError(message, null);
    }

    public void sendError(String message, String data) {
        Log.w("ForterClient", data == null ? message : message + ": " + data);
    }
}

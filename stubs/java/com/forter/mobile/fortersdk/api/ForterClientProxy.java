/*
 * Stand-in for the fraud-check SDK's error-reporting proxy (not served): hands errors to the
 * ForterClient stand-in.
 */
package com.forter.mobile.fortersdk.api;

public final class ForterClientProxy {
    private static final ForterClientProxy INSTANCE = new ForterClientProxy();

    public static ForterClientProxy getInstance() {
        return INSTANCE;
    }

    public void sendError(String message) {
        ForterClient.getInstance().sendError(message);
    }

    public void sendError(String message, String data) {
        ForterClient.getInstance().sendError(message, data);
    }
}

/*
 * Stand-in for the fraud-check SDK's configuration (not served): the values that the SDK copy in
 * unnamed/ reads, kept in its ConfigValues by SdkConfigKey. A value never set reads as absent
 * (null, false, or -1).
 */
package com.forter.mobile.fortersdk.models;

import unnamed.ConfigValues;
import unnamed.SdkConfigKey;

public class ForterSDKConfiguration {
    private final ConfigValues values;

    public ForterSDKConfiguration() {
        values = new ConfigValues();
    }

    public ForterSDKConfiguration(ForterSDKConfiguration other) {
        values = new ConfigValues(other.values);
    }

    public void setConfigurationValue(SdkConfigKey key, String value) {
        values.values.put(key, value);
    }

    public float getNetworkTimeoutBackoffMultiplier() {
        String value = values.values.get(SdkConfigKey.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER);
        return value != null ? Float.parseFloat(value) : -1f;
    }

    public int getNetworkInitialSocketTimeout() {
        return values.getInt(SdkConfigKey.NETWORK_INITIAL_SOCKET_TIMEOUT);
    }

    public int getNetworkMaxRetries() {
        return values.getInt(SdkConfigKey.NETWORK_MAX_RETRIES);
    }

    public int getBufferMaxEvents() {
        return values.getInt(SdkConfigKey.BUFFER_MAX_EVENTS);
    }

    public int getEventMaxAgeSeconds() {
        return values.getInt(SdkConfigKey.EVENT_MAX_AGE_SECONDS);
    }

    public int getMaxEventSize() {
        return values.getInt(SdkConfigKey.MAX_EVENT_SIZE);
    }

    public int getEventCacheForSeconds() {
        return values.getInt(SdkConfigKey.EVENT_CACHE_FOR_SECONDS);
    }

    public int getNetworkExecutorThreadPoolSize() {
        return values.getInt(SdkConfigKey.NETWORK_EXECUTOR_THREAD_POOL_SIZE);
    }

    public String getDefaultUserAgent() {
        return values.values.get(SdkConfigKey.DEFAULT_USER_AGENT);
    }

    public String getSiteId() {
        return values.values.get(SdkConfigKey.SITE_ID);
    }

    public String getMobileUid() {
        return values.values.get(SdkConfigKey.MOBILE_UID);
    }

    public String getCurrentAccountId() {
        return values.values.get(SdkConfigKey.CURRENT_ACCOUNT_ID);
    }

    public boolean isInternetAvailable() {
        return values.getBoolean(SdkConfigKey.INTERNET_AVAILABLE);
    }

    public boolean shouldCacheEvents() {
        return values.getBoolean(SdkConfigKey.CACHE_EVENTS);
    }

    public boolean shouldCompressEvents() {
        return values.getBoolean(SdkConfigKey.COMPRESS_EVENTS);
    }

    public boolean shouldForceGETRequests() {
        return values.getBoolean(SdkConfigKey.FORCE_GET_REQUESTS);
    }

    public boolean shouldReduceBackgroundNetworking() {
        return values.getBoolean(SdkConfigKey.REDUCE_BACKGROUND_NETWORKING);
    }

    public boolean isGZIPEnabled() {
        return values.getBoolean(SdkConfigKey.GZIP_ENABLED);
    }
}

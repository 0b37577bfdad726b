/*
 * Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): the configuration keys
 * that ForterSDKConfiguration's getters read and remote overrides name.
 */
package unnamed;

public enum SdkConfigKey {
    NETWORK_TIMEOUT_BACKOFF_MULTIPLIER,
    NETWORK_INITIAL_SOCKET_TIMEOUT,
    NETWORK_MAX_RETRIES,
    BUFFER_MAX_EVENTS,
    EVENT_MAX_AGE_SECONDS,
    MAX_EVENT_SIZE,
    EVENT_CACHE_FOR_SECONDS,
    NETWORK_EXECUTOR_THREAD_POOL_SIZE,
    DEFAULT_USER_AGENT,
    SITE_ID,
    MOBILE_UID,
    CURRENT_ACCOUNT_ID,
    INTERNET_AVAILABLE,
    CACHE_EVENTS,
    COMPRESS_EVENTS,
    FORCE_GET_REQUESTS,
    REDUCE_BACKGROUND_NETWORKING,
    GZIP_ENABLED
}

/*
 * Suppresses repeated cacheable events. A static map keeps, per event key, the last cacheable JSON
 * payload and an expiry time, and isDuplicate reports true only when a non-expired entry holds an
 * identical payload. Every miss, expiry or changed payload rewrites the entry through putInCache,
 * so the entry's lifetime restarts from the latest distinct event.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventCache {
    public static final HashMap<String, CacheEntry> cache = new HashMap<>();

    public static synchronized boolean isDuplicate(IForterCacheableEvent cacheableEvent) {
        if (cacheableEvent == null) {
            return false;
        }
        try {
            boolean isInCache = false;

            String cacheableKey = cacheableEvent.getEventType();

            // Network events are cached separately per network type
            switch (cacheableKey) {
                // Network events append the currentNetworkType value to the key, so two different
                // network types are tracked as separate entries; a missing field appends nothing.
                case "app/network":
                case "app/network2":
                    JSONObject dataJSON = cacheableEvent.getEventDataJSON();
                    String cache_id = dataJSON.optString("currentNetworkType", "");
                    cacheableKey += cache_id;
                    break;
            }

            if (cache.containsKey(cacheableKey)) {
                CacheEntry cachedEvent = cache.get(cacheableKey);

                // An expired entry is replaced without comparing payloads, so an identical event
                // after expiry is not treated as a duplicate.
                if (cachedEvent != null &&
                        cachedEvent.expiresAt < System.currentTimeMillis()) {
                    putInCache(cacheableEvent, cacheableKey);
                    return false;
                }
                if(cachedEvent != null) {
                    String eventString = cacheableEvent.toCacheableJSON().toString();
                    isInCache = cachedEvent.payload != null && cachedEvent.payload.equals(eventString);
                }

                if (!isInCache) {
                    putInCache(cacheableEvent, cacheableKey);
                    cacheableEvent.toCacheableJSON().toString();
                }
                return isInCache;
            }

            putInCache(cacheableEvent, cacheableKey);
            cacheableEvent.getEventType();
            return false;
        } catch (Exception ex){
            // Any failure, including a null data JSON for a network event, counts as not a
            // duplicate, so the event is never dropped as one.
            return false;
        }
    }

    public static boolean putInCache(IForterCacheableEvent cacheableEvent, String cacheableKey) {
        ForterSDKConfiguration sharedConfig = ForterClient.getInstance().getCurrentConfiguration();
        // Without a configuration no entry is written and false is returned.
        if (sharedConfig == null) {
            return false;
        }

        int cacheTime = sharedConfig.getEventCacheForSeconds();
        // Expiry is now plus the configured seconds in milliseconds; 60 seconds gives now + 60000.
        Long exp = System.currentTimeMillis() + (cacheTime * 1000);
        cache.put(cacheableKey, new CacheEntry(exp, cacheableEvent.toCacheableJSON().toString()));

        return true;
    }
}

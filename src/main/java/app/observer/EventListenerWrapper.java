/*
 * Wraps a single EventListener so it can act as an OkHttp EventListener.Factory that hands that
 * same listener to every call; it also serves as the location service's listener type.
 */
package app.observer;

import com.cybedex.driver2.service.ForegroundLocationService;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class EventListenerWrapper implements ForegroundLocationService.ServiceListener, EventListener.Factory {

    public final Object listener;

    public EventListenerWrapper(Object listener) {
        this.listener = listener;
    }

    @Override
    public EventListener create(Call call) {
        return Util.asFactory((EventListener) this.listener).create(call);
    }
}

package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * A simple event bus and dispatcher.
 * <p>
 * Example usage:
 * {@code var bus = new EventBus();
 * bus.on("connect", args -> System.out.println("Connected with args: " + Arrays.toString(args)));
 * bus.emit("connect", "user", 42);}
 */

public class EventBus {

    /**
     * Maps each event name to its listeners in registration order. Concurrent queues let listeners
     * be added or removed while an emit is iterating.
     */
    public ConcurrentMap<String, ConcurrentLinkedQueue<EventListener2>> listeners = new ConcurrentHashMap<>();

    /**
     * Emit an event to all registered listeners for the given name.
     *
     * @param eventName the name/type of the event
     * @param args      optional arguments passed to listeners
     * @return this instance for chaining
     */
    public EventBus emit(String eventName, Object... args) {
        // The queue iterator is weakly consistent, so a listener added or removed during an emit
        // may or may not be called by that emit.
        var list = listeners.get(eventName);
        if (list != null) {
            for (var listener : list) {
                listener.invoke(args);
            }
        }

        return this;
    }

    /**
     * Remove a previously registered listener for an event name.
     *
     * @param eventName the name/type of the event
     * @param listener  the listener instance to remove
     * @return this instance for chaining
     */
    public EventBus off(String eventName, EventListener2 listener) {
        var list = listeners.get(eventName);
        if (list != null) {
            for (Iterator<EventListener2> iter2 = list.iterator(); iter2.hasNext(); ) {
                var l = iter2.next();
                // Removes only the first match; listener must not be null. A one-time wrapper also
                // matches by its inner listener, so off cancels it before it fires.
                if (listener.equals(l) || (l instanceof OnceListener && listener.equals(((OnceListener) l).listener))) {
                    iter2.remove();
                    break;
                }
            }
        }

        return this;
    }

    /**
     * Register a listener for an event name.
     *
     * @param eventName the name/type of the event
     * @param listener  the listener to be invoked when the event is emitted
     * @return this instance for chaining
     */
    public EventBus on(String eventName, EventListener2 listener) {
        var list = listeners.get(eventName);
        if (list == null) {
            list = new ConcurrentLinkedQueue<>();

            // If another caller created the queue first, that queue is used, so no registration is
            // lost to the race.
            var prev = listeners.putIfAbsent(eventName, list);
            if (prev != null) {
                list = prev;
            }
        }

        list.add(listener);
        return this;
    }

    /**
     * Register a one-time listener that will be removed after the first invocation.
     *
     * @param eventName the name/type of the event
     * @param listener  the listener to be invoked once
     * @return this instance for chaining
     */
    public EventBus once(String eventName, EventListener2 listener) {
        on(eventName, new OnceListener(eventName, listener));
        return this;
    }

    public interface EventListener2 {

        void invoke(Object... args);

    }

    public class OnceListener implements EventListener2 {

        public final String eventName;
        public final EventListener2 listener;

        public OnceListener(String eventName, EventListener2 listener) {
            this.eventName = eventName;
            this.listener = listener;
        }

        @Override
        public void invoke(Object... args) {
            // Unregisters before calling through, so an emit of the same event from inside the
            // wrapped listener does not call it a second time.
            EventBus.this.off(eventName, this);

            listener.invoke(args);
        }
    }

}

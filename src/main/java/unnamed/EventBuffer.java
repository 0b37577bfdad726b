package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;
import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * Manages the buffer of events accumulated on the device.
 *
 * When events are to be submitted:
 * 1. Remove outdated events
 * 2. Spin a thread to submit all events remaining in buffer
 */
public final class EventBuffer {

    /**
     * Holds all events that have been sent but not yet submitted
     * to the Forter network.
     */
    public final ConcurrentLinkedQueue<IForterEvent> events;
    /**
     * Submission and cleanup both run here, off the caller's thread.
     */
    public final ExecutorService executor;

    public EventBuffer() {
        events = new ConcurrentLinkedQueue<>();
        executor = CollectionUtils.createExecutor();
    }

    // Internal logic of "sendAllEvents", used to wrap with try/catch
    private boolean internalSendAllEvents() {
        // In the case that the number of events stored + events in network queue
        // is greater than the max events in configuration, only remove the expired
        // events from the buffer and submit nothing.
        boolean isLimitExceeded = (events.size() + ForterClient.getInstance().getNetworkQueueSize()) >
                ForterClient.getInstance().getCurrentConfiguration().getBufferMaxEvents();

        final long startTime = System.currentTimeMillis();
        // This snapshot bounds the worker loop, so events added after this call are not visited in
        // this pass.
        final int initialEventBufferSize = events.size();

        // Over the limit nothing is sent, but expired events are still pruned so the buffer can
        // drain. Returns false because nothing was submitted.
        if (isLimitExceeded) {
            // ConcurrentLinkedQueue iterators are weakly consistent, so the worker can walk and
            // remove while addEvent appends, without ConcurrentModificationException.
            final Iterator<IForterEvent> iterator = events.iterator();

            executor.execute(new ExpiredEventCleaner(
                    this,
                    iterator,
                    initialEventBufferSize,
                    startTime
            ));

            Long.toString(System.currentTimeMillis() - startTime);
            return false;
        }

        // Spin a thread and submit all un-expired events
        final Iterator<IForterEvent> iterator = events.iterator();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counting from 1 with <= visits at most initialEventBufferSize events. With 3
                    // events at snapshot time, the iterations are 1, 2 and 3.
                    int currentIteration = 1;
                    while (iterator.hasNext() && currentIteration <= initialEventBufferSize) {
                        currentIteration++;
                        IForterEvent event = iterator.next();

                        // Remove expired events

                        if (isExpired(event)) {
                            iterator.remove();
                            continue;
                        }

                        // If the network is not available, simply continue.
                        // Next sendAllEvents attempt will try again.

                        if (!ForterClient.getInstance().getCurrentConfiguration().isInternetAvailable()) {
                            // Offline events stay queued for a later pass, but are still dropped
                            // here once they expire.
                            continue;
                        }

                        ForterClient.getInstance().sendEventToNetwork(event);

                        // Removed only after the hand-off to the network layer. If
                        // sendEventToNetwork throws, the loop ends and this event and the rest
                        // stay buffered.
                        iterator.remove();
                    }

                    Long.toString(System.currentTimeMillis() - startTime);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        Long.toString(System.currentTimeMillis() - startTime);

        return true;
    }

    /**
     * Returns true when the buffer is empty or a submission task was queued. Returns false on
     * invalid client state, an exceeded limit or a rejected task.
     */
    public final boolean sendAllEvents() {
        if (!ForterClient.getInstance().hasValidState()) {
            return false;
        }

        if (events.size() == 0) {
            return true;
        }

        try {
            return internalSendAllEvents();
        } catch (RejectedExecutionException e) {
            String error = String.format("EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: %s", e.getMessage());
            ForterClient.getInstance().sendError(error);
        } catch (Exception e) {
            e.getMessage();
            ForterClient.getInstance().sendError("Failed to create a thread that will process all buffered events.");
        }
        return false;
    }

    /**
     * Add a new event to the buffer, returning true if added.
     *
     * An event might not be added due to:
     * 1. Buffer size already at limit
     * 2. SDK has insufficient configuration
     *
     * If the event is cacheable, its cache entry is also set.
     */
    public final boolean addEvent(IForterEvent event) {
        Boolean insertToBuffer;
        try {
            if (!ForterClient.getInstance().hasValidState()) {
                return false;
            }

            try {
                // Expired, unserializable or oversized events are rejected before the buffer size
                // is checked.
                insertToBuffer = !isExpired(event);

                if (insertToBuffer) {
                    ForterSDKConfiguration sharedConfig = ForterClient.getInstance().getCurrentConfiguration();

                    JSONObject eventJson = event.toJSON();
                    String eventString = eventJson == null ? null : eventJson.toString();
                    if (eventString == null) {
                        insertToBuffer = false;
                    } else {
                        long sizeInBytes = eventString.getBytes(Charset.forName("UTF-8")).length;

                        event.getEventType();
                        Long.toString(sizeInBytes);

                        // The comparison is strict, so an event whose UTF-8 JSON is exactly
                        // getMaxEventSize bytes is rejected.
                        insertToBuffer = sizeInBytes < sharedConfig.getMaxEventSize();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                insertToBuffer = false;
            }

            if (insertToBuffer) {
                ForterSDKConfiguration sharedConfig = ForterClient.getInstance().getCurrentConfiguration();

                int maxEvents = sharedConfig.getBufferMaxEvents();
                if (events.size() >= maxEvents) {
                    return false;
                }

                if (sharedConfig.shouldCacheEvents()) {
                    if (event instanceof IForterCacheableEvent) {
                        IForterCacheableEvent cacheableEvent = (IForterCacheableEvent)event;

                        // A duplicate still returns true, so the caller sees it as accepted
                        // although nothing is added.
                        boolean eventInCache = EventCache.isDuplicate(cacheableEvent);
                        if (eventInCache) {
                            return true;
                        }
                    }
                }

                final IForterEvent forterEvent = event;
                event.getEventType();
                return events.add(forterEvent);
            }
        } catch(Exception ex) {
            return false;
        }

        return false;
    }

    /**
     * Check if an object's lifetime has expired.
     * @return true if the timestamp for the specified object is older from the given max
     * age config.
     */
    public final boolean isExpired(IForterEvent whatever) {
        // A null event or a missing configuration counts as expired. With a max age of 60 s, an
        // event stamped at 1,000,000 ms expires once the clock passes 1,060,000 ms.
        ForterSDKConfiguration config = ForterClient.getInstance().getCurrentConfiguration();

        return whatever == null ||
                config == null ||
                (whatever.getTimestamp() + (config.getEventMaxAgeSeconds() * 1000)) < System.currentTimeMillis();
    }
}
